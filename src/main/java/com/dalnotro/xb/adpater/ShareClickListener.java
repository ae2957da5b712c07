/*
 * Sends a fixed text to whichever app the user picks in the system share chooser.
 */
package com.dalnotro.xb.adpater;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Shares a violation summary as plain text through the system chooser.
 */
class ShareClickListener implements View.OnClickListener {
	private final Context context;
	private final String text;

	/**
	 * Takes the context from the given adapter's context field.
	 */
	ShareClickListener(LicenseViolationAdapter adapter, String text) {
		this(adapter.context, text);
	}

	ShareClickListener(Context context, String text) {
		this.context = context;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		Intent chooser = Intent.createChooser(intent, "分享到");
		// The chooser gets NEW_TASK because the stored context need not be an Activity.
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}
}
