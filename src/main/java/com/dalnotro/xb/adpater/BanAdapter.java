/*
 * Fills each grid cell of the services list from a BanListItem: the name goes to a text view, the
 * picture is loaded through the shared ImageLoader, and the cell background takes the item's
 * colour string.
 */
package com.dalnotro.xb.adpater;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaralin.ui.R;
import com.dalnotro.xb.model.BanListItem;

import java.util.Date;
import java.util.List;

/**
 * The service grid: each service's picture and name on its colour.
 */
public class BanAdapter extends ListItemAdapter<BanListItem> {
	Date serverDate;

	public BanAdapter(Context context, Date serverDate, List<BanListItem> items) {
		super(context, items);
		this.serverDate = serverDate;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BanListItem item = items.get(position);
		// A recycled cell passed in by the grid is refilled; a new cell is inflated only when
		// there is none.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.ban_item, null);
		((TextView) convertView.findViewById(R.id.banitem_name)).setText(item.getYwmc());
		ImageView image = (ImageView) convertView.findViewById(R.id.banitem_img);
		ImageLoader.getInstance().displayImage(item.getImg(), image);
		try {
			// Color.parseColor throws on a null or unparsable string, and the catch below absorbs
			// that.
			convertView.setBackgroundColor(Color.parseColor(item.getBackground()));
		} catch (RuntimeException e) {
			// no or a bad colour: the default background stays
		}
		return convertView;
	}
}
