/* Stand-in for SmartRefreshLayout 1.x's RefreshState (see com.scwang.smartrefresh.layout.SmartRefreshLayout). */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    Refreshing,
    Loading
}
