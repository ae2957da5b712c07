/*
 * Binds article items from a caller-owned list into list rows that show a title, an optional
 * image, a formatted add time, a view count and a points label. getView reuses recycled rows
 * through a holder of cached child views. addItems and clearItems change the list and tell the
 * view to redraw.
 */
package com.dalnotro.xb.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralin.ui.MyApplication;
import com.quaralin.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalnotro.xb.jsonentity.ArticleListJson;
import com.dalnotro.xb.model.ArticleListItem;
import com.dalnotro.xb.model.CheInfo;
import com.dalnotro.xb.util.DateUtils;
import com.dalnotro.xb.widget.AnimateFirstDisplayListener;

import java.util.Date;
import java.util.List;

public class ArticleListAdapter extends BaseAdapter {
	private final String tag = getClass().getSimpleName();
	LayoutInflater inflater;
	Date createTime = new Date();
	MyApplication app;
	CheInfo carInfo;
	private final List<ArticleListItem> items;
	private ArticleListJson listJson;
	private Context context;
	
	/**
	 * Stores the caller's list itself, so addItems and clearItems change that same list.
	 */
	public ArticleListAdapter(Context context, List<ArticleListItem> items){
		app = (MyApplication) context.getApplicationContext();
		carInfo = app.getCheInfo();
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
	
	public ArticleListItem getItemAt(int index){
		return items.get(index);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleListItem item = items.get(position);
		ArticleViewHolder holder = null;
		// With no recycled row, one is inflated, its child views are found once and they are kept
		// in the tag; a recycled row gets them back from the tag.
		if(convertView == null){
			holder = new ArticleViewHolder();
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.news_list_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.list_title_text);
			holder.image = (ImageView) convertView.findViewById(R.id.list_item_image);
			holder.comments = (TextView) convertView.findViewById(R.id.list_comments_text);
			holder.views = (TextView) convertView.findViewById(R.id.list_views);
			holder.points = (TextView) convertView.findViewById(R.id.list_points);
			convertView.setTag(holder);
		}else{
			holder = (ArticleViewHolder) convertView.getTag();
		}
		if(item.getImg()==null)
			holder.image.setVisibility(View.GONE);
		else{
			String img = item.getImg();
			String url = "";
			// The check ignores case: a value with neither scheme, such as "a/b.jpg", gets the
			// fixed attachment base put in front, and a full URL is used unchanged.
			if(!img.toLowerCase().contains("http://") && !img.toLowerCase().contains("https://"))
				url = "http://static.example/data/attachment/"+img;
			else 
				url = img;
			// A recycled row may have been hidden by an earlier item without an image, so
			// visibility is restored each time.
			holder.image.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(url, holder.image, new AnimateFirstDisplayListener());
		}
		holder.title.setText(item.getTitle());
		holder.comments.setText(DateUtils.formatTime(item.getAddtime()));
		// If sycount is at or below zfpoints, the item's points are overwritten with 2 before
		// display; for example sycount 1 and zfpoints 5 shows 2.
		if(item.getSycount()<=item.getZfpoints()){
			item.setZfpoints(2);
		}
		holder.points.setText("转发即得："+item.getZfpoints()+"分");
		// The empty-string concatenation passes text, so a number is never handed to setText(int),
		// which reads it as a resource id.
		holder.views.setText(item.getSee()+"");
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
	
	static class ArticleViewHolder
	{
		public TextView title;
		public ImageView image;
		public TextView comments;
		public TextView views;
		public TextView points;
	}
}
