// Stand-in for PullToRefresh's PullToRefreshBase.Orientation, under the top-level name the code uses.
package com.handmark.pulltorefresh.library;

public enum PullToRefreshBase$Orientation { VERTICAL }
