/*
 * Writes the date picked in the dialog into the text field as year-month-day.
 */
package com.quaralin.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

	class DateSetListener implements DatePickerDialog.OnDateSetListener {
		private final EditText dateInput;
		final DatePickerClickListener pickerListener;

		DateSetListener(DatePickerClickListener pickerListener, EditText dateInput) {
			this.pickerListener = pickerListener;
			this.dateInput = dateInput;
		}

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			// DatePicker months run 0 to 11, hence the +1; there is no zero padding, so 5 March
			// 2020 becomes 2020-3-5.
			dateInput.setText(year + "-" + (month + 1) + "-" + day);
		}
	}
