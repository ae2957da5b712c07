package com.dalnotro.xb.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Placeholder drawable of an html image: draws nothing until the loaded image is put in drawable.
 */
public class URLDrawable extends BitmapDrawable {

	public Drawable drawable;

	public URLDrawable(Context context) {
		// The bitmap is null, so the base class holds no image of its own and only draw below
		// paints anything.
		super(context.getResources(), (Bitmap) null);
	}

	@Override
	public void draw(Canvas canvas) {
		// Until drawable is set nothing is drawn, and it draws with its own bounds rather than
		// this one's.
		if (drawable != null) {
			drawable.draw(canvas);
		}
	}
}
