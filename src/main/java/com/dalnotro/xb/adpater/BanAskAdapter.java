package com.dalnotro.xb.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralin.ui.R;
import com.dalnotro.xb.model.BanAskItem;

import java.util.List;

/**
 * Questions about a service, each with its answer (or that none came yet).
 */
public class BanAskAdapter extends BaseAdapter {
	Context context;
	private final List<BanAskItem> items;

	public BanAskAdapter(Context context, List<BanAskItem> items) {
		this.context = context;
		this.items = items;
	}

	public void addData(List<BanAskItem> data) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BanAskItem item = items.get(position);
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.ban_ask_item, null);
		((TextView) convertView.findViewById(R.id.ask_title)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.ask_ctime)).setText(item.getHphm() + "  " + item.getCtime());
		boolean answered = item.getAnswer() != null && item.getAnswer().length() > 0;
		((TextView) convertView.findViewById(R.id.ask_answer))
				.setText(answered ? "答：" + item.getAnswer() + "  " + item.getAtime() : "等待客服回答");
		return convertView;
	}
}
