/*
 * Handles the confirm button of the add-car dialog on Act_MyCar. It checks the plate and frame
 * fields and builds a fresh CheInfo on the owner. It calls showWeifaFragment only when the local
 * store has no car with that plate and plate type. The owner's carInfo is replaced on every click,
 * even when validation then fails, so a rejected entry leaves an empty record there.
 */
package com.quaralin.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.dalnotro.xb.model.CheInfo;
import com.dalnotro.xb.net.LocalDbManager;

import java.util.Map;

class AddCarDialogListener implements DialogInterface.OnClickListener {

	final Act_MyCar owner;
	private final EditText plateText;
	private final Spinner typeSpinner;
	private final EditText frameText;
	AddCarDialogListener(Act_MyCar owner_, EditText plateText_,
			EditText frameText_, Spinner typeSpinner_) {
		this.owner = owner_;
		this.plateText = plateText_;
		this.frameText = frameText_;
		this.typeSpinner = typeSpinner_;
	}

	public void onClick(DialogInterface dialog, int which) {
		owner.carInfo = new CheInfo();
		// Both fields must be exactly six characters long. The plate is checked first, so each
		// click shows at most one toast.
		if (plateText.getText().toString().length() != 6) {
			Toast.makeText(owner, "请输入正确车牌号", Toast.LENGTH_SHORT).show();
		} else {
			if (frameText.getText().toString().length() != 6) {
				Toast.makeText(owner, "请输入正确车架号后6位",
						Toast.LENGTH_SHORT).show();
			} else {
				owner.carInfo.setHphm(plateText.getText()
						.toString().trim());
				// The spinner's items are maps, and their "val" entry holds the plate-type code
				// that setHpzl stores.
				@SuppressWarnings("unchecked")
				Map<Object, Object> typeMap = (Map<Object, Object>) typeSpinner
						.getSelectedItem();
				owner.carInfo.setSbdh(frameText.getText()
						.toString().trim());
				owner.carInfo.setHpzl(typeMap.get("val").toString());
				// A null lookup means this plate and type pair is new, so the static
				// Act_Che_List.needsRefresh flag is set before showWeifaFragment.
				if (LocalDbManager.getInstance().findByPlate(
						owner.carInfo.getHphm(), owner.carInfo.getHpzl()) == null) {
					Act_Che_List.needsRefresh = true;
					owner.showWeifaFragment();
				} else {
					Toast.makeText(owner,
							"车库里已经有该车辆信息了", Toast.LENGTH_SHORT).show();
				}
				// Runs after both the new-car and the duplicate branches, but not after a
				// validation toast.
				owner.setDialogShowing(owner.dialog, false);
			}
		}

	}
}
