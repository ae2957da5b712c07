// Stand-in for the Umeng community SDK: the album API that impl/AlbumAPIImpl implements.
package com.umeng.comm.core;

import android.graphics.Bitmap;

import com.umeng.comm.core.listeners.Listeners.FetchListener;
import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;
import com.umeng.comm.core.nets.responses.AlbumResponse;
import com.umeng.comm.core.nets.responses.ImageResponse;

public interface AlbumAPI {
	void fetchAlbums(String fuid, FetchListener<AlbumResponse> listener);

	ImageResponse uploadImage(String imgPath);

	void uploadImage(String imgPath, SimpleFetchListener<ImageResponse> listener);

	void uploadImage(Bitmap bitmap, SimpleFetchListener<ImageResponse> listener);
}
