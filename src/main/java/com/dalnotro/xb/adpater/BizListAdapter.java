/*
 * Binds business list items to rows that show name, address, summary, a distance from the
 * application's location, and call and map buttons. The list comes from the JSON object passed in.
 * It grows through addItems and empties through clearItems, and each of these refreshes the view.
 * Each bound row gets new CallClickListener and MapClickListener objects. These read this
 * adapter's context and app fields to open a dialog or start an activity.
 */
package com.dalnotro.xb.adpater;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaralin.ui.MyApplication;
import com.quaralin.ui.R;
import com.dalnotro.xb.jsonentity.BizListJson;
import com.dalnotro.xb.model.BizListItem;
import com.dalnotro.xb.util.DateUtils;
import com.dalnotro.xb.util.DistanceUtils;

import java.util.Date;
import java.util.List;

public class BizListAdapter extends BaseAdapter
{
	/**
	 * Taken from getData in the constructor and changed in place by addItems and clearItems, so
	 * that list must be mutable.
	 */
	private final List<BizListItem> bizItems;
	private final String className = this.getClass().getSimpleName();
	LayoutInflater inflater;
	Date updateTime = new Date();
	MyApplication app = MyApplication.getInstance();
	Context context;

	public BizListAdapter(Context context, BizListJson bizListJson)
	{
		this.context = context;
		this.bizItems = bizListJson.getData();
		// The update time is parsed from the JSON name field with a 12-hour pattern and replaces
		// the Date set when the field was initialized.
		updateTime = DateUtils.parseDate(bizListJson.getName(), "yyyy-MM-dd hh:mm:ss");
	}

	public void addItems(List<BizListItem> list)
	{
		if (list != null)
		{
			bizItems.addAll(list);
			notifyDataSetChanged();
		}
	}

	public void clearItems()
	{
		bizItems.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return bizItems.size();
	}

	public BizListItem getBizItem(int position)
	{
		return bizItems.get(position);
	}

	@Override
	public Object getItem(int position)
	{
		return bizItems.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		BizListItem bizListItem;

		bizListItem = bizItems.get(position);
		if (convertView == null)
		{
			holder = new ViewHolder();
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.biz_listitem, null);
			holder.name = (TextView) convertView.findViewById(R.id.item_txt_name);
			holder.address = (TextView) convertView.findViewById(R.id.item_txt_address);
			holder.distance = (TextView) convertView.findViewById(R.id.item_txt_distance);
			holder.summary = (TextView) convertView.findViewById(R.id.item_txt_summary);
			holder.callButton = (ImageButton) convertView.findViewById(R.id.branch_call_button);
			holder.mapButton = (ImageButton) convertView.findViewById(R.id.item_btn_map);

			// The holder is stored as the tag so that a recycled row skips the findViewById
			// lookups.
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(bizListItem.getBname());
		holder.address.setText(bizListItem.getBaddress());
		holder.summary.setText(bizListItem.getSummary());
		float[] results = new float[1];
		if (app.getLocation() != null)
		{
			// Location.distanceBetween writes the distance in meters into results[0]; the item's
			// poix is passed as latitude and poiy as longitude.
			Location.distanceBetween(app.getLocation().getLatitude(),
					app.getLocation().getLongitude(), bizListItem.getPoix(),
					bizListItem.getPoiy(), results);
			double distance = results[0];
			holder.distance.setText(DistanceUtils.formatDistance(distance));

		} else
		{
			holder.distance.setText("未知..");
		}
		// Listeners are set on every bind, not only when the row is inflated, so a recycled row
		// acts on the item it now shows rather than the one it first held.
		holder.callButton.setOnClickListener(new CallClickListener(this, bizListItem));
		holder.mapButton.setOnClickListener(new MapClickListener(this, bizListItem));
		return convertView;
	}

	static class ViewHolder
	{
		public TextView name;
		public TextView address;
		public TextView distance;
		public TextView summary;
		public ImageButton callButton;
		public ImageButton mapButton;
		public TextView timeout;
	}
}
