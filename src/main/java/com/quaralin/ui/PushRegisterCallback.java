/*
 * Push registration callback for Act_Index. Both its success and failure handlers are empty, so
 * neither result changes the screen.
 */
package com.quaralin.ui;

import com.umeng.message.IUmengCallback;

class PushRegisterCallback implements IUmengCallback {

	final Act_Index owner;
	PushRegisterCallback(Act_Index owner_) {
		this.owner = owner_;
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onFailure(String errorCode, String msg) {
		
	}
}
