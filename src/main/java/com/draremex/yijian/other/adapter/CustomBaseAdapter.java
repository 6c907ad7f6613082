package com.draremex.yijian.other.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters over a list of T: subclasses only build the row in getView, reading
 * the item with getData(position). data is a spare field subclasses use for the row being bound.
 */
public abstract class CustomBaseAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final LayoutInflater inflater;
    protected final List<T> list = new ArrayList<T>();
    protected T data;
    /** Which rows are checked, for adapters whose rows can be selected. */
    protected SparseBooleanArray mCheckedStates = new SparseBooleanArray();

    public CustomBaseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the items and redraws the list; null clears it.
     */
    public void setDatas(List<T> datas) {
        list.clear();
        if (datas != null) {
            list.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return list;
    }

    public T getData(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return getData(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // members the older course/video/cache classes call
    public Context getContext() {
        return context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }
}
