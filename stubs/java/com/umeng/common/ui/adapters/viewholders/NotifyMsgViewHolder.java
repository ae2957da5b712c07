// Stand-in for the Umeng community UI: row of a notification (built in code).
package com.umeng.common.ui.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NotifyMsgViewHolder extends ViewHolder {
	public ImageView userImageView;
	public TextView userNameTextView;
	public TextView timeTextView;
	public TextView notifyTextView;

	@Override
	protected int getItemLayout() {
		return 0;
	}

	@Override
	protected View createItemView(Context context) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		userImageView = new ImageView(context);
		row.addView(userImageView, new LinearLayout.LayoutParams(96, 96));
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		userNameTextView = new TextView(context);
		timeTextView = new TextView(context);
		notifyTextView = new TextView(context);
		texts.addView(userNameTextView);
		texts.addView(timeTextView);
		texts.addView(notifyTextView);
		row.addView(texts);
		return row;
	}
}
