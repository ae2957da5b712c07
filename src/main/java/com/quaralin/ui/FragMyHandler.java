/*
 * Routes messages to Frag_My on the creating thread's Looper. Code 1 runs refreshAll and code 2
 * runs updateUserView, matching the codes UserWaitThread sends; other codes do nothing.
 */
package com.quaralin.ui;

import android.os.Handler;
import android.os.Message;

class FragMyHandler extends Handler {
    final Frag_My fragment;

    FragMyHandler(final Frag_My fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.fragment.refreshAll();
                break;
            case 2:
                this.fragment.updateUserView();
                break;
        }
        super.handleMessage(msg);
    }
}
