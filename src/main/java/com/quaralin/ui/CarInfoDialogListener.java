/*
 * Confirm handler of the car-binding dialog. It requires the plate and frame inputs to be six
 * characters each. It builds a new CarExtend from those inputs and the chosen plate type, runs the
 * query and then passes false to setDialogShowing.
 */
package com.quaralin.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.dalnotro.xb.model.CarExtend;

import java.util.Map;

class CarInfoDialogListener implements
		android.content.DialogInterface.OnClickListener {
	final Act_CheInfo activity;
	private final EditText plateInput;
	private final EditText frameInput;
	private final Spinner typeSpinner;

	CarInfoDialogListener(Act_CheInfo activity,
			EditText plateInput, EditText frameInput,
			Spinner typeSpinner) {
		this.activity = activity;
		this.plateInput = plateInput;
		this.frameInput = frameInput;
		this.typeSpinner = typeSpinner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A fresh CarExtend is assigned before validation, so after a rejected input carInfo is
		// non-null but empty.
		this.activity.carInfo = new CarExtend();
		// Both inputs must be exactly six characters long; on a mismatch a toast is shown and the
		// early return skips both the query and setDialogShowing.
		if (this.plateInput.getText().toString().length() != 6) {
			Toast.makeText(this.activity,
					"请输入正确车牌号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (this.frameInput.getText().toString().length() != 6) {
			Toast.makeText(this.activity,
					"请输入正确车架号后6位", Toast.LENGTH_SHORT).show();
			return;
		}
		this.activity.carInfo.setHphm(this.plateInput.getText().toString().trim());
		@SuppressWarnings("unchecked")
		Map<String, String> map = (Map<String, String>) this.typeSpinner.getSelectedItem();
		this.activity.carInfo.setHpzl(map.get("val").toString());
		this.activity.carInfo.setSyr(this.frameInput.getText().toString());

		this.activity.submitQuery();
		// false is passed only after a valid submission; DialogDismissListener passes true.
		this.activity.setDialogShowing(this.activity.dialog, false);
	}
}
