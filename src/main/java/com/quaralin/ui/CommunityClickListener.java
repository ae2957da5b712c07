/*
 * When clicked, opens the community screen through the application's community SDK, passing the
 * application as context.
 */
package com.quaralin.ui;

import android.view.View;

class CommunityClickListener implements View.OnClickListener {
    final Frag_Main fragment;

    CommunityClickListener(final Frag_Main fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.app.communitySdk.openCommunity(this.fragment.app);
    }
}
