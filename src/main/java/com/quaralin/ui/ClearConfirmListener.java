/*
 * Runs when the clear-confirmation dialog's positive button is pressed, asking YouHaoService to
 * clear the records for the activity's current vehicle by its Hphm and Hpzl, with
 * ClearResultCallback receiving the reply.
 */
package com.quaralin.ui;

import android.content.DialogInterface;

import com.dalnotro.xb.net.YouHaoService;

	class ClearConfirmListener implements DialogInterface.OnClickListener {
		final YouHaoClearMenuListener menuListener;

		ClearConfirmListener(YouHaoClearMenuListener menuListener) {
			this.menuListener = menuListener;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			YouHaoService.getInstance().clearYouHao(menuListener.activity.cheInfo.getHphm(),
					menuListener.activity.cheInfo.getHpzl(), new ClearResultCallback(this));
		}
	}
