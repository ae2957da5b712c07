/*
 * Leaves the start screen by launching mainIntent, with any ad extras added to it, then finishes
 * so back does not return here.
 */
package com.quaralin.ui;

class StartRunnable implements Runnable {
    final Act_start activity;

    StartRunnable(final Act_start activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.startActivity(this.activity.mainIntent);
        this.activity.finish();
    }
}
