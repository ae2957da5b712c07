package com.dalnotro.xb.adpater;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dalnotro.xb.model.PhoneItem;

/**
 * Opens the phone dialer with the number of the entry tapped in the call dialog; the intent is
 * ACTION_DIAL, so the number is shown for the user to call, not dialed.
 */
class PhoneDialListener implements android.content.DialogInterface.OnClickListener
{
	final CallClickListener parent;
	private final PhoneItem[] phoneItems;
	PhoneDialListener(final CallClickListener parent, PhoneItem[] items)
	{
		this.parent = parent;
		this.phoneItems = items;

	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Uri uri = Uri.parse("tel:" + phoneItems[which].getPhone());
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		parent.adapter.context.startActivity(intent);

	}
}
