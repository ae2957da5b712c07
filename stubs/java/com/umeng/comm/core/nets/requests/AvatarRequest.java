// Stand-in for the Umeng community SDK: avatar upload to the image host.
package com.umeng.comm.core.nets.requests;

import android.graphics.Bitmap;

import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;
import com.umeng.comm.core.nets.Request;
import com.umeng.comm.core.nets.responses.PortraitUploadResponse;

public class AvatarRequest extends Request<PortraitUploadResponse> {
	private String mToken;
	private Bitmap mBitmap;

	public AvatarRequest(HttpType type, String url, SimpleFetchListener<PortraitUploadResponse> listener,
			String token, Bitmap bitmap) {
		super(type, url, listener);
		mToken = token;
		mBitmap = bitmap;
	}
}
