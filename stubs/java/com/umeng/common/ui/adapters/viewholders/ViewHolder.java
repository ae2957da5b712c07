// Stand-in for the Umeng community UI: a list row holder. Its view comes from getItemLayout(),
// or, when that is 0, from createItemView() (rows built in code).
package com.umeng.common.ui.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class ViewHolder {
	protected Context mContext;
	protected View mRootView;

	public View inflate(Context context, ViewGroup parent) {
		mContext = context;
		int layout = getItemLayout();
		mRootView = layout != 0 ? LayoutInflater.from(context).inflate(layout, parent, false)
				: createItemView(context);
		initWidgets();
		return mRootView;
	}

	protected View createItemView(Context context) {
		return new FrameLayout(context);
	}

	protected abstract int getItemLayout();

	protected void initWidgets() {
	}

	public View findViewById(int id) {
		return mRootView.findViewById(id);
	}
}
