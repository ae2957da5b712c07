/*
 * Downloads an app update APK in a started service and reports through a single notification.
 * onStartCommand picks the target file on external storage, posts a starting notification that
 * opens Act_Index, and launches DownloadTask on a new thread. DownloadTask streams the file
 * through downloadFile, then sends message 0 on success or message 1 with the error text.
 * UpdateHandler turns that message into the final notification and stops the service. apkFile,
 * notification, notificationManager and pendingIntent are package-visible so that handler can
 * update them.
 */
package com.quaralin.ui;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
	private static final int NOTIFY_ID = 0; // 通知ID
	private static final int NOTIFY_DONE_ID = 1; // 通知ID

	private int titleId = 0; // 资源id

	private File updateDir = null; // 下载目录
	File apkFile = null; // apk存储
	NotificationManager notificationManager = null; // 通知管理器
	Notification notification = null; // 通知
	Intent indexIntent = null; // 跳转的主界面
	PendingIntent pendingIntent = null;
	int counter = 0;

	int resumeOffset = 0; // 断点续传的起始位置
	long bytesDownloaded = 0; // 当前下载完成的文件大小
	int totalLength = 0; // 新的apk大小

	RemoteViews remoteViews;

	/**
	 * The handler is created while the service object is constructed, so messages from the
	 * download thread are handled on the thread that built the service.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new UpdateHandler(this);

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		titleId = intent.getIntExtra("titleId", 0);
		// updateDir and apkFile are set only when external storage is mounted; otherwise they stay
		// null, the first access in DownloadTask throws, and the error is reported as message 1.
		if (android.os.Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			updateDir = new File(Environment.getExternalStorageDirectory(), "/sdcard/xiaobang/");
			apkFile = new File(updateDir.getPath(), "xiaobang.apk");
		}
		notificationManager = (NotificationManager) this
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		notification = new Notification();

		indexIntent = new Intent(UpdateService.this, Act_Index.class);
		pendingIntent = PendingIntent.getActivity(UpdateService.this, 0,
				indexIntent, 0);
		notification.icon = R.drawable.ic_launcher; // 更新图标
		notification.tickerText = "开始下载";
		// The notification starts at "0%" with an intent that opens Act_Index, and UpdateHandler
		// reuses id 0, so its updates replace this notification.
		notification.setLatestEventInfo(this, "XiaoBang", "0%", pendingIntent);
		notificationManager.notify(NOTIFY_ID, notification);
		new Thread(new DownloadTask()).start();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	class DownloadTask implements Runnable {
		/**
		 * The message is obtained once when the task is created, and each run sends it at most
		 * once: what 0 on success, what 1 after an exception.
		 */
		Message message = handler.obtainMessage();

		@Override
		public void run() {
			message.what = 0;
			try {
				if (!updateDir.exists()) {
					updateDir.mkdirs();
				}
				if (!apkFile.exists()) {
					apkFile.createNewFile();
				}
				long downloadSize = downloadFile(
						"http://downloads.example/apk/update.apk", apkFile);
				// When downloadFile returns 0, nothing is sent, so no final notification is posted
				// and the service is not stopped from here.
				if (downloadSize > 0) {
					handler.sendMessage(message);
				}
			} catch (Exception e) {
				e.printStackTrace();
				message.what = 1;
				message.obj = e.toString();
				handler.sendMessage(message);
			}
		}
	}

	public long downloadFile(String httpUrl, File saveFile) throws Exception {
		URL url = new URL(httpUrl);
		HttpURLConnection conn = null;
		InputStream inStream = null;
		FileOutputStream fs = null;
		try {
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestProperty("User-Agent", "PacificHttpClient");
			// A positive resumeOffset requests only the remaining bytes through a Range header;
			// for example, 2048 gives "bytes=2048-".
			if (resumeOffset > 0) {
				// 设置继续下载
				conn.setRequestProperty("RANGE", "bytes=" + resumeOffset + "-");
			}
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			// totalLength holds the Content-Length header, which is -1 when the server does not
			// send it.
			totalLength = conn.getContentLength();
			// Only 404 is turned into an error here; other error codes surface as an IOException
			// when getInputStream is called.
			if (conn.getResponseCode() == 404) {
				throw new Exception("fail!");
			}
			inStream = conn.getInputStream();
			// The file is opened without append, so each call rewrites it from the start.
			fs = new FileOutputStream(saveFile, false);
			byte[] buffer = new byte[1024];
			int byteread = 0;
			while ((byteread = inStream.read(buffer)) > 0) {
				fs.write(buffer, 0, byteread);
				// bytesDownloaded is a field, so it keeps counting across calls on this service
				// instance, and the returned value is that running total.
				bytesDownloaded += byteread;
			}
		} finally {
			// The connection and both streams are released on success and on failure alike.
			if (conn != null) {
				conn.disconnect();
			}
			if (inStream != null) {
				inStream.close();
			}
			if (fs != null) {
				fs.close();
			}
		}
		return bytesDownloaded;
	}
}
