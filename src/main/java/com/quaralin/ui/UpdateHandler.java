/*
 * Main-thread handler for the update download. Message 0 turns the notification into a
 * tap-to-install prompt for the saved APK. Message 1 shows the error text instead. The service is
 * stopped after either message.
 */
package com.quaralin.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	final UpdateService service;

	UpdateHandler(UpdateService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Uri uri = Uri.fromFile(service.apkFile);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The package-archive MIME type makes this view intent open the system installer for
			// the downloaded file.
			intent.setDataAndType(uri,
					"application/vnd.android.package-archive");
			service.pendingIntent = PendingIntent
					.getActivity(service, 0, intent, 0);
			service.notification.defaults = Notification.DEFAULT_SOUND; // 设置为默认的声音
			service.notification.setLatestEventInfo(service, "XiaoBang", "下载完成,点击安装。",
					service.pendingIntent);
			service.notificationManager.notify(0,
					service.notification);
			service.stopSelf();
			break;

		case 1:
			// msg.obj carries the e.toString() text from DownloadTask, and pendingIntent is still
			// the one opening Act_Index because case 0 has not replaced it.
			service.notification.setLatestEventInfo(service, "XiaoBang", msg.obj.toString(),
					service.pendingIntent);
			service.notificationManager.notify(0,
					service.notification);
			break;
		}
		service.stopSelf();
	}
}
