// Stand-in for the Umeng community SDK: holds the image loader; the default one uses
// Universal Image Loader when the app has set it up.
package com.umeng.comm.core.sdkmanager;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.comm.core.imageloader.UMImageLoader;

public class ImageLoaderManager {
	private static final ImageLoaderManager sInstance = new ImageLoaderManager();

	private UMImageLoader mCurrentSDK = new UMImageLoader() {
		@Override
		public void displayImage(String url, ImageView imageView) {
			if (url != null && imageView != null && ImageLoader.getInstance().isInited()) {
				ImageLoader.getInstance().displayImage(url, imageView);
			}
		}
	};

	public static ImageLoaderManager getInstance() {
		return sInstance;
	}

	public UMImageLoader getCurrentSDK() {
		return mCurrentSDK;
	}
}
