/*
 * Draws one row per office from the list held in a JGListJson, putting the office's name, address
 * and phone each into its own text view.
 */
package com.dalnotro.xb.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaralin.wz.che.R;
import com.dalnotro.xb.jsonentity.JGListJson;
import com.dalnotro.xb.model.JGListItem;

/**
 * Offices of the directory: name, address, phones.
 */
public class JGListAdapter extends ListItemAdapter<JGListItem> {
	ImageLoader imageLoader;

	public JGListAdapter(Context context, JGListJson json, ImageLoader imageLoader) {
		// The adapter keeps the same list object that json.getData() returns, so later addData or
		// clearData calls change that list.
		super(context, json.getData());
		this.imageLoader = imageLoader;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is refilled rather than inflated again.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.jg_list_item, null);
		JGListItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.branch_name)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.branch_address)).setText(item.getAddress());
		((TextView) convertView.findViewById(R.id.branch_phone)).setText(item.getPhone());
		return convertView;
	}
}
