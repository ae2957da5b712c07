/*
 * Handles messages on the Looper of the thread that created it: what 0 refreshes the gallery
 * adapter, other codes do nothing, and any exception thrown while handling is swallowed.
 */
package com.dalnotro.xb.adpater;

import android.os.Handler;
import android.os.Message;

class GalleryHandler extends Handler {
	final GalleryAdapter adapter;
	GalleryHandler(GalleryAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void handleMessage(Message msg) {

		try {
			switch (msg.what) {
			case 0:
				adapter.notifyDataSetChanged();
				break;
				default:
					break;
			}
			super.handleMessage(msg);
		} catch (Exception e) {

		}
	}
}
