/*
 * Click listener that only forwards taps to Act_MyJsz.showEditDialog.
 */
package com.quaralin.ui;

import android.view.View;

class JszClickListener implements View.OnClickListener {

	final Act_MyJsz owner;
	JszClickListener(Act_MyJsz owner_) {
		this.owner = owner_;
	}

	@Override
	public void onClick(View arg0) {
		owner.showEditDialog();
	}
}
