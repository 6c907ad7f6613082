/*
 * Stand-in for SmartRefreshLayout's OnRefreshListener (com.scwang.smartrefresh 1.0.x): called
 * when the user pulls the content down far enough and lets go.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
