/*
 * Shows one order's details and its step list. onCreate reads a serialized BanOrderItem from the
 * order extra and the CheInfo held by the application, and closes if either is missing. Otherwise
 * it fills the header text views and commits a BanOrderStepFragment built from getYwbh() and
 * getBh() into fl1. It then sends an attachment request, whose reply goes to AttachLoadCallback
 * constructed with this activity.
 */
package com.quaralin.wz.che;

import com.quaralin.ui.MyApplication;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dalnotro.xb.manager.HttpManager;
import com.dalnotro.xb.fragment.BanOrderStepFragment;
import com.dalnotro.xb.model.BanOrderItem;
import com.dalnotro.xb.model.CheInfo;
import com.dalnotro.xb.widget.GridViewNoScroll;

public class Act_OrderStep extends SherlockFragmentActivity {
	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;
	String caseName;
	String caseCode;
	
	BanOrderItem orderItem;
	
	@ViewInject(R.id.orderitem_mc)
	TextView nameText;
	@ViewInject(R.id.orderitem_ctime)
	TextView ctimeText;
	@ViewInject(R.id.orderitem_progess)
	TextView progressText;
	@ViewInject(R.id.orderitem_bh)
	TextView codeText;
	@ViewInject(R.id.orderitem_price)
	TextView priceText;
	@ViewInject(R.id.orderitem_detail)
	TextView detailText;
	
	@ViewInject(R.id.ll1)
	LinearLayout container;
	
	@ViewInject(R.id.btnaddorder)
	Button addOrderButton;
	
	@ViewInject(R.id.gridView2)
	GridViewNoScroll gridView;
	
	MyApplication app;
	CheInfo cheInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_order_step);
		Intent intent = getIntent();
		app = (MyApplication)getApplication();
		cheInfo = app.getCheInfo();
		// Null when the launching intent has no order extra.
		orderItem = (BanOrderItem)intent.getSerializableExtra("order");

		// finish() does not stop onCreate, so every view and network step stays inside the else
		// branch.
		if(orderItem==null ||  cheInfo==null)
		{
			finish();
		}
		else
		{
			// Injection happens only on this branch; on the finishing path the view fields remain
			// null.
			ViewUtils.inject(this);
			// The title comes from a separate ywmc extra, not from the order item. A missing extra
			// sets null text.
			String ywmc = intent.getStringExtra("ywmc");
			nameText.setText(ywmc);
			ctimeText.setText(orderItem.getCtime());
			// Appends a percent sign. For example, a progress of 40 shows "40%".
			progressText.setText(orderItem.getProgess()+"%");
			codeText.setText(orderItem.getBh());
			// Concatenating with the empty string turns the price into text.
			priceText.setText(orderItem.getPrice()+"");
			detailText.setText(orderItem.getDetail());

			getSupportActionBar().setTitle("我的订单");

			fragmentManager = getSupportFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
			BanOrderStepFragment listFragment = new BanOrderStepFragment(orderItem.getYwbh(),orderItem.getBh());
			fragmentTransaction.replace(R.id.fl1, listFragment);
			// A plain commit is fine here because onCreate runs before any instance state is
			// saved.
			fragmentTransaction.commit();

			loadAttachments();
		}
	}
	
	
	 void loadAttachments()
	 {
		 RequestParams params = new RequestParams();
		 // The attachment query is keyed only by the order's bh value, sent as a query-string
		 // parameter.
		 params.addQueryStringParameter("bh",orderItem.getBh()); 
		 
		 String path = "http://api.example/ban/handler.ashx?exec=getattach";

		 // The request runs through the shared HttpManager instance; its result is handled by the
		 // callback, not here.
		 HttpManager.getInstance().sendRequest(path, params, new AttachLoadCallback(this));
	 }
		
	 
	@Override
	public void onPause() {
		super.onPause();
		com.baidu.mobstat.StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.baidu.mobstat.StatService.onResume(this);
	}

}
