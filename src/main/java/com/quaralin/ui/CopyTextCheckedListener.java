/*
 * When its checkbox becomes checked, copies the current text of the source EditText into the
 * target EditText.
 */
package com.quaralin.ui;

import android.widget.CompoundButton;
import android.widget.EditText;

class CopyTextCheckedListener implements CompoundButton.OnCheckedChangeListener {

	private final EditText targetText;
	private final EditText sourceText;
	final Act_MyJsz owner;
	CopyTextCheckedListener(Act_MyJsz owner_, EditText target, EditText source) {
		this.owner = owner_;
		this.targetText = target;
		this.sourceText = source;
	}

	@Override
	public void onCheckedChanged(CompoundButton chk, boolean isChecked) {
		if (isChecked) {
			// Unchecking does nothing, and the copied text stays in place.
			targetText.setText(sourceText.getText());
		}
	}
}
