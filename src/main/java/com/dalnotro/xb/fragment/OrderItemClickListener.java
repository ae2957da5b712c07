/*
 * Opens the progress screen of a tapped order, passing the order as a Serializable under "order"
 * and its service name under "ywmc".
 */
package com.dalnotro.xb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quaralin.wz.che.Act_OrderStep;
import com.dalnotro.xb.model.BanOrderItem;

/**
 * An order tapped in the list: opens its progress.
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {

	final OrderListFragment fragment;

	OrderItemClickListener(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position counts the list's header row
		if (fragment.adapter == null || position < 1 || position > fragment.adapter.getCount())
			return;
		// Row 0 is the header, so position p is order p - 1; taps outside 1 to count are dropped
		// before this line.
		BanOrderItem order = (BanOrderItem) fragment.adapter.getItem(position - 1);
		Intent intent = new Intent(fragment.activity, Act_OrderStep.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("order", order);
		intent.putExtras(bundle);
		intent.putExtra("ywmc", order.getYwmc());
		// Started from the fragment's activity rather than from the fragment itself.
		fragment.activity.startActivity(intent);
	}
}
