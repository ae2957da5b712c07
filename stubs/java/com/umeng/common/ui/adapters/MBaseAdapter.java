// Stand-in for the Umeng community UI: base adapter over an ArrayList.
package com.umeng.common.ui.adapters;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class MBaseAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected ArrayList<T> mDataSet;

	public MBaseAdapter(Context context, ArrayList<T> dataSet) {
		mContext = context;
		mDataSet = dataSet != null ? dataSet : new ArrayList<T>();
	}

	@Override
	public int getCount() {
		return mDataSet.size();
	}

	@Override
	public T getItem(int position) {
		return mDataSet.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
