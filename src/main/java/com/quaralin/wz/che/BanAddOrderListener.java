package com.quaralin.wz.che;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

/**
 * "一键提交需求": asks for the mobile number (the last one prefilled), keeps it and orders.
 */
class BanAddOrderListener implements View.OnClickListener, DialogInterface.OnClickListener {
	/**
	 * One object opens the dialog and also handles its confirm button.
	 */
	final Act_BanDetail activity;
	EditText phoneEdit;

	BanAddOrderListener(Act_BanDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A fresh field is made for each dialog; the confirm handler reads the one from the latest
		// open.
		phoneEdit = new EditText(activity);
		phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		// Prefilled with the number saved by the last confirm, or empty the first time.
		phoneEdit.setText(activity.settings.getString("sjhm", ""));
		new AlertDialog.Builder(activity).setTitle("请输入手机号码").setView(phoneEdit)
				.setPositiveButton("确定提交", this).setNegativeButton("取消", null).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String sjhm = phoneEdit.getText().toString().trim();
		// Saved before ordering, so the next dialog shows it, even if it is blank.
		activity.settingsEditor.putString("sjhm", sjhm).commit();
		activity.addOrder(sjhm);
	}
}
