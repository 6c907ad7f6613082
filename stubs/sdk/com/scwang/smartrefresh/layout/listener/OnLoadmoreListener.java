/*
 * Stand-in for SmartRefreshLayout's OnLoadmoreListener (com.scwang.smartrefresh 1.0.x): called
 * when the user pulls the content up at its end far enough and lets go.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
