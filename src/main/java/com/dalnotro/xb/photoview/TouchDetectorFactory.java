package com.dalnotro.xb.photoview;

import android.content.Context;
import android.os.Build;

public final class AttacherFactory {

    public static TouchDetector create(Context context, OnTouchGestureListener scaleListener) {
        TouchDetector attacher;
        // Chooses a detector by API level: below 5, 5 to 7, and 8 or higher. Whichever is chosen
        // gets the listener.
        if (Build.VERSION.SDK_INT < 5) {
            attacher = new CupcakeTouchDetector(context);
        } else if (Build.VERSION.SDK_INT < 8) {
            attacher = new EclairTouchDetector(context);
        } else {
            attacher = new FroyoTouchDetector(context);
        }
        attacher.setOnGestureListener(scaleListener);
        return attacher;
    }
}
