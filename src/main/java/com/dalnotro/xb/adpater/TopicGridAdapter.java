/*
 * Draws one grid cell per community Topic, setting the topic's name and loading its icon URL
 * through the shared ImageLoader into the cell's image view.
 */
package com.dalnotro.xb.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaralin.ui.R;
import com.umeng.comm.core.beans.Topic;

import java.util.List;

/**
 * 社区话题格子：图标和名称
 */
public class TopicGridAdapter extends BaseAdapter {
	final Context context;
	final List<Topic> topics;

	public TopicGridAdapter(Context context, List<Topic> topics) {
		this.context = context;
		this.topics = topics;
	}

	@Override
	public int getCount() {
		// A null topic list counts as empty, so the grid shows no cells instead of failing on
		// size().
		return topics == null ? 0 : topics.size();
	}

	@Override
	public Topic getItem(int position) {
		return topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated only when there is no recycled cell to refill.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.topic_grid_item, null);
		Topic topic = topics.get(position);
		((TextView) convertView.findViewById(R.id.topic_name)).setText(topic.name);
		ImageLoader.getInstance().displayImage(topic.icon,
				(ImageView) convertView.findViewById(R.id.topic_icon));
		return convertView;
	}
}
