/*
 * An ExpandableListView that measures itself at the height of all its rows, so it can sit inside a
 * scrolling parent without being cut down to a short viewport of its own.
 */
package com.draremex.yijian.exam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 自定义一个ExpandableListView 重写onMeasure方法，设置显示全部
 *
 */
public class ExpandableListViewForScrollView extends ExpandableListView {
	public ExpandableListViewForScrollView(Context context) {
		super(context);
	}
	public ExpandableListViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ExpandableListViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge size lets the list grow to its content height; the spec keeps the
		// size in its low 30 bits, so Integer.MAX_VALUE itself would spill into the mode bits.
		int expandSpec = MeasureSpec
				.makeMeasureSpec(Integer.MAX_VALUE / 4, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
