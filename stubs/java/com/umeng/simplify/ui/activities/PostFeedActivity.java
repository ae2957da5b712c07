// Stand-in for the Umeng simplify UI: the post-a-feed screen, built in code: a TextView naming
// the logged-in community user (a tap on the name opens the user, PostFeedUserClickListener),
// a text field and a send button that keeps the feed, by that user, in the community's store
// and closes.
package com.umeng.simplify.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.utils.CommonUtils;
import com.umeng.common.ui.listener.FrinendClickSpanListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PostFeedActivity extends Activity {
	TextView mTextView;
	EditText mEditText;
	FrinendClickSpanListener mUserClickListener = new PostFeedUserClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("发表动态");
		mTextView = new TextView(this);
		mTextView.setPadding(24, 24, 24, 24);
		mTextView.setText(CommonUtils.isLogin(this) ? "发表动态：" + CommConfig.getConfig().loginedUser.name : "发表动态");
		if (CommonUtils.isLogin(this))
			mTextView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mUserClickListener.onClick(CommConfig.getConfig().loginedUser);
				}
			});
		mEditText = new EditText(this);
		Button send = new Button(this);
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				FeedItem feed = new FeedItem();
				feed.id = "feed-" + System.currentTimeMillis();
				feed.text = mEditText.getText().toString();
				feed.creator = CommConfig.getConfig().loginedUser;
				feed.publishTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
				CommunityFactory.getCommSDK(PostFeedActivity.this).saveFeed(feed);
				finish();
			}
		});
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(mTextView);
		layout.addView(mEditText);
		layout.addView(send);
		setContentView(layout);
	}
}
