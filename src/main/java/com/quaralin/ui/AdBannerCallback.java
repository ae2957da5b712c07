/*
 * Handles the ad list response for the start screen. On success, the first ad becomes Act_start's
 * adItem, its image is loaded into the splash view, and a click listener that later reads that
 * same field is attached.
 */
package com.quaralin.ui;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalnotro.xb.net.ResultCallback;
import com.dalnotro.xb.jsonentity.ADListJson;

class AdBannerCallback implements ResultCallback<ADListJson> {
    final Act_start activity;

    AdBannerCallback(final Act_start activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e, String msg) {
    }

    @Override
    public void onProgress(long total, long bytesWritten, boolean isUploading) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ADListJson result) {
        // Only index 0 is used. An empty list leaves adItem untouched and sets no click listener.
        if (result != null && result.getData().size() != 0) {
            this.activity.adItem = result.getData().get(0);
            ImageLoader.getInstance().displayImage(this.activity.adItem.imggg, this.activity.splashImage);
            this.activity.splashImage.setOnClickListener(new AdClickListener(this));
        }
    }
}
