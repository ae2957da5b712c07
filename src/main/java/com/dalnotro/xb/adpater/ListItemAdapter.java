/*
 * Holds the context and the item list that each subclass's getView reads, and answers the count,
 * the item and the id from that list.
 */
package com.dalnotro.xb.adpater;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list's adapter over its items; subclasses draw the rows.
 */
public abstract class ListItemAdapter<T> extends BaseAdapter {
	Context context;
	final List<T> items;

	ListItemAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Appends a non-null batch but does not notify the view; clearData, by contrast, notifies at
	 * once.
	 */
	public void addData(List<T> data) {
		if (data != null)
			items.addAll(data);
	}

	public void clearData() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
