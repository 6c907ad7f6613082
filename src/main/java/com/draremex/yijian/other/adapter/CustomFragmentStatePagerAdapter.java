/*
 * A base FragmentStatePagerAdapter holding a typed item list: getCount follows the list, and both
 * setters notify the pager. setDatas replaces the contents and ignores null; addItems appends and
 * ignores null or empty lists. getItemAt and setItems are aliases for getData and setDatas.
 */
package com.draremex.yijian.other.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class CustomFragmentStatePagerAdapter<T> extends
		FragmentStatePagerAdapter {

	protected T currentItem;
	/**
	 * The list object is never reassigned; callers' lists are copied into it.
	 */
	protected final List<T> items = new ArrayList<T>();
	protected final Context context;

	public CustomFragmentStatePagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Makes the pager drop and recreate every page on each notifyDataSetChanged.
		return POSITION_NONE;
	}

	public T getData(int position) {
		return items.get(position);
	}

	public void setDatas(List<T> items) {
		if (items != null) {
			this.items.clear();
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}

	public void addItems(List<T> items) {
		if (items != null && items.size() > 0) {
			this.items.addAll(items);
			notifyDataSetChanged();
		}
	}

	/** The older pagers' (adapter/) name for getData. */
	public T getItemAt(int position) {
		return getData(position);
	}

	/** The older pagers' (adapter/) name for setDatas. */
	public void setItems(List<T> items) {
		setDatas(items);
	}

}
