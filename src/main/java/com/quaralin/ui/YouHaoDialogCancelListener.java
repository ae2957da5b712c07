/*
 * Dialog button listener that passes the dialog to Act_YouHao.setDialogShowing with true, the same
 * flag YouHaoSubmitListener passes after sending a record.
 */
package com.quaralin.ui;

import android.content.DialogInterface;

	class YouHaoDialogCancelListener implements android.content.DialogInterface.OnClickListener {
		final Act_YouHao activity;

		YouHaoDialogCancelListener(Act_YouHao activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.setDialogShowing(dialog, true);
		}
	}
