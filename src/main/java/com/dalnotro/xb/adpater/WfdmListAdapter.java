/*
 * Lists wfdm entries from a parsed response, one row each with code, fen, money, action and a
 * further description. The rows come straight from the response's data list, which addItems and
 * clearItems then change in place. getView reuses rows through a holder of cached text views.
 */
package com.dalnotro.xb.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralin.ui.MyApplication;
import com.quaralin.ui.R;
import com.dalnotro.xb.jsonentity.WfdmListJson;
import com.dalnotro.xb.model.CheInfo;
import com.dalnotro.xb.model.WfdmListItem;
import com.dalnotro.xb.util.DateUtils;

import java.util.Date;
import java.util.List;

public class WfdmListAdapter extends BaseAdapter {
	private final String tag = getClass().getSimpleName();
	LayoutInflater inflater;
	Date createTime = new Date();
	MyApplication app;
	CheInfo carInfo;
	private final List<WfdmListItem> items;
	private WfdmListJson json;
	Context context;

	public WfdmListAdapter(Context context, WfdmListJson json) {
		app = (MyApplication) context.getApplicationContext();
		carInfo = app.getCheInfo();
		this.context = context;
		// The response's own data list becomes the adapter's list, so a null data list makes
		// getCount throw.
		items = json.getData();
		// The response name is parsed as a date in the given pattern to set createTime.
		createTime = DateUtils.parseDate(json.getName(), "yyyy-MM-dd hh:mm:ss");
		this.json = json;
	}

	/**
	 * Null is ignored; otherwise entries are appended to the response's list and the view redraws.
	 */
	public void addItems(List<WfdmListItem> items) {
		if (items != null) {
			this.items.addAll(items);
			this.notifyDataSetChanged();
		}
	}

	public void clearItems() {
		this.items.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public WfdmListItem getItemAt(int index) {
		return items.get(index);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WfdmListItem item = items.get(position);
		WfdmViewHolder holder = null;
		// Inflates the row and caches its five text views only when no row is offered for reuse.
		if (convertView == null) {
			holder = new WfdmViewHolder();
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.wfcode_item, null);
			holder.code = (TextView) convertView.findViewById(R.id.wfitem_code);
			holder.fen = (TextView) convertView.findViewById(R.id.wfitem_fen);
			holder.money = (TextView) convertView.findViewById(R.id.wfitem_money);
			holder.name = (TextView) convertView.findViewById(R.id.wfitem_name);
			holder.desc = (TextView) convertView.findViewById(R.id.wfitem_desc);
			convertView.setTag(holder);
		} else {
			holder = (WfdmViewHolder) convertView.getTag();
		}
		holder.code.setText(item.getCode());
		// Made into text so a numeric fen is not taken by setText(int) as a resource id.
		holder.fen.setText(item.getFen()+"");
		holder.money.setText(item.getMoney());
		holder.name.setText(item.getAction());
		holder.desc.setText(item.getQita());

		return convertView;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	static class WfdmViewHolder {
		public TextView code;
		public TextView fen;
		public TextView money;
		public TextView name;
		public TextView desc;
	}
}
