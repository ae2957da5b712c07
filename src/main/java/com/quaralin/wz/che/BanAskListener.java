package com.quaralin.wz.che;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.dalnotro.xb.http.HttpManager;

/**
 * The ask button: a question needs the stored car (its answers are found by plate), so without
 * one it leads to binding the car; with one it asks for the question and sends it.
 */
class BanAskListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final Act_BanDetail activity;
	EditText askEdit;

	BanAskListener(Act_BanDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A question carries the car's plate and type. Without a stored car, the toast is shown,
		// the car page opens and no dialog appears.
		if (activity.car == null) {
			Toast.makeText(activity, "请先绑定车辆", Toast.LENGTH_SHORT).show();
			new BanBindCarListener(activity).onClick(v);
			return;
		}
		askEdit = new EditText(activity);
		new AlertDialog.Builder(activity).setTitle("请输入您的问题").setView(askEdit)
				.setPositiveButton("提交", this).setNegativeButton("取消", null).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		RequestParams params = new RequestParams();
		// The question is tied to the service by its bh and to the car by plate number and plate
		// type.
		params.addQueryStringParameter("ywbh", activity.item.getBh());
		// The title is trimmed but not checked here, so an empty question is still sent.
		params.addQueryStringParameter("title", askEdit.getText().toString().trim());
		params.addQueryStringParameter("hphm", activity.car.getHphm());
		params.addQueryStringParameter("hpzl", activity.car.getHpzl());
		HttpManager.getInstance().submitOrder("http://x.autohelp.example/ban/handler.ashx?exec=addask", params,
				new BanAddAskCallback(activity));
	}
}
