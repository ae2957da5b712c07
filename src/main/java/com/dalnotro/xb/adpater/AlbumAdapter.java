/*
 * Feeds a grid with one image cell per path string, loading each picture by its path through the
 * shared ImageLoader singleton. getView inflates a cell only when no recycled view is offered;
 * otherwise it reuses the ImageView cached in the view's tag.
 */
package com.dalnotro.xb.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quaralin.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AlbumAdapter extends BaseAdapter {

	private List<String> imagePaths;

	private LayoutInflater inflater;
	public AlbumAdapter(List<String> imagePaths, Context context) {
		this.imagePaths = imagePaths;

		inflater = LayoutInflater.from(context);

	}

	@Override
	public Object getItem(int position) {
		return this.getPath(position);
	}

	@Override
	public int getCount() {
		// A null list reports zero cells, so the grid never asks getPath for a position in a null
		// list.
		return imagePaths == null ? 0 : imagePaths.size();
	}

	public String getPath(int position) {
		return this.imagePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();

			// Passing parent with attachToRoot false lets the cell take its layout parameters from
			// the grid without being added to it here.
			convertView = inflater.inflate(R.layout.gridview_item, parent, false);

			holder.image = (ImageView) convertView.findViewById(R.id.album_image);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String path = this.getPath(position);

		ImageLoader.getInstance().displayImage(path, holder.image);

		return convertView;
	}

	private static class ViewHolder {
		ImageView image;
	}
}
