// Stand-in for the Umeng community SDK: a location provider.
package com.umeng.comm.core.location;

import android.content.Context;
import android.location.Location;

import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;

public interface Locateable {
	void requestLocation(Context context, SimpleFetchListener<Location> listener);

	void getLocationAddr(Location location, SimpleFetchListener<String> listener);
}
