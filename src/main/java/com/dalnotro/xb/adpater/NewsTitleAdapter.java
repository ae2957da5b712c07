/*
 * Shows article items as title-only rows, using a caller-owned list, view reuse and a holder, with
 * a single text view per row. addItems ignores null and appends, clearItems empties the list, and
 * both notify the view.
 */
package com.dalnotro.xb.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralin.ui.MyApplication;
import com.quaralin.ui.R;
import com.dalnotro.xb.jsonentity.NewsJson;
import com.dalnotro.xb.model.ArticleListItem;

import java.util.Date;
import java.util.List;

public class NewsTitleAdapter extends BaseAdapter{
	private final String tag = getClass().getSimpleName();
	LayoutInflater inflater;
	Date createTime = new Date();
	MyApplication app;
	private final List<ArticleListItem> items;
	private NewsJson json;
	private Context context;
	
	/**
	 * The list is stored by reference, so changes made here or by the caller are shared.
	 */
	public NewsTitleAdapter(Context context, List<ArticleListItem> items){
		app = (MyApplication) context.getApplicationContext();
		this.context = context;
		this.items = items;
	}
	
	public void addItems(List<ArticleListItem> items){
		if(items!=null){
			this.items.addAll(items);
			this.notifyDataSetChanged();
		}
	}
	
	public void clearItems(){
		this.items.clear();
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	
	/**
	 * Gives the same result as getItem but typed; an index outside the list throws.
	 */
	public ArticleListItem getItemAt(int index){
		return items.get(index);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleListItem item = items.get(position);
		NewsTitleViewHolder holder = null;
		// A new row is inflated only when none is offered for reuse; its title view is cached in
		// the tag so recycled rows skip the lookup.
		if(convertView == null){
			holder = new NewsTitleViewHolder();
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.news_list_item1, null);
			holder.title = (TextView) convertView.findViewById(R.id.list_title_text);
			convertView.setTag(holder);
		}else{
			holder = (NewsTitleViewHolder) convertView.getTag();
		}
		holder.title.setText(item.getTitle());
		return convertView;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	static class NewsTitleViewHolder
	{
		public TextView title;
	}
}
