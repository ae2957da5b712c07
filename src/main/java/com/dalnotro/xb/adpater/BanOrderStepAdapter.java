/*
 * Draws one row per order step, numbered from its list position, with the step's title coloured by
 * its state and the step's detail and time below it.
 */
package com.dalnotro.xb.adpater;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralin.ui.R;
import com.dalnotro.xb.model.BanOrderStepItem;

import java.util.List;

/**
 * The steps of an order; the steps done are shown in colour.
 */
public class BanOrderStepAdapter extends ListItemAdapter<BanOrderStepItem> {
	public BanOrderStepAdapter(Context context, List<BanOrderStepItem> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BanOrderStepItem item = items.get(position);
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.ban_step_item, null);
		TextView title = (TextView) convertView.findViewById(R.id.step_title);
		// Numbering is one-based, so the item at position 0 reads "1. " followed by its title.
		title.setText((position + 1) + ". " + item.getTitle());
		// State 1 gives the blue title, and every other state value gives gray.
		title.setTextColor(item.getState() == 1 ? Color.parseColor("#3F9FE0") : Color.GRAY);
		((TextView) convertView.findViewById(R.id.step_detail)).setText(item.getDetail() + "  " + item.getCtime());
		return convertView;
	}
}
