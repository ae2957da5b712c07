// Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library): the header or
// footer of a PullToRefreshBase, a status line and a "last updated" line, as high as the pull.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Only text lines here; the library's layout also shows an arrow and a progress image.
 */
class LoadingLayout extends LinearLayout {
	final TextView statusText;
	final TextView updatedText;

	LoadingLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		statusText = new TextView(context);
		updatedText = new TextView(context);
		updatedText.setVisibility(View.GONE);
		addView(statusText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		addView(updatedText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	void setPull(int height, CharSequence status) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		lp.height = height;
		setLayoutParams(lp);
		setVisibility(height > 0 ? View.VISIBLE : View.GONE);
		statusText.setText(status);
	}

	void setLastUpdatedLabel(CharSequence label) {
		updatedText.setText(label);
		updatedText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
	}
}
