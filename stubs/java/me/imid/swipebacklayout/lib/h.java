// Stand-in for SwipeBackLayout's SwipeListener (obfuscated h).
package me.imid.swipebacklayout.lib;

public interface h {
	/** The drag went past the distance that closes the screen. */
	void a();

	/** A drag started at the given edge (SwipeBackLayout.EDGE_LEFT). */
	void a(int edgeFlag);

	/** The drag state (STATE_IDLE or STATE_DRAGGING) and the fraction of the width dragged. */
	void a(int state, float scrollPercent);
}
