/*
 * Sizes a loaded bitmap into the placeholder URLDrawable once the owning TextImageGetter posts it
 * to the TextView. It stretches the image from x=50 to the getter's width minus 100 and then makes
 * the TextView taller by that height. Every runnable from the same getter adds to that getter's
 * shared totalHeight.
 */
package com.dalnotro.xb.photoview;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dalnotro.xb.widget.URLDrawable;

class BitmapResizeRunnable implements Runnable {
    final TextImageGetter imageGetter;
    private final Bitmap bitmap;
    private final URLDrawable drawable;

    BitmapResizeRunnable(TextImageGetter imageGetter, Bitmap bitmap, URLDrawable drawable)
    {
        this.imageGetter = imageGetter;
        this.bitmap = bitmap;
        this.drawable = drawable;
    }

    @Override
    public void run()
    {
        // A null bitmap leaves the placeholder, the view and totalHeight unchanged.
        if (bitmap != null)
        {
            int scaledWidth = (int)Math.round(bitmap.getWidth() * 1.5D);
            int scaledHeight = (int)Math.round(bitmap.getHeight() * 1.5D);
            int right = (int)imageGetter.width - 100;
            // The height keeps the aspect ratio at the width right. For example, a 200x100 bitmap with
            // width 720 gives scaledWidth=300, scaledHeight=150, right=620, height=310.
            int height = scaledHeight * right / scaledWidth;
            Drawable image = new BitmapDrawable(imageGetter.context.getResources(), bitmap);
            image.setBounds(50, 0, right, height);
            drawable.setBounds(50, 0, right, height);
            drawable.drawable = image;
            // Invalidating redraws the text so the placeholder now shows the image.
            imageGetter.textView.invalidate();
            // Zero means no image has been added yet, so the first height is added to the view's
            // current height. Later images add to the stored total.
            if (imageGetter.totalHeight != 0)
            {
                imageGetter.totalHeight = height + imageGetter.totalHeight;
            } else
            {
                imageGetter.totalHeight = height + imageGetter.textView.getHeight();
            }
            imageGetter.textView.setHeight(imageGetter.totalHeight);
            imageGetter.textView.setEllipsize(null);
        }
    }
}
