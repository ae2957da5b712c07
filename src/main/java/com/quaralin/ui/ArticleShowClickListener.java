/*
 * Forwards a click on any view it is attached to into the activity's submitComment, holding no
 * state of its own.
 */
package com.quaralin.ui;

import android.view.View;

	class ArticleShowClickListener implements View.OnClickListener {
		final Act_Article_show activity;

		ArticleShowClickListener(Act_Article_show activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.submitComment();
		}
	}
