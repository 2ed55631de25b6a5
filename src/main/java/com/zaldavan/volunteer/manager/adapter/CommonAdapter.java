/*
 * Adapts a list to a ListView: getView gets a new or recycled row through ViewHolder, then hands
 * it to the subclass's fillData with the position. The list is stored as passed, so a caller that
 * changes it must call notifyDataSetChanged.
 */
package com.zaldavan.volunteer.manager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over listDatas: each row is layoutId, bound by fillData.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> listDatas;
    private final int layoutId;

    public CommonAdapter(Context context, List<T> listDatas, int layoutId) {
        this.context = context;
        this.listDatas = listDatas;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return listDatas.size();
    }

    @Override
    public T getItem(int position) {
        return listDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id changes whenever rows are inserted or removed above
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId);
        fillData(holder, position);
        return holder.getConvertView();
    }

    protected abstract void fillData(ViewHolder holder, int position);
}
