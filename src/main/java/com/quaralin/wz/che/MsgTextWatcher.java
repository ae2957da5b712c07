package com.quaralin.wz.che;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The message box's watcher: nothing to do as it changes (an empty message is sent too and the
 * server refuses it).
 */
class MsgTextWatcher implements TextWatcher {
	final Act_wftucaoList activity;

	MsgTextWatcher(Act_wftucaoList activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * There is no length or emptiness check as the text changes.
	 */
	@Override
	public void afterTextChanged(Editable s) {
	}
}
