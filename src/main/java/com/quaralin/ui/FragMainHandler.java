/*
 * Routes messages to Frag_Main on the Looper of the thread that created the handler. Code 1
 * updates the car card, code 2 updates the license card, and any other code is ignored.
 */
package com.quaralin.ui;

import android.os.Handler;
import android.os.Message;

class FragMainHandler extends Handler {
    final Frag_Main fragment;

    FragMainHandler(final Frag_Main fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.fragment.updateCarCard();
                break;
            case 2:
                this.fragment.updateLicenseCard();
                break;
        }
        super.handleMessage(msg);
    }
}
