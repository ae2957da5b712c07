package com.dalnotro.xb.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the main thread: what 1 moves the gallery to the page "pos" sent by the timer.
 */
class GalleryHandler extends Handler {
	final GalleryFragment fragment;

	GalleryHandler(GalleryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other what value, or a message arriving after the gallery is gone, is dropped.
		if (msg.what == 1 && fragment.gallery != null)
			fragment.gallery.setSelection(msg.getData().getInt("pos"));
	}
}
