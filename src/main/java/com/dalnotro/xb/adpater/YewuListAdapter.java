/*
 * Draws one row per YewuListItem, putting its name and description into the row's two text views.
 */
package com.dalnotro.xb.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralin.wz.che.R;
import com.dalnotro.xb.model.YewuListItem;

import java.util.List;

/**
 * Guides of a category: name and description.
 */
public class YewuListAdapter extends ListItemAdapter<YewuListItem> {
	public YewuListAdapter(Context context, List<YewuListItem> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused with only its texts replaced, so every field shown must be set
		// here each time.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.yewu_list_item, null);
		YewuListItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.ywitem_name)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.ywitem_desc)).setText(item.getDescription());
		return convertView;
	}
}
