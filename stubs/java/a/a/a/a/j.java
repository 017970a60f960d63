// Stand-in for the zoom attacher's OnViewTapListener (obfuscated a.a.a.a.j): a tap on the view, at x, y in view pixels.
package a.a.a.a;

import android.view.View;

public interface j {
	void a(View view, float x, float y);
}
