package com.quaralin.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dalnotro.xb.model.XB_User;
import com.dalnotro.xb.net.CommonApi;
import com.dalnotro.xb.util.SmsCodeTimer;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.comm.core.login.LoginListener;

import cn.smssdk.SMSSDK;

/**
 * 登录：手机号+短信验证码，或微信登录；成功后登录微社区，保存用户，返回RESULT_OK
 */
public class Act_login extends SherlockFragmentActivity implements View.OnClickListener {

	static final String SMS_APPKEY = "smssdk_appkey";
	static final String SMS_APPSECRET = "smssdk_appsecret";
	static final String WX_APP_ID = "wx_app_id";
	/** 微信授权回来时带的资料查询串 access_token=..&openid=.. */
	public static final String EXTRA_WX_PARAM = "wx_param";

	/** 社区SDK的登录流程设置，登录后直接通知 */
	static LoginListener loginListener;

	ProgressDialog progressDialog;
	EditText phoneEdit, codeEdit;
	Button loginButton, sendCodeButton, weixinButton;
	TextView hintText;
	XB_User user;
	String phone;
	SmsCodeTimer timer;

	Handler timerHandler = new CodeTimerHandler(this);
	/** 短信SDK事件 */
	Handler smsHandler = new SmsEventHandler(this);
	/** 微信资料结果 */
	Handler weixinHandler = new WeixinLoginHandler(this);
	SmsEventListener smsEventListener = new SmsEventListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_login);
		setTitle("登录");
		phoneEdit = (EditText) findViewById(R.id.edit_phone);
		codeEdit = (EditText) findViewById(R.id.edit_code);
		sendCodeButton = (Button) findViewById(R.id.btn_sendcode);
		loginButton = (Button) findViewById(R.id.btn_login);
		weixinButton = (Button) findViewById(R.id.btn_weixin);
		hintText = (TextView) findViewById(R.id.txt_hint);
		sendCodeButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		weixinButton.setOnClickListener(this);
		loginButton.setEnabled(false);

		SMSSDK.initSDK(this, SMS_APPKEY, SMS_APPSECRET);
		SMSSDK.registerEventHandler(smsEventListener);
		fetchWeixinUser(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		fetchWeixinUser(intent);
	}

	/** 微信授权回来：后台取微信资料，结果交给weixinHandler */
	void fetchWeixinUser(Intent intent) {
		String param = intent.getStringExtra(EXTRA_WX_PARAM);
		if (param != null) {
			if (progressDialog == null)
				progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在获取微信资料...");
			progressDialog.show();
			new Thread(new WeixinUserInfoTask(this, param)).start();
		}
	}

	@Override
	protected void onDestroy() {
		SMSSDK.unregisterEventHandler(smsEventListener);
		if (timer != null)
			timer.cancel();
		if (progressDialog != null)
			progressDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v == sendCodeButton) {
			phone = phoneEdit.getText().toString().trim();
			if (!phone.matches("1\\d{10}")) {
				Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
				return;
			}
			sendCodeButton.setEnabled(false);
			hintText.setText("正在发送验证码...");
			SMSSDK.getVerificationCode("86", phone);
			timer = new SmsCodeTimer(60000, 1000, timerHandler);
			timer.start();
		} else if (v == loginButton) {
			String code = codeEdit.getText().toString().trim();
			if (code.length() == 0) {
				Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
				return;
			}
			SMSSDK.submitVerificationCode("86", phone, code);
		} else if (v == weixinButton) {
			loginByWeixin();
		}
	}

	/** 验证码通过后用手机号登录或注册 */
	void loginByMobile() {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("mobile", phone);
		postLoginRequest(params);
	}

	/** 请求微信授权，回来后经 EXTRA_WX_PARAM 取资料 */
	void loginByWeixin() {
		IWXAPI api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
		if (!api.isWXAppInstalled()) {
			Toast.makeText(this, "您还没有安装微信客户端", Toast.LENGTH_SHORT).show();
			return;
		}
		api.registerApp(WX_APP_ID);
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "xb_login";
		api.sendReq(req);
	}

	void postLoginRequest(RequestParams params) {
		CommonApi.getInstance().login(params, new LoginUserCallback(this));
	}

	void saveUserAndFinish() {
		MyApplication.getInstance().setUser(user);
		setResult(RESULT_OK);
		finish();
	}
}
