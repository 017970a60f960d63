// Stand-in for the zoom attacher's tap listener: a tap on the view, at x, y in view pixels.
package image.zoom.view.attacher;

import android.view.View;

public interface OnViewTapListener {
	void onViewTap(View view, float x, float y);
}
