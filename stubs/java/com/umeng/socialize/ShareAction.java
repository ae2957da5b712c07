// Stand-in for Umeng share: the share service is not reachable here, so open() reports
// onStart then onError for the first platform, on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
	private Activity mActivity;
	private UMWeb mWeb;
	private SHARE_MEDIA[] mPlatforms = new SHARE_MEDIA[] { SHARE_MEDIA.WEIXIN };
	private UMShareListener mListener;

	public ShareAction(Activity activity) {
		mActivity = activity;
	}

	public ShareAction withMedia(UMWeb web) {
		mWeb = web;
		return this;
	}

	public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
		if (platforms.length > 0)
			mPlatforms = platforms;
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		mListener = listener;
		return this;
	}

	/**
	 * Shows no share board, unlike Umeng's, which offers the display list.
	 */
	public void open() {
		final UMShareListener listener = mListener;
		final SHARE_MEDIA platform = mPlatforms[0];
		if (listener == null)
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onStart(platform);
				listener.onError(platform, new Throwable("share service not available"));
			}
		});
	}
}
