// Stand-in for the Umeng community SDK: location from the device's last known fix; no address
// lookup service, so addresses answer null.
package com.umeng.comm.core.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;

public class DefaultLocationImpl implements Locateable {

	@Override
	public void requestLocation(Context context, SimpleFetchListener<Location> listener) {
		Location best = null;
		try {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			for (String provider : lm.getProviders(true)) {
				Location l = lm.getLastKnownLocation(provider);
				if (l != null && (best == null || l.getTime() > best.getTime()))
					best = l;
			}
		} catch (Exception e) { // no permission or no service
		}
		answer(listener, best);
	}

	@Override
	public void getLocationAddr(Location location, SimpleFetchListener<String> listener) {
		answer(listener, null);
	}

	private static <T> void answer(final SimpleFetchListener<T> listener, final T result) {
		if (listener == null)
			return;
		listener.onStart();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onComplete(result);
			}
		});
	}
}
