/*
 * When tapped, copies the text handed in by ViolationAdapter to the clipboard and confirms with a
 * short toast.
 */
package com.dalnotro.xb.adpater;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

class CopyClickListener implements View.OnClickListener {
	/**
	 * Used only for its context, which supplies the clipboard service and the toast.
	 */
	final ViolationAdapter adapter;
	private final String text;

	CopyClickListener(ViolationAdapter adapter, String text) {
		this.adapter = adapter;
		this.text = text;
	}
	@Override
	public void onClick(View v) {
		// Gets a handle to the clipboard service.
		ClipboardManager clipboard = (ClipboardManager) adapter.context
				.getSystemService(Context.CLIPBOARD_SERVICE);

		// Puts the text on the clipboard.
		clipboard.setText(text);
		Toast toast = Toast.makeText(adapter.context, "复制成功，您可以粘贴分享到QQ、微博等", Toast.LENGTH_SHORT);
		toast.show();

	}

}
