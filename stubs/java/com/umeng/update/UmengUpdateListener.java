// Stand-in for Umeng update: result of an update check (status from UpdateStatus).
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int status, UpdateResponse response);
}
