/*
 * Supplies drawables for the images in HTML shown in a TextView and records each image source.
 * Each getDrawable call returns an empty URLDrawable at once and starts a BitmapLoadTask. That
 * task loads the bitmap synchronously through the shared ImageLoader off the main thread. When the
 * load finishes, it posts a BitmapResizeRunnable to the TextView. The runnable reads context,
 * width, textView and totalHeight from this getter and writes totalHeight back.
 */
package com.dalnotro.xb.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalnotro.xb.widget.URLDrawable;

import java.util.ArrayList;

public class TextImageGetter implements Html.ImageGetter {
    Context context;
    TextView textView;
    public ArrayList<String> imageUrls;
    private float scale;
    /**
     * The width the image bounds are fitted to; each image ends 100 short of it.
     */
    float width;
    /**
     * Running height of the view as images arrive, zero until the first image.
     */
    int totalHeight;
    private DrawableLoadListener loadListener;

    public TextImageGetter(TextView textView, Context context, float width, float scale) {
        this.context = context;
        this.textView = textView;
        this.imageUrls = new ArrayList<String>();
        this.scale = scale;
        this.width = width;
    }

    @Override
    public Drawable getDrawable(String source) {
        URLDrawable urlDrawable = new URLDrawable(this.context);

        // The placeholder keeps its intrinsic bounds until the loaded image replaces them.
        urlDrawable.setBounds(0, 0, urlDrawable.getIntrinsicWidth(), urlDrawable.getIntrinsicHeight());

        // Sources are appended in request order, so a repeated source appears once per occurrence.
        this.imageUrls.add(source);

        new BitmapLoadTask(urlDrawable).execute(source);

        return urlDrawable;
    }

    private class DrawableLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
        private URLDrawable drawable;

        DrawableLoadListener(URLDrawable d) {
            this.drawable = d;
        }

        @Override
        public void onLoadingStarted(String source, View view) {
            super.onLoadingStarted(source, view);
        }

        @Override
        public void onLoadingFailed(String source, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
            super.onLoadingFailed(source, view, failReason);
        }

        @Override
        public void onLoadingComplete(String source, View view, Bitmap loadedImage) {
            super.onLoadingComplete(source, view, loadedImage);
            postImage(loadedImage, drawable);
        }

        @Override
        public void onLoadingCancelled(String source, View view) {
            super.onLoadingCancelled(source, view);
        }
    }

    /**
     * 后台加载图片，完成后刷新TextView
     */
    public class BitmapLoadTask extends AsyncTask<String, Object, Bitmap> {
        URLDrawable drawable;

        public BitmapLoadTask(URLDrawable drawable) {
            this.drawable = drawable;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return loadBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showBitmap(bitmap);
        }

        /**
         * Only the first parameter is used as the image path.
         */
        protected Bitmap loadBitmap(String...params) {
            String path = params[0];
            return ImageLoader.getInstance().loadImageSync(path);
        }

        protected void showBitmap(Bitmap bitmap) {
            postImage(bitmap, drawable);
        }

    }

    /**
     * Posting defers the resize to the TextView's message queue, where the view can be invalidated
     * and resized.
     */
    public void postImage(Bitmap loadedImage, URLDrawable drawable) {
        this.textView.post(new BitmapResizeRunnable(this, loadedImage, drawable));
    }


}
