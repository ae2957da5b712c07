package com.dalnotro.xb.fragment;

/**
 * Reads CarWeifaFragment's next page off the main thread, then refreshes the list (message 3).
 */
class LoadMoreThread extends Thread {
	final CarWeifaFragment fragment;

	LoadMoreThread(CarWeifaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// refreshPage runs on this thread. Message 3 is sent only after it returns.
		fragment.refreshPage();
		fragment.weifaHandler.sendEmptyMessage(3);
	}
}
