/*
 * Shows one image from a URL in a zoomable view. newInstance stores the URL in the arguments, and
 * onCreate reads it back. onCreateView attaches the zoom handler and tap listener, and
 * onActivityCreated, which runs after the view exists, starts the load into imageView.
 */
package com.dalnotro.xb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.quaralin.ui.R;
import com.dalnotro.xb.photoview.PhotoViewAttacher;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageDetailFragment extends Fragment {
	private String url;
	private ImageView imageView;
	ProgressBar progressBar;
	PhotoViewAttacher attacher;

	public static ImageDetailFragment newInstance(String imageUrl) {
		final ImageDetailFragment f = new ImageDetailFragment();
		final Bundle args = new Bundle();
		args.putString("url", imageUrl);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments survive fragment recreation, unlike constructor fields, so the URL is read
		// from them here. Without arguments, url is null.
		url = getArguments() != null ? getArguments().getString("url") : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
		imageView = (ImageView) v.findViewById(R.id.image);
		attacher = new PhotoViewAttacher(imageView);

		attacher.setOnPhotoTapListener(new PhotoTapListener(this));

		progressBar = (ProgressBar) v.findViewById(R.id.loading);

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ImageLoader.getInstance().displayImage(url, imageView, new ImageLoadCallback(this));
	}

}
