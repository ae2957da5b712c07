/*
 * Draws one row per service order taken from a BanOrderListJson: the service name, the order
 * number with its time, and a status label followed by the progress percentage.
 */
package com.dalnotro.xb.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaralin.ui.R;
import com.dalnotro.xb.jsonentity.BanOrderListJson;
import com.dalnotro.xb.model.BanOrderItem;

/**
 * The car's service orders: service, number, time and progress.
 */
public class OrderListAdapter extends ListItemAdapter<BanOrderItem> {
	/**
	 * Indexed by the order's state value, 0 to 3.
	 */
	static final String[] STATES = { "已提交", "处理中", "已完成", "已取消" };
	ImageLoader imageLoader;

	public OrderListAdapter(Context context, BanOrderListJson json, ImageLoader imageLoader) {
		super(context, json.getData());
		this.imageLoader = imageLoader;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BanOrderItem item = items.get(position);
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.order_list_item, null);
		((TextView) convertView.findViewById(R.id.orderitem_mc)).setText(item.getYwmc());
		((TextView) convertView.findViewById(R.id.orderitem_bh)).setText(item.getBh() + "  " + item.getCtime());
		// A null state is read as 0, which gives the first label; a value outside 0..3 leaves the
		// label empty but still shows the progress. For example, state 2 with progress 60 shows
		// the third label followed by （进度：60%）.
		int state = item.getState() == null ? 0 : item.getState().intValue();
		((TextView) convertView.findViewById(R.id.orderitem_progess))
				.setText((state >= 0 && state < STATES.length ? STATES[state] : "") + "（进度：" + item.getProgess() + "%）");
		return convertView;
	}
}
