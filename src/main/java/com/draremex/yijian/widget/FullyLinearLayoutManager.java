package com.draremex.yijian.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager for lists placed inside a scrolling page: with a wrap_content height
 * the RecyclerView measures all its items, so the whole list shows and the page scrolls it.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
