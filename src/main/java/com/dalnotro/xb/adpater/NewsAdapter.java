/*
 * Lists news articles with a title, an optional thumbnail, a formatted publish time and a view
 * count. Rows are recycled through a ViewHolder kept in the view's tag. Every bind sets the image
 * visibility explicitly, so a reused row never shows the previous article's picture. The items
 * list is held by reference, and addNews and clearNews change it in place and refresh the list.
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
import com.dalnotro.xb.jsonentity.NewsJson;
import com.dalnotro.xb.model.NewsItem;
import com.dalnotro.xb.util.DateUtils;

import java.util.Date;
import java.util.List;

public class NewsAdapter extends BaseAdapter {

	static class ViewHolder {
		public ImageView image;
		public TextView title;
		public TextView comments;
		public TextView views;
		public TextView points;
	}
	LayoutInflater inflater;
	private NewsJson newsJson;
	private Context context;
	private final List<NewsItem> newsItems;
	private final String tag = getClass().getSimpleName();
	Date currentTime = new Date();
	MyApplication app;

	public NewsAdapter(Context context,List<NewsItem> items) {
		this.app= (MyApplication) context.getApplicationContext();
		this.context=context;
		this.newsItems = items;
	}
	public void addNews(List<NewsItem> list) {
		if (list != null) {
			this.newsItems.addAll(list);
			notifyDataSetChanged();
		}
	}
	public void clearNews(){
		this.newsItems.clear();
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return newsItems.size();
	}

	@Override
	public Object getItem(int position) {
		return newsItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	public NewsItem getNewsItem(int position){
		return this.newsItems.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		NewsItem item = newsItems.get(position);
		if(convertView==null){
			holder = new ViewHolder();
			// The inflater is fetched only when a row must be inflated, then kept in the field for
			// later inflations.
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView=inflater.inflate(R.layout.news_list_item, null);
			holder.title=(TextView) convertView.findViewById(R.id.list_title_text);
			holder.image=(ImageView) convertView.findViewById(R.id.list_item_image);
			holder.comments=(TextView) convertView.findViewById(R.id.list_comments_text);
			holder.views=(TextView) convertView.findViewById(R.id.list_views);
			holder.points=(TextView) convertView.findViewById(R.id.list_points);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		// A has_attach value of 0 means no picture, so the image is hidden without checking the
		// attachment name.
		if(item.getHas_attach()==0){
			holder.image.setVisibility(View.GONE);
		}else{
			String attach = item.getAttach();
			// Only relative attachment names are loaded from the upload folder; otherwise the
			// image is hidden, so a recycled row does not keep the previous picture.
			if(attach !=null && !attach.toLowerCase().contains("http://") && !attach.toLowerCase().contains("https://")){
				String imageUrl = "http://www.carhelper.example/uploads/article/" + item.getAttach();
				holder.image.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(imageUrl, holder.image);
			}else{
				holder.image.setVisibility(View.GONE);
			}
		}
		holder.title.setText(item.getTitle());
		// add_time is treated as seconds, and the long literal keeps the multiplication in long
		// arithmetic, so 1600000000 becomes 1600000000000 milliseconds without overflow.
		Date date = new Date(item.getAdd_time()*1000L);
		String when = DateUtils.formatTime(date);
		// The view held in comments shows the formatted time, not a comment count.
		holder.comments.setText(when);
		// A view count of 25 shows as 25次浏览.
		holder.views.setText(item.getViews()+"次浏览");

		return convertView;
	}
}
