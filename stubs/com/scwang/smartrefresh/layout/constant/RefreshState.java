/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves: only the members this app calls. */
package com.scwang.smartrefresh.layout.constant;

/** What a SmartRefreshLayout is doing. */
public enum RefreshState {
    None,
    Refreshing,
    Loading
}
