/*
 * Builds a screen with a title and a submit button. Once the layout is inflated and its annotated
 * fields are injected, the button is disabled and relabelled when the application holds no vehicle
 * info; otherwise a tap only shows a toast.
 */
package com.dalnotro.xb.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.quaralin.ui.MyApplication;
import com.quaralin.wz.che.R;
import com.dalnotro.xb.model.CheInfo;

public class BanAskAddFragment extends SherlockFragment {
	@ViewInject(R.id.askadd_title)
	TextView titleView;
	@ViewInject(R.id.askadd_btn)
	Button submitButton;
	String ask;
	Activity activity;
	MyApplication app;
	CheInfo cheInfo;

	public BanAskAddFragment() {

	}

	public BanAskAddFragment(String ask) {
		this.ask = ask;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		activity = getActivity();
		View view = inflater.inflate(R.layout.frag_banaskadd, null);
		// Injection must run before the button is touched below, because the annotated fields stay
		// null until then.
		ViewUtils.inject(this, view);
		app = (MyApplication) activity.getApplication();
		cheInfo = app.getCheInfo();
		// The check runs once per view creation, so binding a vehicle later takes effect only when
		// the view is rebuilt.
		if (cheInfo == null) {
			submitButton.setEnabled(false);
			submitButton.setText("请先绑定车辆信息");
		}

		submitButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(activity, "点击了", Toast.LENGTH_LONG).show();

			}
		});

		return view;
	}

}
