// Stand-in for the Umeng community SDK: image upload request.
package com.umeng.comm.core.nets.requests;

import android.graphics.Bitmap;

import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;
import com.umeng.comm.core.nets.Request;
import com.umeng.comm.core.nets.responses.ImageResponse;

public class UploadImageRequest extends Request<ImageResponse> {
	private String mToken;
	private String mBaseUrl;
	private String mImagePath;
	private Bitmap mBitmap;

	public UploadImageRequest(String token) {
		this(token, null);
	}

	public UploadImageRequest(String token, SimpleFetchListener<ImageResponse> listener) {
		super(HttpType.POST, "v2/user/upload_image", listener);
		mToken = token;
	}

	public void setBaseUrl(String url) {
		mBaseUrl = url;
	}

	public void setImagePath(String path) {
		mImagePath = path;
	}

	public void setImageBitmap(Bitmap bitmap) {
		mBitmap = bitmap;
	}
}
