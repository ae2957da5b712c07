/*
 * Closes the hosting activity on any tap on the picture, whatever the tap's x and y; a detached
 * fragment does nothing.
 */
package com.dalnotro.xb.fragment;

import android.view.View;

import com.dalnotro.xb.photoview.PhotoViewAttacher;

/**
 * A tap on the picture closes the image screen.
 */
class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
	final ImageDetailFragment fragment;

	PhotoTapListener(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		if (fragment.getActivity() != null)
			fragment.getActivity().finish();
	}
}
