/*
 * Draws one row per question: the title, then the plate number and creation time on one line, then
 * either the answer with its time or a waiting notice.
 */
package com.dalnotro.xb.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralin.ui.R;
import com.dalnotro.xb.model.BanAskItem;

import java.util.List;

/**
 * Questions about a service, each with its answer (or that none came yet).
 */
public class BanAskAdapter extends ListItemAdapter<BanAskItem> {
	public BanAskAdapter(Context context, List<BanAskItem> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BanAskItem item = items.get(position);
		// A new row is inflated only when no recycled row is given.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.ban_ask_item, null);
		((TextView) convertView.findViewById(R.id.ask_title)).setText(item.getTitle());
		((TextView) convertView.findViewById(R.id.ask_ctime)).setText(item.getHphm() + "  " + item.getCtime());
		// An answer counts only when it is non-null and non-empty, so an empty string shows the
		// waiting notice just as a missing answer does.
		boolean answered = item.getAnswer() != null && item.getAnswer().length() > 0;
		((TextView) convertView.findViewById(R.id.ask_answer))
				.setText(answered ? "答：" + item.getAnswer() + "  " + item.getAtime() : "等待客服回答");
		return convertView;
	}
}
