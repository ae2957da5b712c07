/*
 * On a tap, builds a map web page URL for the business and opens it in Act_web_show with the
 * business name as title. When the application has a location, the URL asks for a route from there
 * to the business. Otherwise it asks for the business's point alone, labeled with its name.
 */
package com.dalnotro.xb.adpater;

import android.content.Intent;
import android.view.View;

import com.quaralin.ui.Act_web_show;
import com.dalnotro.xb.model.BizListItem;

class MapClickListener implements View.OnClickListener {
	final BizListAdapter adapter;
	private final BizListItem item;

	MapClickListener(BizListAdapter adapter, BizListItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	@Override
	public void onClick(View v) {
			Intent intent = new Intent(adapter.context, Act_web_show.class);
			String url = "";
			// poix and poiy are written in the same latitude-then-longitude order as the current
			// location.
			if (adapter.app.getLocation() != null) {
				url += new StringBuilder("http://m.amap.com/")
						.append("?from=")
						.append(adapter.app.getLocation()
								.getLatitude()).append(",")
						.append(adapter.app.getLocation().getLongitude())
						.append("(from)")
						.append("&to=").append(item.getPoix()).append(",")
						.append(item.getPoiy()).append("(to)")
						.append("&type=0&opt=1").toString();
			} else {
				url += new StringBuilder("http://m.amap.com/").append("?q=")
						.append(item.getPoix()).append(",").append(item.getPoiy())
						.append("&name=").append(item.getBname()).append("&dev=1")
						.toString();
			}
			intent.putExtra("url", url);
			intent.putExtra("title", item.getBname());
			adapter.context.startActivity(intent);

	}

}
