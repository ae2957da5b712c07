/*
 * Shows the comments left on one violation and lets the user post a new one. The activity needs
 * the application's car info and closes at once without it. onCreate reads the "code" and "wfbh"
 * extras, puts a list fragment, or an error fragment when offline, into fl1, and then wires the
 * input box. A tap on send posts the typed text with the violation number, plate number, plate
 * type and code. TucaoCallback handles the reply.
 */
package com.quaralin.wz.che;

import com.quaralin.ui.MyApplication;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dalnotro.xb.fragment.HttpErrorFragment;
import com.dalnotro.xb.fragment.WFTCListFragment;
import com.dalnotro.xb.http.TucaoHttpManager;
import com.dalnotro.xb.model.CheInfo;
import com.dalnotro.xb.util.NetworkUtils;

public class Act_wftucaoList extends SherlockFragmentActivity implements View.OnClickListener,View.OnTouchListener{

	FragmentManager fragmentManager;
	FragmentTransaction transaction;
	FrameLayout frameLayout;
	
	CheInfo cheInfo;
	MyApplication app;
	@ViewInject(R.id.send_btn) Button sendButton;
	@ViewInject(R.id.msg_et) EditText msgEdit;
	String code;
	String wfCode;
	InputMethodManager inputManager;
	WindowManager.LayoutParams windowParams;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.act_tucao);
		ViewUtils.inject(this);
		
		app = (MyApplication) getApplication();
		getSupportActionBar().setTitle("帮友吐槽");
		cheInfo = app.getCheInfo();
		
		// Returning right after finish skips all the wiring below, so no listener ever sees a null
		// car info.
		if(cheInfo==null){
			finish();
			return;
		}
		
		Intent intent = getIntent();
		// code goes both to the list fragment and to each post. wfbh is only sent with posts.
		code = intent.getStringExtra("code");
		wfCode = intent.getStringExtra("wfbh");
		fragmentManager =  getSupportFragmentManager();
		loadFragment();
		
		this.inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		windowParams = this.getWindow().getAttributes();
		
		sendButton.setOnClickListener(this);
		msgEdit.setOnTouchListener(this);
		msgEdit.setOnKeyListener(new MsgKeyListener(this));
		msgEdit.addTextChangedListener(new MsgTextWatcher(this));
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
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
	
	/**
	 * Connectivity is checked once, when the fragment is chosen. A connection gained later does
	 * not swap the error fragment for the list.
	 */
	void loadFragment(){
		transaction = fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
		if(!NetworkUtils.isNetworkConnected(this)){
			HttpErrorFragment fragment = new HttpErrorFragment();
			transaction.replace(R.id.fl1, fragment);
		}else{
			WFTCListFragment fragment = new WFTCListFragment(this,code);
			transaction.replace(R.id.fl1, fragment);
		}
		// commitAllowingStateLoss lets the replace go through even after the state has been saved,
		// where commit would throw.
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.send_btn:
			// The text is sent exactly as typed.
			String content =  msgEdit.getText().toString();
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("wfbh", wfCode);
			params.addQueryStringParameter("hphm", cheInfo.getHphm());
			params.addQueryStringParameter("hpzl", cheInfo.getHpzl());
			params.addQueryStringParameter("code", code);
			params.addQueryStringParameter("title", content);
			TucaoHttpManager.getInstance().post("http://api.carapp.example/car/carhandler1.ashx?exec=addtucao", params,
					new TucaoCallback(this));
			break;
		default:break;
		}
	}

	/**
	 * Returning false leaves the event to the view's own handling, so the input box still takes
	 * focus and moves its cursor.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(v.getId()){
		case R.id.msg_et:
			inputManager.showSoftInput(msgEdit, 0);
			break;
		case R.id.msg_listView:
			// The keyboard is hidden through the input box's window token.
			inputManager.hideSoftInputFromWindow(msgEdit.getWindowToken(), 0);
			break;		
		}
		return false;
	}
}
