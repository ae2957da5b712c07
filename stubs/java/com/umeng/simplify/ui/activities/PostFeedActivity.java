// Stand-in for the Umeng simplify UI: the post-a-feed screen, a TextView built in code naming
// the logged-in community user.
package com.umeng.simplify.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.utils.CommonUtils;

public class PostFeedActivity extends Activity {
	TextView mTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("发表动态");
		mTextView = new TextView(this);
		mTextView.setPadding(24, 24, 24, 24);
		mTextView.setText(CommonUtils.isLogin(this) ? "发表动态：" + CommConfig.getConfig().loginedUser.name : "发表动态");
		setContentView(mTextView);
	}
}
