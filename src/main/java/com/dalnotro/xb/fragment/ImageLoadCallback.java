/*
 * Handles the ImageLoader's events for the detail fragment: the progress bar shows while the
 * picture loads and hides on either success or failure.
 */
package com.dalnotro.xb.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the progress while the picture loads, then fits the loaded picture in the zoom view.
 */
class ImageLoadCallback extends SimpleImageLoadingListener {
	final ImageDetailFragment fragment;

	ImageLoadCallback(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		fragment.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		fragment.progressBar.setVisibility(View.GONE);
		// The toast needs an attached activity, so a fragment that has left before the load ended
		// gets none.
		if (fragment.getActivity() != null)
			Toast.makeText(fragment.getActivity(), "图片加载失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		fragment.progressBar.setVisibility(View.GONE);
		// Lets the zoom attacher recompute its scale for the newly loaded picture.
		fragment.attacher.update();
	}
}
