/*
 * On a tap, parses the business's phone field into entries. When parsing gives a non-null array,
 * it shows a dialog that lists their labels, and PhoneDialListener dials the one chosen.
 */
package com.dalnotro.xb.adpater;

import android.app.AlertDialog;
import android.view.View;

import com.quaralin.ui.R;
import com.dalnotro.xb.model.BizListItem;
import com.dalnotro.xb.model.PhoneItem;
import com.dalnotro.xb.util.DistanceUtils;

class CallClickListener implements View.OnClickListener {
	/**
	 * Package-visible so that PhoneDialListener can reach the adapter's context through it.
	 */
	final BizListAdapter adapter;
	private final BizListItem item;

	CallClickListener(BizListAdapter adapter, BizListItem bizItem) {
		this.adapter = adapter;
		this.item = bizItem;
	}
	@Override
	public void onClick(View v) {
		PhoneItem[] items = DistanceUtils.parsePhoneItems(item.getPhone());
			if (items != null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						adapter.context);
				builder.setIcon(R.drawable.ic_phone);
				builder.setTitle("电话对话框");
				// 指定下拉列表的显示数据

				builder.setItems(DistanceUtils.getPhoneLabels(items),
						new PhoneDialListener(this, items));
				builder.create().show();

			}
	}

}
