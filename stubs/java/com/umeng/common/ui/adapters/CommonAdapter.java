// Stand-in for the Umeng community UI: list adapter over a data list, rows made by ViewHolders.
package com.umeng.common.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.umeng.common.ui.adapters.viewholders.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T, H extends ViewHolder> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mData = new ArrayList<T>();

	public CommonAdapter(Context context) {
		mContext = context;
	}

	public void addData(List<T> data) {
		if (data != null) {
			mData.addAll(data);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return position >= 0 && position < mData.size() ? mData.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		H holder;
		if (convertView == null) {
			holder = createViewHolder();
			convertView = holder.inflate(mContext, parent);
			convertView.setTag(holder);
		} else {
			holder = (H) convertView.getTag();
		}
		setItemData(position, holder, convertView);
		return convertView;
	}

	protected abstract H createViewHolder();

	protected abstract void setItemData(int position, H holder, View convertView);
}
