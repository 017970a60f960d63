package com.renrabex.sz.fragment;

import android.view.MotionEvent;
import android.view.View;

class MainTouchListener
    implements android.view.View.OnTouchListener
{
    final MainFragment fragment;

    MainTouchListener(MainFragment mainfragment)
    {
        fragment = mainfragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP, so pressing pauses auto scrolling and
        // lifting resumes it. Returning false lets the view still handle the touch.
        switch(motionevent.getAction())
        {
        default:
            return false;

        case 0:
            fragment.autoScroller.stop();
            return false;

        case 1:
            fragment.autoScroller.start();
            break;
        }
        return false;
    }
}
