package com.dalnotro.xb.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaralin.wz.che.R;
import com.dalnotro.xb.jsonentity.JGListJson;
import com.dalnotro.xb.model.JGListItem;

import java.util.List;

/**
 * Offices of the directory: name, address, phones.
 */
public class JGListAdapter extends BaseAdapter {
	private final List<JGListItem> items;
	private final LayoutInflater inflater;
	ImageLoader imageLoader;

	public JGListAdapter(Context context, JGListJson json, ImageLoader imageLoader) {
		this.inflater = LayoutInflater.from(context);
		this.items = json.getData();
		this.imageLoader = imageLoader;
	}

	public void addData(List<JGListItem> list) {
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
			convertView = inflater.inflate(R.layout.jg_list_item, null);
		JGListItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.branch_name)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.branch_address)).setText(item.getAddress());
		((TextView) convertView.findViewById(R.id.branch_phone)).setText(item.getPhone());
		return convertView;
	}
}
