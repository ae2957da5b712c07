/*
 * Drives an endlessly scrolling gallery over a list of ad items. Every position maps back into the
 * list by modulo, and each bound row shows the item's title and loads its image through
 * ImageLoader. Each bound row also passes its wrapped index to the owning GalleryFragment through
 * updatePoint. Image height follows the width at a 268 to 640 ratio.
 */
package com.dalnotro.xb.adpater;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.quaralin.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalnotro.xb.fragment.GalleryFragment;
import com.dalnotro.xb.model.ADListItem;
import com.dalnotro.xb.widget.AnimateFirstDisplayListener;

import java.util.List;

public class GalleryAdapter extends BaseAdapter {
	private List<ADListItem> items;
	private GalleryFragment fragment;
	private Context context;
	/**
	 * Static, so it holds the item count of the most recently constructed adapter and is shared by
	 * all instances.
	 */
	public static int count = 0 ;

	int width;
	int height;
	static class ViewHolder {
		public TextView title;
		public ImageView image;
	}
	private Handler handler = new GalleryHandler(this);
	public static BitmapUtils bitmapUtils = null;

	public GalleryAdapter(List<ADListItem> items, GalleryFragment fragment,int width, Context context) {
		this.items = items;
		this.fragment = fragment;
		this.context = context;
		count = items.size();
		this.width = width;
		// Multiplication happens before the integer division, so a width of 720 gives 720*268/640
		// = 301, with the fraction dropped.
		this.height = width*268/640;
	}

	// Endless gallery: positions wrap around the item list.
	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// The list must be non-empty because the modulo divides by its size; with three items,
		// position 7 maps to item 1.
		return items.get(position % items.size());
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		int newPosition = position % items.size();
		ADListItem item = items.get(newPosition);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.galleryimgitem, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.textView1);
			holder.image = (ImageView) convertView
					.findViewById(R.id.gallery_image);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(item.title);
		ImageLoader.getInstance().displayImage(item.imggg, holder.image, new AnimateFirstDisplayListener());
		holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		holder.image.setMaxWidth(width);
		holder.image.setMinimumHeight(height);
		// Runs on every bind, so the fragment receives the wrapped index of each row the gallery
		// builds.
		this.fragment.updatePoint(newPosition);
		return convertView;
	}

}
