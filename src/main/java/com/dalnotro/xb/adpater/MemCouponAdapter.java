/*
 * Shows the logged-in member's coupons and redeems them. Each row presents image, name, brand,
 * face value and distance. Its style and button depend on the coupon type, on expiry measured
 * against a reference time, and on whether the coupon has been used. Redeeming passes through
 * three collaborators: the row button opens UseCouponClickListener's code dialog,
 * VerifyConfirmListener hands the entered code to useCoupon, and UseCouponCallback shows and
 * dismisses progressDialog and removes the coupon on success. Those collaborators share the
 * package-private coupons, context and progressDialog fields with this adapter.
 */
package com.dalnotro.xb.adpater;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.quaralin.ui.MyApplication;
import com.quaralin.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalnotro.xb.jsonentity.MemCouponJson;
import com.dalnotro.xb.model.MemCouponListItem;
import com.dalnotro.xb.model.XB_User;
import com.dalnotro.xb.net.CommonApi;
import com.dalnotro.xb.util.DateUtils;
import com.dalnotro.xb.util.DistanceUtils;
import com.dalnotro.xb.widget.AnimateFirstDisplayListener;

import java.util.Date;
import java.util.List;

public class MemCouponAdapter extends BaseAdapter {
	private final String tag = getClass().getSimpleName();
	Date currentTime = new Date();
	ProgressDialog progressDialog = null;
	MyApplication app = MyApplication.getInstance();
	/**
	 * Read once when the adapter is created, so a later login or logout is not seen by useCoupon.
	 */
	XB_User user = app.getLoginUser();

	static class ViewHolder {
		public ImageView image;
		public ImageView tagImage;
		public TextView title;
		public TextView brand;
		public TextView timeout;
		public TextView distance;
		public TextView extraText;
		public TextView price;
		public TextView summary;
		public LinearLayout background;
		public Button useButton;
	}

	/**
	 * The list comes from the JSON object itself and is changed in place by addCoupons,
	 * clearCoupons and UseCouponCallback.
	 */
	final List<MemCouponListItem> coupons;
	LayoutInflater inflater;
	Context context;

	public MemCouponAdapter(Context context,
			MemCouponJson couponJson, LayoutInflater inflater) {
		this.inflater = inflater;
		this.context = context;

		this.coupons = couponJson.getData();
		// The reference time for expiry is parsed from the JSON's name field and replaces the
		// device time set by the field initializer.
		currentTime = DateUtils.parseDate(couponJson.getName(),"yyyy-MM-dd HH:mm:ss");
	}
	public void addCoupons(List<MemCouponListItem> list) {
		if (list != null) {
			this.coupons.addAll(list);
			notifyDataSetChanged();
		}

	}
	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	public MemCouponListItem getCoupon(int index){
		return this.coupons.get(index);
	}
	public void clearCoupons(){
		this.coupons.clear();
		this.notifyDataSetChanged();
	}


	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		MemCouponListItem item = this.coupons.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = this.inflater
					.inflate(R.layout.memcoupon_list_item, null);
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
			holder.tagImage = (ImageView) convertView.findViewById(R.id.img_tag);
			holder.background = (LinearLayout) convertView.findViewById(R.id.item_ll);
			holder.image=(ImageView) convertView.findViewById(R.id.item_image);
			holder.useButton = (Button) convertView
					.findViewById(R.id.item_btn_del);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ImageLoader.getInstance().displayImage(item.getSmallimg(), holder.image, new AnimateFirstDisplayListener());
		holder.title.setText(item.getName());
		holder.brand.setText(item.getBname());

		Date endTime = DateUtils.parseDate(item.getEndtime(), "yyyy-MM-dd HH:mm:ss");
		// A new listener is set on each bind so a recycled button always redeems the item now
		// shown.
		holder.useButton.setOnClickListener(new UseCouponClickListener(this, item));
		if (item.getType() == 0) {
			// Cash coupons show the market value truncated to whole yuan, so 50.8 shows as 50元.
			holder.price.setText((int) item.getMarketvalue() + "元");
			holder.background.setBackgroundResource(R.drawable.coupon_background_blue);
			holder.summary.setText("现金券");
		} else if (item.getType() == 1) {
			// The discount is multiplied by ten as a double, so a discount of 0.8 shows as 8.0折.
			holder.price.setText((item.getDiscount() * 10.0) + "折");
			holder.background.setBackgroundResource(R.drawable.coupon_background_yellow);
			holder.summary.setText("折扣券");
		} else {
			holder.price.setText((int) item.getMarketvalue() + "元");
			holder.background.setBackgroundResource(R.drawable.coupon_background_red);
			holder.summary.setText("实物券");
		}

		// Expiry is judged against currentTime, not the device clock. An expired row gets the gray
		// background, a disabled button and a visible tag with no image.
		if (endTime.getTime() < currentTime.getTime()) {
			holder.timeout.setText("很可惜哦，已过期了");
			holder.useButton.setEnabled(false);
			holder.useButton.setText("已过期了");
			holder.background.setBackgroundResource(R.drawable.coupon_background_gray);
			holder.tagImage.setVisibility(View.VISIBLE);
			holder.tagImage.setImageDrawable(null);
		} else {
			holder.tagImage.setVisibility(View.GONE);
		}

		// This check runs after the expiry check, so a used coupon shows as used even when it has
		// also expired, replacing the expired text and tag.
		if (item.getState() == 0) {
			if (endTime.getTime() > currentTime.getTime()) {
				holder.timeout.setText("有效期" + DateUtils.getRemainingTime(currentTime, endTime));

				holder.useButton.setText("使用该券");
				holder.useButton.setEnabled(true);
			}
		} else {
			holder.timeout.setText("已经使用过了");

			holder.useButton.setEnabled(false);
			holder.useButton.setText("已经使用过了");
			holder.background.setBackgroundResource(R.drawable.coupon_background_gray);
			holder.tagImage.setVisibility(View.VISIBLE);
			holder.tagImage.setImageResource(R.drawable.used);
		}

		double distance = item.getDistance();
		holder.distance.setText(DistanceUtils.formatDistance(distance));
		return convertView;
	}

	/**
	 * Does nothing when no user was logged in at construction. Otherwise it sends the username,
	 * coupon id and entered code as query parameters and the password in the body, and
	 * UseCouponCallback handles the progress dialog and the result.
	 */
	final void useCoupon(MemCouponListItem coupon, String verifyCode) {
		if (user != null) {
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("username", user.getUsername());
			params.addBodyParameter("password", user.getPassword());
			params.addQueryStringParameter("id", coupon.getId() + "");
			params.addQueryStringParameter("code", verifyCode);
			CommonApi.getInstance().postRequest("http://x.carhelper.example/coupon/couponshandler.ashx?exec=usecoupon",
					params, new UseCouponCallback(this, coupon));
		}
	}
}
