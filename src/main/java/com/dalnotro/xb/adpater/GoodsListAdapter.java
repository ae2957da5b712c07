/*
 * Feeds a list view with goods models from a caller-owned list, using the same row layout as the
 * coupon list. addItems and clear edit that list in place and notify the view. getView builds or
 * reuses a row through a ViewHolder and fills in title, price, struck-through original price and
 * thumbnail. It hides the two tag views that goods rows do not use.
 */
package com.dalnotro.xb.adpater;

import android.content.Context;
import android.graphics.Paint;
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
import com.dalnotro.xb.widget.AnimateFirstDisplayListener;
import com.youzan.sdk.model.goods.GoodsDetailModel;

import java.util.Date;
import java.util.List;

public class GoodsListAdapter extends BaseAdapter {
	private final String tag = getClass().getSimpleName();

	/**
	 * Held by reference, so it must not be null and every change shows in the caller's list.
	 */
	private final List<GoodsDetailModel> items;
	LayoutInflater inflater;
	Context context;
	MyApplication app;
	CheInfo cheInfo;
    Date date = new Date();
    
	com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener = new AnimateFirstDisplayListener();
    
    public GoodsListAdapter(Context ctx, List<GoodsDetailModel> items) {
		app = (MyApplication) ctx.getApplicationContext();
		cheInfo = app.getCheInfo();
		context = ctx;
		this.items = items;
	}
	
	public void addItems(List<GoodsDetailModel> addItems) {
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
	
	public GoodsDetailModel getGoodsItem(int i){
		// Typed form of getItem; an index outside 0 to count-1 throws IndexOutOfBoundsException.
		return items.get(i);
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		GoodsDetailModel item = items.get(pos);
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			// The coupon row layout is reused; its item_txt_left view holds the original price
			// here.
			view = inflater.inflate(R.layout.coupon_list_item1, null);
			holder.titleView = (TextView) view.findViewById(R.id.item_txt_title);
			holder.priceView = (TextView) view.findViewById(R.id.item_txt_price);
			holder.originPriceView = (TextView) view.findViewById(R.id.item_txt_left);
			holder.dealTagView = (TextView) view.findViewById(R.id.deal_tag);
			holder.imageView = (ImageView) view.findViewById(R.id.item_image);
			holder.imageTagView = (ImageView) view.findViewById(R.id.img_tag);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		holder.priceView.setText(item.getPrice() + "元");
        ImageLoader.getInstance().displayImage(item.getPicThumbUrl(), 
        		holder.imageView, imageListener );
		holder.titleView.setText(item.getTitle());
		holder.originPriceView.setText(item.getOriginPrice() + "元");
		// setFlags replaces the paint's whole flag set with the strike-through flag instead of
		// adding to it.
		holder.originPriceView.getPaint()
			.setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
		// Hidden on every bind, so recycled rows never show these views for goods.
		holder.imageTagView.setVisibility(View.GONE);
		holder.dealTagView.setVisibility(View.GONE);
		
		return view;
	}
	
	static class ViewHolder {
		public TextView titleView;
		public TextView priceView;
		public TextView originPriceView;
		public TextView dealTagView;
		public ImageView imageView;
		public ImageView imageTagView;
	}
	
}
