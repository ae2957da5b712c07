package com.dalnotro.xb.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralin.wz.che.R;
import com.dalnotro.xb.model.YewuListItem;

import java.util.List;

/**
 * Guides of a category: name and description.
 */
public class YewuListAdapter extends BaseAdapter {
	private final List<YewuListItem> items;
	private final LayoutInflater inflater;

	public YewuListAdapter(Context context, List<YewuListItem> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public void addData(List<YewuListItem> list) {
		if (list != null)
			items.addAll(list);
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.yewu_list_item, null);
		YewuListItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.ywitem_name)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.ywitem_desc)).setText(item.getDescription());
		return convertView;
	}
}
