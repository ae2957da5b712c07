/*
 * Binds coupon list items to rows that show title, brand, distance, price, points cost, stock, an
 * image and a start or end countdown. The coupon type decides the row's background and labels.
 * Expiry or zero stock turns the row gray and shows a tag image. Every time check compares against
 * now, the moment the adapter was created, so countdowns do not move until a new adapter is built.
 * The list comes from the JSON object and changes through addCoupons and clearCoupons.
 */
package com.dalnotro.xb.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralin.ui.MyApplication;
import com.quaralin.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalnotro.xb.jsonentity.CouponListJson;
import com.dalnotro.xb.model.CouponListItem;
import com.dalnotro.xb.model.XB_User;
import com.dalnotro.xb.util.DateUtils;
import com.dalnotro.xb.util.DistanceUtils;
import com.dalnotro.xb.widget.AnimateFirstDisplayListener;

import java.util.Date;
import java.util.List;

public class CouponAdapter extends BaseAdapter {
	private final List<CouponListItem> coupons;
	private final String className = this.getClass().getSimpleName();
	LayoutInflater inflater;
	Date now = new Date();
	MyApplication app = MyApplication.getInstance();
	XB_User user;
	Context context;

	public CouponAdapter(Context context, CouponListJson couponListJson) {
		this.context = context;
		// Changed in place by addCoupons and clearCoupons, so the list from getData must be
		// mutable.
		this.coupons = couponListJson.getData();

		user = app.getLoginUser();
	}

	public void addCoupons(List<CouponListItem> list) {
		if (list != null) {
			coupons.addAll(list);
			notifyDataSetChanged();
		}
	}

	public void clearCoupons() {
		coupons.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	public CouponListItem getCoupon(int position) {
		return this.coupons.get(position);
	}

	@Override
	public Object getItem(int position) {
		return this.coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		CouponListItem couponListItem;
		couponListItem = coupons.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.coupon_list_item2, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.item_txt_title);
			holder.brand = (TextView) convertView
					.findViewById(R.id.item_txt_brand);
			holder.timeout = (TextView) convertView
					.findViewById(R.id.item_text_timeout);
			holder.distance = (TextView) convertView
					.findViewById(R.id.item_txt_distance);
			holder.price = (TextView) convertView
					.findViewById(R.id.item_txt_price);
			holder.summary = (TextView) convertView
					.findViewById(R.id.item_summary);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.item_ll);
			holder.originalPrice = (TextView) convertView
					.findViewById(R.id.item_txt_original_price);
			holder.dealTag = (TextView) convertView.findViewById(R.id.deal_tag);
			holder.remaining = (TextView) convertView
					.findViewById(R.id.item_txt_left);
			holder.image = (ImageView) convertView
					.findViewById(R.id.item_image);
			holder.tagImage = (ImageView) convertView
					.findViewById(R.id.img_tag);
			holder.soldOutImage = (ImageView) convertView
					.findViewById(R.id.img_tag1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(couponListItem.getName());
		holder.brand.setText(couponListItem.getBname());

		// The server's times are in 24-hour form. A null result throws at the time checks below.
		Date endTime = DateUtils.parseDate(couponListItem.getEndtime(),
				"yyyy-MM-dd HH:mm:ss");
		// The distance comes from the item itself, not from the device location.
		double distance = couponListItem.getDistance();
		holder.distance.setText(DistanceUtils.formatDistance(distance));
		// Every type branch sets the background, so gray left on a recycled row is replaced before
		// the expiry and stock checks below decide whether to gray it again.
		if (couponListItem.getType() == 0) { // 现金券
			// The cast drops the fraction, so a market value of 49.9 shows as "49元".
			holder.price.setText(((int) couponListItem.getMarketvalue())
					+ "元");
			holder.container
					.setBackgroundResource(R.drawable.coupon_background_blue);
			holder.originalPrice.setText(couponListItem.getUsepoint()
					+ "分(兑)");
			holder.dealTag.setText("现金券");
		} else if (couponListItem.getType() == 1) {// 折扣券
			// The discount fraction is scaled to tenths, so 0.8 shows as "8.0折".
			holder.price.setText((couponListItem.getDiscount() * 10d) + "折");
			holder.originalPrice.setText(couponListItem.getUsepoint()
					+ "分(兑)");
			holder.container
					.setBackgroundResource(R.drawable.coupon_background_yellow);
			holder.dealTag.setText("折扣券");
		} else {// 实物券
			holder.price.setText(((int) couponListItem.getMarketvalue())
					+ "元");
			holder.dealTag.setText("实物券");
			holder.container
					.setBackgroundResource(R.drawable.coupon_background_red);
			holder.originalPrice.setText(couponListItem.getUsepoint()
					+ "分(兑)");
		}

		holder.remaining.setText("剩：" + couponListItem.getSycount() + "个");
		// ImageLoader loads the small image from its URL into the row's image view asynchronously.
		ImageLoader.getInstance().displayImage(couponListItem.getSmallimg(), holder.image,
				new AnimateFirstDisplayListener());
		Date startTime = DateUtils.parseDate(couponListItem.getStarttime(),
				"yyyy-MM-dd HH:mm:ss");
		// A coupon that has not started yet shows the time left until it starts; the end-time
		// check below replaces the label only for a coupon that has started.
		if (startTime.getTime() >= now.getTime()) { // 未开始
			// With now at 12:00, a coupon starting at 14:00 gets the interval until 14:00 plus the
			// start label; this stays unless the end has also passed.
			holder.timeout
					.setText(DateUtils.formatInterval(now, startTime) + "开始");
		} else {
			holder.timeout.setText("未开始");
		}
		// Expired coupons are grayed and tagged. Otherwise the tag is hidden so a recycled row loses
		// it, and a started coupon shows the time left until the end.
		if (endTime.getTime() < now.getTime()) {
			// For example, an end of 11:00 with now at 12:00 replaces any label set above with the
			// ended label and grays the row, even over a blue, yellow or red type background.
			holder.timeout.setText("已结束");
			holder.tagImage.setVisibility(View.VISIBLE);
			holder.container
					.setBackgroundResource(R.drawable.coupon_background_gray);
		} else {
			holder.tagImage.setVisibility(View.GONE);

			// Only a started, unexpired coupon reaches this. A start of 10:00 and an end of 18:00
			// with now at 12:00 show the interval until 18:00 plus the end label.
			if (startTime.getTime() < now.getTime())
				holder.timeout.setText(DateUtils.formatInterval(now, endTime)
						+ "结束");
		}
		// Runs last, so a sold-out coupon is gray whatever its type or time. A stock of zero or
		// below grays the row and shows soldOutImage, and the else branch hides that image on a
		// recycled row.
		if (couponListItem.getSycount() <= 0) {
			holder.container
					.setBackgroundResource(R.drawable.coupon_background_gray);
			holder.soldOutImage.setVisibility(View.VISIBLE);
		} else {
			holder.soldOutImage.setVisibility(View.GONE);
		}

		return convertView;
	}

	static class ViewHolder {
		public TextView title;
		public TextView timeout;
		public TextView brand;
		public TextView distance;
		public TextView price;
		public TextView summary;
		public LinearLayout container;
		public TextView originalPrice;
		public TextView dealTag;
		public TextView remaining;
		public ImageView image;
		public ImageView tagImage;
		public ImageView soldOutImage;
	}
}
