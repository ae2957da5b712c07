/*
 * Collects the four text fields of a dialog into a new JszInfo on Act_MyJsz, then sets the static
 * autoSync flag and calls queryTrafficInfo.
 */
package com.quaralin.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.dalnotro.xb.model.JszInfo;

class JszSaveClickListener implements android.content.DialogInterface.OnClickListener {
    private final EditText idCardInput;
    private final EditText jszhInput;
    private final EditText nameInput;
    private final EditText dabhInput;
    final Act_MyJsz activity;

    JszSaveClickListener(Act_MyJsz activity, EditText idCardInput, EditText jszhInput, EditText nameInput, EditText dabhInput) {
        this.activity = activity;
        this.idCardInput = idCardInput;
        this.jszhInput = jszhInput;
        this.nameInput = nameInput;
        this.dabhInput = dabhInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the ID number field is required; when it is empty a toast is shown and the activity
        // is left unchanged, while the other three fields may be saved as empty strings.
        if (this.idCardInput.getText().toString().equals("")) {
            Toast.makeText(activity, "请输入身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new JszInfo replaces whatever the activity held before.
        activity.jszInfo = new JszInfo();
        activity.jszInfo.setJszh(this.jszhInput.getText().toString());
        activity.jszInfo.setXm(this.nameInput.getText().toString());
        activity.jszInfo.setDabh(this.dabhInput.getText().toString());
        activity.jszInfo.setSfzh(this.idCardInput.getText().toString());

        // autoSync is static, so it holds for every Act_MyJsz instance, and it is set before
        // queryTrafficInfo runs.
        Act_MyJsz.autoSync = true;
        activity.queryTrafficInfo();
        // The dialog goes back to the activity's setDialogShowing with false once the query has
        // started.
        activity.setDialogShowing(activity.dialog, false);
    }
}
