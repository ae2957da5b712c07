/*
 * Button handler of the update dialog. It builds a horizontal progress dialog on Act_Index that
 * starts at 0 of 100, shows it, and then starts the download through appUpdater.
 */
package com.quaralin.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class StartDownloadClickListener implements DialogInterface.OnClickListener {

	final UpdateCheckListener owner;
	StartDownloadClickListener(UpdateCheckListener owner_) {
		this.owner = owner_;
	}

	public void onClick(DialogInterface dialog, int which) {

		// 进度条显示下载进度
		owner.owner.downloadDialog = new ProgressDialog(owner.owner);
		owner.owner.downloadDialog
				.setMessage(owner.owner
						.getText(R.string.dialog_downloading_msg));
		owner.owner.downloadDialog.setIndeterminate(false);
		owner.owner.downloadDialog
				.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// UpdateCheckListener.onProgress writes into this dialog. It must be stored on the owner
		// before startDownload so that those updates can find it.
		owner.owner.downloadDialog.setMax(100);
		owner.owner.downloadDialog.setProgress(0);
		owner.owner.downloadDialog.show();
		// 开始下载
		owner.owner.appUpdater.startDownload();
	}
}
