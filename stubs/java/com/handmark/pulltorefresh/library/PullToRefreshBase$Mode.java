// Stand-in for PullToRefresh's PullToRefreshBase.Mode, under the top-level name the code uses: the directions a refresh can be pulled from.
package com.handmark.pulltorefresh.library;

public enum PullToRefreshBase$Mode { PULL_FROM_START, PULL_FROM_END, BOTH }
