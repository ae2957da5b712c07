// Stand-in for the Umeng simplify UI: a user's page, the "user" extra's name in a TextView
// built in code.
package com.umeng.simplify.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.umeng.comm.core.beans.CommUser;

public class UserInfoActivity extends Activity {
	TextView mTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommUser user = (CommUser) getIntent().getSerializableExtra("user");
		setTitle("个人主页");
		mTextView = new TextView(this);
		mTextView.setPadding(24, 24, 24, 24);
		mTextView.setText(user != null ? user.name : "");
		setContentView(mTextView);
	}
}
