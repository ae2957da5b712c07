package com.dalnotro.xb.photoview;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dalnotro.xb.widget.URLDrawable;

class BitmapResizeRunnable implements Runnable {
    final TextImageGetter imageGetter;
    private final Bitmap bitmap;
    private final URLDrawable drawable;

    BitmapResizeRunnable(TextImageGetter textimagegetter, Bitmap bitmap1, URLDrawable urldrawable)
    {
        imageGetter = textimagegetter;
        bitmap = bitmap1;
        drawable = urldrawable;
    }

    @Override
    public void run()
    {
        // A null bitmap leaves the placeholder and the view height unchanged.
        if (bitmap != null)
        {
            int i = (int)Math.round(bitmap.getWidth() * 1.5D);
            int j = (int)Math.round(bitmap.getHeight() * 1.5D);
            int k = (int)imageGetter.width - 100;
            // The height keeps the aspect ratio at width k. For example, a 200x100 bitmap with
            // width 720 gives i=300, j=150, k=620, l=310.
            int l = j * k / i;
            Drawable obj = new BitmapDrawable(imageGetter.context.getResources(), bitmap);
            obj.setBounds(50, 0, k, l);
            drawable.setBounds(50, 0, k, l);
            drawable.drawable = obj;
            imageGetter.textView.invalidate();
            // A totalHeight of 0 means no image has been added yet, so the height starts from the
            // current view height. Later images add on top.
            if (imageGetter.totalHeight != 0)
            {
                TextImageGetter textimagegetter = imageGetter;
                textimagegetter.totalHeight = l + textimagegetter.totalHeight;
            } else
            {
                imageGetter.totalHeight = l + imageGetter.textView.getHeight();
            }
            imageGetter.textView.setHeight(imageGetter.totalHeight);
            imageGetter.textView.setEllipsize(null);
        }
    }
}
