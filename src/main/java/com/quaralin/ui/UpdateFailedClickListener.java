/*
 * Retry button of the download-failed dialog. It restarts the download through the Act_Index
 * appUpdater without creating a new progress dialog.
 */
package com.quaralin.ui;

import android.content.DialogInterface;

class UpdateFailedClickListener implements DialogInterface.OnClickListener {

	final UpdateCheckListener owner;
	UpdateFailedClickListener(UpdateCheckListener owner_) {
		this.owner = owner_;
	}

	public void onClick(DialogInterface dialog, int which) {
		owner.owner.appUpdater.startDownload();
	}
}
