/*
 * Validates the add-fuel dialog and sends a new record: money, price and odometer must be
 * non-empty and the reading at least lastLicheng, then a youhaoitem is built, the fill type is
 * saved to preferences and YouHaoService.addYouHao is called with YouHaoSubmitCallback. Each
 * failed check shows a toast and passes false to setDialogShowing, while a sent request passes
 * true.
 */
package com.quaralin.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.dalnotro.xb.model.youhaoitem;
import com.dalnotro.xb.net.YouHaoService;

	class YouHaoSubmitListener implements android.content.DialogInterface.OnClickListener {
		private final EditText moneyInput;
		private final EditText priceInput;
		private final EditText mileageInput;
		private final Spinner jyTypeSpinner;
		private final Spinner typeSpinner;
		private final EditText timeInput;
		final Act_YouHao activity;

		YouHaoSubmitListener(
				Act_YouHao activity,
				EditText moneyInput,
				EditText priceInput,
				EditText mileageInput,
				Spinner jyTypeSpinner,
				Spinner typeSpinner,
				EditText timeInput) {
			this.activity = activity;
			this.moneyInput = moneyInput;
			this.priceInput = priceInput;
			this.mileageInput = mileageInput;
			this.jyTypeSpinner = jyTypeSpinner;
			this.typeSpinner = typeSpinner;
			this.timeInput = timeInput;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			youhaoitem youhao = new youhaoitem();
			// Checks run in order and stop at the first empty field; only emptiness is checked
			// here, and the parse calls below need numeric text.
			if (this.moneyInput.getText().toString().equals("")) {
				Toast.makeText(activity, "请输入加油金额", Toast.LENGTH_SHORT).show();
				activity.setDialogShowing(dialog, false);
				return;
			}

			if (this.priceInput.getText().toString().equals("")) {
				Toast.makeText(activity, "请输入当前油价", Toast.LENGTH_SHORT).show();
				activity.setDialogShowing(dialog, false);
				return;
			}

			if (this.mileageInput.getText().toString().equals("")) {
				Toast.makeText(activity, "请输入当前里程表读数", Toast.LENGTH_SHORT).show();
				activity.setDialogShowing(dialog, false);
				return;
			}
			// Integer.parseInt throws NumberFormatException on text such as 12.5 or letters.
			int licheng = Integer.parseInt(mileageInput.getText().toString());
			// lastLicheng comes from the newest loaded record: with 12000 stored, 11950 is
			// rejected and 12000 accepted.
			if (licheng < activity.lastLicheng) {
				Toast.makeText(activity, "里程表读数不能小于之前的读数", Toast.LENGTH_SHORT).show();
				activity.setDialogShowing(dialog, false);
				return;
			}

			youhao.setMoney(Double.parseDouble(moneyInput.getText().toString()));
			youhao.setPrice(Double.parseDouble(priceInput.getText().toString()));
			//保存加油类型
			String jyType = jyTypeSpinner.getSelectedItem().toString();
			// The fill type is stored under jytype, which YouHaoListCallback reads as its default
			// when there are no records.
			activity.prefsEditor.putString("jytype", jyType);
			activity.prefsEditor.commit();
			youhao.setAddtype(jyType);
			youhao.setType(typeSpinner.getSelectedItem().toString());
			youhao.setAddtime(timeInput.getText().toString());
			youhao.setLicheng(licheng);
			// udf1 and udf3 start as 0 and empty, the values YouHaoListCallback shows as not yet
			// estimable.
			youhao.setUdf1(0);
			youhao.setUdf3("");
			youhao.setHphm(activity.cheInfo.getHphm());
			youhao.setHpzl(activity.cheInfo.getHpzl());

			// The progress dialog is stored on the activity so YouHaoSubmitCallback can dismiss
			// it.
			activity.progressDialog = ProgressDialog.show(activity, "提交中..", "提交中..请稍后....", true,
					true);
			YouHaoService.getInstance().addYouHao(youhao, new YouHaoSubmitCallback(this));
			// true is passed as soon as the request starts, before any reply has arrived.
			activity.setDialogShowing(dialog, true);
		}
	}
