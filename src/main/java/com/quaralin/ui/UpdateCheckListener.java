/*
 * Receives update-check and download events for Act_Index. When a check finds a new version, it
 * asks the user to download, using StartDownloadClickListener as the button handler. Download
 * progress moves owner.downloadDialog. When the download finishes, the dialog closes and the
 * listener either installs the APK or offers a retry through UpdateFailedClickListener.
 */
package com.quaralin.ui;

import android.widget.Toast;

import com.dalnotro.xb.net.AppUpdater.UpdateListener;
import com.dalnotro.xb.util.DialogUtils;

class UpdateCheckListener implements UpdateListener {

	final Act_Index owner;
	UpdateCheckListener(Act_Index owner_) {
		this.owner = owner_;
	}

	@Override
	public void onProgress(int progress) {
		// Progress is dropped while the dialog is missing or not showing.
		if (owner.downloadDialog != null && owner.downloadDialog.isShowing())
			owner.downloadDialog.setProgress(progress);
	}

	@Override
	public void onDownloadFinished(Boolean state, CharSequence filePath) {
		if (owner.downloadDialog != null && owner.downloadDialog.isShowing())
			owner.downloadDialog.dismiss();
		// A true state installs the downloaded APK. A false state shows an error dialog whose
		// retry button restarts the download.
		if (state) {
			owner.appUpdater.installApk();
		} else {
			DialogUtils.showDialog(owner, R.string.dialog_error_title,
					R.string.dialog_downfailed_msg,
					R.string.dialog_downfailed_btndown,
					new UpdateFailedClickListener(this),
					R.string.dialog_downfailed_btnnext, null);
		}
	}

	/**
	 * A cancelled download leaves the progress dialog as it is.
	 */
	@Override
	public void onCancelled() {
		
	}

	@Override
	public void onUpdateChecked(Boolean newAvailable, CharSequence mversionName, CharSequence mversionDesc) {
		 // The message is built in order from update_msg, the version name, a newline and fixed
		 // label, the description, and then update_msg2. For example, a version "2.1" appears
		 // right after update_msg.
		 if(newAvailable){
			// 询问用户下载apk更新
			DialogUtils.showDialog(owner, owner.getText(R.string.dialog_update_title),
					owner.getText(R.string.dialog_update_msg).toString() + mversionName + "\n更新内容："+mversionDesc+owner.getText(R.string.dialog_update_msg2).toString(),
					owner.getText(R.string.dialog_update_btnupdate),
					new StartDownloadClickListener(this), 
					owner.getText(R.string.dialog_update_btnnext), null);
		}else{
			// The toast is shown only when autoCheck is false, and the flag is cleared after
			// every check whatever the result.
			if(!owner.autoCheck)
			Toast.makeText(owner, "当前版本已经是最新，无需升级", Toast.LENGTH_SHORT).show();
		}
		 owner.autoCheck = false;
	}
}
