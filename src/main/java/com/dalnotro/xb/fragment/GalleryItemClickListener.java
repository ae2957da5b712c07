package com.dalnotro.xb.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalnotro.xb.model.ADListItem;
import com.quaralin.ui.ImagePagerActivity;

import java.util.ArrayList;

/**
 * A tap on an ad shows the gallery's pictures full screen, starting at the one tapped.
 */
class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final GalleryFragment fragment;

	GalleryItemClickListener(GalleryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ArrayList<String> urls = new ArrayList<String>();
		// urls follow adList order, so the index below points at the same ad.
		for (ADListItem item : fragment.adList)
			urls.add(item.imggg);
		// the gallery repeats its items endlessly
		fragment.intent = new Intent(fragment.context, ImagePagerActivity.class);
		fragment.intent.putStringArrayListExtra(ImagePagerActivity.EXTRA_IMAGE_URLS, urls);
		// This maps the endless position onto the ads: position 7 with 3 ads opens picture 1. An
		// empty adList divides by zero.
		fragment.intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, position % urls.size());
		fragment.context.startActivity(fragment.intent);
	}
}
