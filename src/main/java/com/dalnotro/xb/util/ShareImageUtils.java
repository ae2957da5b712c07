package com.dalnotro.xb.util;

import android.graphics.Bitmap;

/**
 * Bitmap helpers of sharing.
 */
public class ShareImageUtils {

	private static final int THUMB_SIZE = 150;

	/**
	 * A copy at most 150 px on its longer side, as share thumbnails must be small; recycle frees
	 * the original.
	 */
	public static Bitmap toShareImage(Bitmap bitmap, boolean recycle) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		// 600×400 gives a scale of 0.25 and a 150×100 copy. Smaller bitmaps keep their size (scale
		// 1), and each side is at least 1 px.
		float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(w, h));
		Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)),
				Math.max(1, Math.round(h * scale)), true);
		// createScaledBitmap can return the same bitmap when the size is unchanged, and that one
		// must not be recycled.
		if (recycle && thumb != bitmap)
			bitmap.recycle();
		return thumb;
	}
}
