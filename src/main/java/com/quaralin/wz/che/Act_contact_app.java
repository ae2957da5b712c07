/*
 * Lets the user apply with an identification code and a phone number for the car held by the
 * application. ContactClickListener gets this activity. submitApply shows a progress dialog, then
 * posts plate number, plate type, phone and code through ApplyHttpManager. ApplyCallback, which
 * also gets this activity, handles the reply.
 */
package com.quaralin.wz.che;

import com.quaralin.ui.MyApplication;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dalnotro.xb.http.ApplyHttpManager;
import com.dalnotro.xb.model.CheInfo;

import java.net.URLEncoder;

public class Act_contact_app extends SherlockFragmentActivity{
	
	@ViewInject(R.id.btn_contact_app) Button contactButton;
	@ViewInject(R.id.edit_sbdh) EditText sbdhEdit;
	@ViewInject(R.id.edit_sjhm) EditText phoneEdit;
	CheInfo cheInfo;
	/**
	 * Created once in onCreate and reused by every submitApply call.
	 */
	ProgressDialog progressDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_contact_app);
		ViewUtils.inject(this);
		progressDialog = new ProgressDialog(this);
		// Taps outside the dialog do not dismiss it while the application is being sent.
		progressDialog.setCanceledOnTouchOutside(false);
		
		// submitApply reads the plate number and type from this, so the car info must be set
		// before the button is used.
		cheInfo = MyApplication.getInstance().getCheInfo();		
		contactButton.setOnClickListener(new ContactClickListener(this));
	}
	
	void submitApply(String sbdh,String sjhm){
		progressDialog.setMessage("正在申请中，请稍候...");
		progressDialog.show();
		RequestParams params = new RequestParams();
		// Only the plate number is URL-encoded here. The single-argument encode uses the platform
		// default charset.
		params.addQueryStringParameter("hphm", URLEncoder.encode(cheInfo.getHphm()));
		params.addQueryStringParameter("hpzl", cheInfo.getHpzl());
		params.addQueryStringParameter("sjhm", sjhm);
		params.addQueryStringParameter("sbdh", sbdh);
		ApplyHttpManager.getInstance().postApply(params, new ApplyCallback(this));
	}
}
