/*
 * Chooses a touch detector by platform API level (below 5, 5 to 7, or 8 and above), sets the
 * listener on it and returns it.
 */
package com.dalnotro.xb.photoview;

import android.content.Context;
import android.os.Build;

public final class TouchDetectorFactory {

    public static TouchDetector create(Context context, OnTouchGestureListener listener) {
        TouchDetector detector;
        if (Build.VERSION.SDK_INT < 5) {
            detector = new CupcakeTouchDetector(context);
        } else if (Build.VERSION.SDK_INT < 8) {
            detector = new EclairTouchDetector(context);
        } else {
            detector = new FroyoTouchDetector(context);
        }
        detector.setOnGestureListener(listener);
        return detector;
    }
}
