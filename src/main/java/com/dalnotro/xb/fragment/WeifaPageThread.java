package com.dalnotro.xb.fragment;

/**
 * Reads CarWeifaFragment's first page off the main thread, then sets the list (message 2).
 */
class WeifaPageThread extends Thread {
	final CarWeifaFragment fragment;

	WeifaPageThread(CarWeifaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// refreshPage runs here, off the main thread; the list is set only through the handler.
		fragment.refreshPage();
		fragment.weifaHandler.sendEmptyMessage(2);
	}
}
