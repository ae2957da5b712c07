// Stand-in for the Umeng simplify UI: feed detail, the "feed" extra's text and comments in a
// TextView built in code.
package com.umeng.simplify.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.FeedItem;

public class FeedDetailActivity extends Activity {
	TextView mTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("动态详情");
		FeedItem feed = (FeedItem) getIntent().getSerializableExtra("feed");
		StringBuilder sb = new StringBuilder();
		if (feed != null) {
			if (feed.creator != null)
				sb.append(feed.creator.name).append('\n');
			sb.append(feed.text).append('\n');
			if (feed.publishTime != null)
				sb.append(feed.publishTime).append('\n');
			sb.append("赞 ").append(feed.likeCount).append("  评论 ").append(feed.commentCount).append('\n');
			for (Comment c : feed.comments)
				sb.append('\n').append(c.creator != null ? c.creator.name + "：" : "").append(c.text);
		}
		mTextView = new TextView(this);
		mTextView.setPadding(24, 24, 24, 24);
		mTextView.setText(sb.toString());
		ScrollView scroll = new ScrollView(this);
		scroll.addView(mTextView);
		setContentView(scroll);
	}
}
