/*
 * Turns the result of a Umeng update check into a toast on the fragment's activity. A new version
 * shows its number; "up to date" and "no Wi-Fi" each get their own message.
 */
package com.quaralin.wz.che;

import android.widget.Toast;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

/**
 * Result of the manual update check of Frag_BangCha.
 */
class UpdateCheckListener implements UmengUpdateListener {

	final Frag_BangCha fragment;

	UpdateCheckListener(Frag_BangCha fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onUpdateReturned(int status, UpdateResponse response) {
		String msg;
		// Only the Yes branch reads response; any status other than the three listed, not only a
		// real timeout, gets the timeout message.
		switch (status) {
		case UpdateStatus.Yes:
			msg = "发现新版本：V" + response.version;
			break;
		case UpdateStatus.No:
			msg = "已经是最新版本";
			break;
		case UpdateStatus.NoneWifi:
			msg = "没有wifi连接，只在wifi下更新";
			break;
		default:
			msg = "检测超时，请稍候重试";
		}
		Toast.makeText(fragment.activity, msg, Toast.LENGTH_SHORT).show();
	}
}
