/*
 * Finishes a WeChat share once the picture download returns. The message and request given at
 * construction get a 100x100 thumbnail, a timestamped transaction tag and the scene, and the
 * request is then sent through the application's shared WeChat API.
 */
package com.quaralin.wz.che;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quaralin.ui.MyApplication;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.dalnotro.xb.util.BitmapUtil;
import com.dalnotro.xb.util.ImageLoader;

/**
 * Completes the service's WeChat share once its picture is downloaded.
 */
class BanShareCallback implements ImageLoader.BitmapCallback {
	final Act_BanDetail activity;
	final WXMediaMessage msg;
	final SendMessageToWX.Req req;
	final int type;

	BanShareCallback(Act_BanDetail activity, WXMediaMessage msg, SendMessageToWX.Req req, int type) {
		this.activity = activity;
		this.msg = msg;
		this.req = req;
		this.type = type;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		// A failed download (null bitmap) falls back to the launcher icon, so the share still
		// carries a thumbnail.
		if (bitmap == null)
			bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
		msg.thumbData = BitmapUtil.toByteArray(Bitmap.createScaledBitmap(bitmap, 100, 100, true), true);
		req.transaction = activity.appendTimestamp("webpage");
		req.message = msg;
		// type is the WeChat scene fixed when this callback was built.
		req.scene = type;
		MyApplication.getInstance().wxApi.sendReq(req);
	}
}
