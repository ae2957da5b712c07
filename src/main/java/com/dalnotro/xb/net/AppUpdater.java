/*
 * Links checking, downloading and installing an update. checkUpdate sends the installed
 * versionCode to the server with caching off, and startDownload hands the transfer to
 * ApkDownloadThread. handleMessage relays that thread's messages to the listener on the main
 * looper. The apk path is fixed at construction and shared by the download, the finished callback
 * and installApk.
 */
package com.dalnotro.xb.net;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.dalnotro.xb.b.ApiUrls;
import com.dalnotro.xb.b.UpdateConfig;

import java.io.File;

/**
 * 版本检查与更新下载：checkUpdate 问服务器最新版本，startDownload 下载 apk，installApk 安装
 */
public class AppUpdater implements Handler.Callback {

	public interface UpdateListener {
		void onProgress(int progress);

		void onDownloadFinished(Boolean state, CharSequence filePath);

		void onCancelled();

		void onUpdateChecked(Boolean newAvailable, CharSequence versionName, CharSequence versionDesc);
	}

	static final int MSG_PROGRESS = 1;
	static final int MSG_FINISHED = 2;

	Context context;
	UpdateListener listener;
	HttpUtils http = new HttpUtils();
	/**
	 * Bound to the main looper so the listener callbacks run on the UI thread even though the
	 * download thread posts them.
	 */
	Handler handler = new Handler(Looper.getMainLooper(), this);
	String apkUrl = UpdateConfig.UPDATE_URL;
	File apkFile;

	public AppUpdater(Context context, UpdateListener listener) {
		this.context = context.getApplicationContext();
		this.listener = listener;
		File dir = this.context.getExternalFilesDir(null);
		// getExternalFilesDir returns null when shared storage is unavailable, so the internal
		// files dir is used instead.
		if (dir == null)
			dir = this.context.getFilesDir();
		apkFile = new File(dir, "xiaobang.apk");
	}

	int getVersionCode() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package yields 0, which is then sent to the server as ver=0.
			return 0;
		}
	}

	/**
	 * 检查新版本，结果交给 onUpdateChecked
	 */
	public void checkUpdate() {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("ver", getVersionCode() + "");
		// A cache expiry of 0 makes each check reach the server instead of reusing a cached
		// answer.
		http.configCurrentHttpCacheExpiry(0);
		http.send(HttpMethod.GET, ApiUrls.CHECK_VERSION_URL, params, new UpdateCheckCallback(this));
	}

	/**
	 * 后台下载 apk，进度交给 onProgress，结束交给 onDownloadFinished
	 */
	public void startDownload() {
		new ApkDownloadThread(this).start();
	}

	public void installApk() {
		// Returns silently when nothing has been downloaded yet; the listener is not told.
		if (!apkFile.exists())
			return;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (RuntimeException e) {
			// no installer, or file uris refused
			e.printStackTrace();
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == MSG_PROGRESS) {
			listener.onProgress(msg.arg1);
		} else if (msg.what == MSG_FINISHED) {
			listener.onDownloadFinished(msg.arg1 == 1, apkFile.getAbsolutePath());
		}
		return true;
	}
}
