/*
 * Scroll view that, on every scroll change, derives an alpha from the vertical offset relative to
 * actionBarHeight and reports it, then forwards the raw scroll values to a second listener. Both
 * listeners are optional and checked for null on each callback.
 */
package com.dalrolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.dalrolin.listener.OnAlphaChangeListener;

/**
 * 渐变 ScrollView
 */
public class GradientScrollView extends ScrollView {
	private OnAlphaChangeListener alphaListener;
    private int actionBarHeight;
    private int actionBarWidth;
    
	public GradientScrollView(Context context) {
		this(context, null);
	}

	public GradientScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GradientScrollView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);	
		
	}
	
	public int getHeight_actionBar() {
		return actionBarHeight;
	}
	
	public int getWidth_actionBar() {
        return actionBarWidth;
    }
	
	@Override
	protected void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY) {
		super.onScrollChanged(scrollX, scrollY, oldX, oldY);
		if (alphaListener != null) {
			// Stays 0 once scrollY reaches actionBarHeight.
			int alpha = 0;
			//正常情况下高度  -scrollY
			if (scrollY < (actionBarHeight)) {
				// Alpha falls linearly from 255 at the top to 0 at actionBarHeight; for example, a
				// height of 100 and scrollY of 40 gives 255*60/100 = 153.
				alpha = 255 * (actionBarHeight - scrollY) / actionBarHeight;
			}
			alphaListener.onAlphaChanged(alpha);
		}
		
		if(scrollListener!=null){
		    scrollListener.onScrollChanged(scrollX, scrollY, oldX, oldY);
		}
	}
	
	
    private OnScrollChangedListener scrollListener;

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

}
