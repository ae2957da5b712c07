/*
 * Adapts android.widget.Scroller to the ScrollerProxy interface by passing each call unchanged to
 * one Scroller built from the given context.
 */
package com.dalnotro.xb.photoview;

import android.content.Context;
import android.widget.Scroller;

public class FlingScroller extends ScrollerProxy {
    private final Scroller scroller;

    public FlingScroller(Context context) {
        this.scroller = new Scroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        // Advances the fling and returns true while it is still moving. Callers read getCurrX and
        // getCurrY after each true result.
        return this.scroller.computeScrollOffset();
    }

    // overX and overY are not supported by Scroller and are ignored
    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    @Override
    public void forceFinished(boolean finished) {
        // Passing true stops the fling at its current position.
        this.scroller.forceFinished(finished);
    }

    @Override
    public boolean isFinished() {
        return this.scroller.isFinished();
    }

    @Override
    public int getCurrX() {
        return this.scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return this.scroller.getCurrY();
    }
}
