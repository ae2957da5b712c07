package com.dalnotro.xb.photoview;

/**
 * The scroller calls of a fling, whatever scroller does them.
 */
public abstract class ScrollerProxy {

	public abstract boolean computeScrollOffset();

	/**
	 * Offsets run from min to max; over is the overscroll allowed.
	 */
	public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
			int minY, int maxY, int overX, int overY);

	public abstract void forceFinished(boolean finished);

	public abstract boolean isFinished();

	public abstract int getCurrX();

	public abstract int getCurrY();
}
