package com.dalnotro.xb.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * A bitmap as PNG bytes (the WeChat share thumbnail).
 */
public class BitmapUtil {

	public static byte[] toByteArray(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so quality 100 has no effect. Recycling comes only after compressing.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (recycle)
			bitmap.recycle();
		return out.toByteArray();
	}
}
