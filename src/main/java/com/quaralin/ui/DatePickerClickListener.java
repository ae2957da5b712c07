/*
 * Opens a date picker preset to the current date and hands the chosen date to DateSetListener,
 * which writes it into the given EditText.
 */
package com.quaralin.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;

import java.util.Calendar;

	class DatePickerClickListener implements View.OnClickListener {
		private final EditText dateInput;
		final Act_YouHao activity;

		DatePickerClickListener(Act_YouHao activity, EditText dateInput) {
			this.activity = activity;
			this.dateInput = dateInput;
		}

		@Override
		public void onClick(View v) {
			// Calendar.getInstance gives the current local date, so the dialog starts on today.
			final Calendar c = Calendar.getInstance();
			new DatePickerDialog(activity, new DateSetListener(this, dateInput), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c
					.get(Calendar.DAY_OF_MONTH)).show();
		}
	}
