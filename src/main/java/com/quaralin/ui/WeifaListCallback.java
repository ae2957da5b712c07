/*
 * Receives a WfdmListJson reply for Act_WeifaInfo; all four callback methods have empty bodies, so
 * neither a result nor an error changes the screen.
 */
package com.quaralin.ui;

import com.dalnotro.xb.jsonentity.WfdmListJson;
import com.dalnotro.xb.net.ResultCallback;

	class WeifaListCallback implements ResultCallback<WfdmListJson> {
		final Act_WeifaInfo activity;

		WeifaListCallback(Act_WeifaInfo activity) {
			this.activity = activity;
		}

		@Override
		public void onStart() {
		}

		@Override
		public void onProgress(long total, long current, boolean isUploading) {

		}

		@Override
		public void onSuccess(WfdmListJson result) {

		}

		@Override
		public void onError(Exception e, String strMsg) {

		}
	}
