/*
 * Waits in the background for a login user to appear, then signals Frag_My's handler with the
 * outcome.
 */
package com.quaralin.ui;

class UserWaitThread extends Thread {
    final Frag_My fragment;

    UserWaitThread(final Frag_My fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Each empty check sleeps one second and increments loadingStep. Starting from 0, this
        // allows up to six waits, about six seconds.
        while (this.fragment.loadingStep <= 5) {
            if (this.fragment.app.getLoginUser() == null) {
                this.fragment.loadingStep++;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                this.fragment.user = this.fragment.app.getLoginUser();
                // Message 1 makes the handler run refreshAll on its own thread.
                this.fragment.handler.sendEmptyMessage(1);
                break;
            }
        }
        // Rechecked after the loop, so message 2 (updateUserView) is sent only when no user
        // arrived in time.
        if (this.fragment.app.getLoginUser() == null) {
            this.fragment.handler.sendEmptyMessage(2);
        }
    }
}
