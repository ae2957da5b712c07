/*
 * Menu click listener for Act_WeatherShow that does nothing except return true, marking every
 * click as consumed.
 */
package com.quaralin.ui;

import com.actionbarsherlock.view.MenuItem;

	class WeatherShowMenuListener implements MenuItem.OnMenuItemClickListener {
		final Act_WeatherShow activity;

		WeatherShowMenuListener(Act_WeatherShow activity) {
			this.activity = activity;
		}

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			return true;
		}
	}
