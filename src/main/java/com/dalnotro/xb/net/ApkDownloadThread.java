/*
 * Runs the download on its own thread. It streams updater.apkUrl into updater.apkFile in 8 KB
 * chunks and posts progress and a final message to updater.handler. It reads those fields
 * directly, so they must be set before start().
 */
package com.dalnotro.xb.net;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the apk to the updater's file, sending progress (0-100) and the end to its handler.
 */
class ApkDownloadThread extends Thread {
	final AppUpdater updater;

	ApkDownloadThread(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void run() {
		boolean ok = false;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(updater.apkUrl).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// Only a 200 response writes the file; any other code goes straight to the finished
			// message with ok false.
			if (conn.getResponseCode() == 200) {
				long total = conn.getContentLength();
				long done = 0;
				int last = -1;
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(updater.apkFile);
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
					done += n;
					// Percent of bytes so far; for example, 4096 of 16384 gives 25. With no length
					// header, getContentLength returns -1 and progress stays 0.
					int progress = total > 0 ? (int) (done * 100 / total) : 0;
					if (progress != last) {
						last = progress;
						updater.handler.obtainMessage(AppUpdater.MSG_PROGRESS, progress, 0).sendToTarget();
					}
				}
				out.close();
				in.close();
				ok = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null)
				conn.disconnect();
		}
		// Sent in every case, including after an exception.
		updater.handler.obtainMessage(AppUpdater.MSG_FINISHED, ok ? 1 : 0, 0).sendToTarget();
	}
}
