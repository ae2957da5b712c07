// Stand-in for the Umeng simplify UI: the post-a-feed screen, a TextView built in code naming
// the logged-in community user; a tap on the name opens the user (PostFeedUserClickListener).
package com.umeng.simplify.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.utils.CommonUtils;
import com.umeng.common.ui.listener.FrinendClickSpanListener;

public class PostFeedActivity extends Activity {
	TextView mTextView;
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
		setContentView(mTextView);
	}
}
