/*
 * Feeds a list view with coupon rows from a list the caller passes in and keeps sharing. addItems
 * and clear change that list in place and then call notifyDataSetChanged so the view redraws.
 * getView inflates a row only when no recycled view is given and caches its child views in a
 * ViewHolder kept as the view's tag. It then binds cost, type label, image, name and remaining
 * count for the row's position.
 */
package com.dalnotro.xb.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaralin.ui.MyApplication;
import com.quaralin.ui.R;
import com.dalnotro.xb.model.CheInfo;
import com.dalnotro.xb.model.CouponListItem;
import com.dalnotro.xb.widget.AnimateFirstDisplayListener;

import java.util.Date;
import java.util.List;

public class CouponListAdapter extends BaseAdapter {
	private final String tag = getClass().getSimpleName();

	/**
	 * The caller's list is kept by reference, not copied, so it must not be null and the caller
	 * sees every change made by addItems and clear.
	 */
	private final List<CouponListItem> items;
	LayoutInflater inflater;
	Context context;
	MyApplication app;
	CheInfo cheInfo;
    Date date = new Date();
    
	com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener = new AnimateFirstDisplayListener();
    
	public CouponListAdapter(Context ctx, List<CouponListItem> items) {
		// Throws ClassCastException unless the application context is a MyApplication.
		app = (MyApplication) ctx.getApplicationContext();
		cheInfo = app.getCheInfo();
		context = ctx;
		this.items = items;
	}
	
	public void addItems(List<CouponListItem> addItems) {
		// A null batch is ignored; otherwise rows are appended after the existing ones, e.g. 10
		// rows plus a batch of 5 gives a count of 15.
		if(addItems != null){
			this.items.addAll(addItems);
			this.notifyDataSetChanged();
		}
	}
	
	public void clear(){
		this.items.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	public CouponListItem getCouponItem(int i){
		// Typed form of getItem; an index outside 0 to count-1 throws IndexOutOfBoundsException.
		return items.get(i);
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids never tell rows apart.
		return 0;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		CouponListItem item = items.get(pos);
		ViewHolder holder = null;
		// Recycled rows skip inflation and the findViewById lookups by reading the holder back
		// from the tag.
		if (view == null) {
			holder = new ViewHolder();
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			view = inflater.inflate(R.layout.coupon_list_item1, null);
			holder.titleView = (TextView) view.findViewById(R.id.item_txt_title);
			holder.priceView = (TextView) view.findViewById(R.id.item_txt_price);
			holder.leftCountView = (TextView) view.findViewById(R.id.item_txt_left);
			holder.dealTagView = (TextView) view.findViewById(R.id.deal_tag);
			holder.imageView = (ImageView) view.findViewById(R.id.item_image);
			holder.imageTagView = (ImageView) view.findViewById(R.id.img_tag);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		// Type 0 is labelled 现金券, 1 is 折扣券 and any other value 实物券; every branch shows the points
		// cost the same way, e.g. 200 becomes 200分.
		if(item.getType() == 0){
			holder.priceView.setText(item.getUsepoint() + "分");
			holder.dealTagView.setText("现金券");
		} else if(item.getType() == 1){
			holder.priceView.setText(item.getUsepoint() + "分");
			holder.dealTagView.setText("折扣券");
		} else {
			holder.priceView.setText(item.getUsepoint() + "分");
			holder.dealTagView.setText("实物券");
		}
		

        // The image string is trimmed first, so a null value throws NullPointerException here.
        ImageLoader.getInstance().displayImage(item.getImg().trim(), 
        		holder.imageView, imageListener );
		holder.titleView.setText(item.getName());
		holder.leftCountView.setText("剩：" + item.getSycount());
		// Both branches set visibility, so a recycled row does not keep the tag shown for an
		// earlier item whose count was 0.
		if(item.getSycount() == 0)
			holder.imageTagView.setVisibility(View.VISIBLE);
		else
			holder.imageTagView.setVisibility(View.GONE);
		
		return view;
	}
	
	static class ViewHolder {
		public TextView titleView;
		public TextView priceView;
		public TextView leftCountView;
		public TextView dealTagView;
		public ImageView imageView;
		public ImageView imageTagView;
	}
}
