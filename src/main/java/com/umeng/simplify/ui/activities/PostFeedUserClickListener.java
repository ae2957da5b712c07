/*
 * Opens UserInfoActivity from the post-feed activity whenever a clicked user is reported, passing
 * that user along as an intent extra.
 */
package com.umeng.simplify.ui.activities;

import android.content.Intent;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.common.ui.listener.FrinendClickSpanListener;

class PostFeedUserClickListener implements FrinendClickSpanListener {
    final PostFeedActivity postFeedActivity;

    PostFeedUserClickListener(PostFeedActivity postFeedActivity) {
        this.postFeedActivity = postFeedActivity;
    }

    @Override
    public void onClick(CommUser user) {
        Intent intent = new Intent(postFeedActivity, UserInfoActivity.class);
        // Whatever reads this extra must use the same "user" key.
        intent.putExtra("user", user);
        postFeedActivity.startActivity(intent);
    }
}
