/*
 * Fills Act_OrderStep's attachment grid. onSuccess turns each BanAttachItem into a row of "img"
 * and "title", binds the rows through a SimpleAdapter, and then makes the container visible. This
 * object is also the adapter's ViewBinder, so the image URL is loaded by ImageLoader instead of
 * being set as text.
 */
package com.quaralin.wz.che;

import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalnotro.xb.http.RequestCallback;
import com.dalnotro.xb.jsonentity.BanAttachListJson;
import com.dalnotro.xb.model.BanAttachItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The order's papers: each picture with its name in the grid; the section stays hidden when
 * there are none.
 */
class AttachLoadCallback implements RequestCallback<BanAttachListJson>, SimpleAdapter.ViewBinder {
	final Act_OrderStep activity;

	AttachLoadCallback(Act_OrderStep activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BanAttachListJson result) {
		// An error flag is checked before the data is read. Error, null or empty results leave the
		// container as it was.
		if (result == null || result.isIserror() || result.getData().isEmpty())
			return;
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		for (BanAttachItem attach : result.getData()) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("img", attach.getImg());
			row.put("title", attach.getTitle());
			data.add(row);
		}
		SimpleAdapter adapter = new SimpleAdapter(activity, data, R.layout.attach_item,
				new String[] { "img", "title" }, new int[] { R.id.attach_img, R.id.attach_title });
		adapter.setViewBinder(this);
		activity.gridView.setAdapter(adapter);
		activity.container.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean setViewValue(View view, Object data, String text) {
		// Returning false lets SimpleAdapter bind the title TextView itself.
		if (!(view instanceof ImageView))
			return false;
		// text is the row's "img" value, the picture URL.
		ImageLoader.getInstance().displayImage(text, (ImageView) view);
		return true;
	}

	/**
	 * Failures are silent; the section simply stays as it was.
	 */
	@Override
	public void onFailure(Exception e, String msg) {
	}
}
