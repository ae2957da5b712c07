package com.dalnotro.xb.fragment;

/**
 * Starts the auto-scroll again once the fragment is shown again after a pause, for as long as it
 * is attached.
 */
class GalleryScrollThread extends Thread {
	final GalleryFragment fragment;

	GalleryScrollThread(GalleryFragment fragment) {
		this.fragment = fragment;
		// A daemon thread never keeps the process alive.
		setDaemon(true);
	}

	@Override
	public void run() {
		// Polls every 1.5 s. It ends when the fragment is detached or the thread is interrupted.
		while (fragment.getActivity() != null) {
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e) {
				return;
			}
			GalleryFragment.AutoScrollTask task = fragment.scrollTask;
			if (fragment.isResumed() && !task.running) {
				// notifyAll needs the task's monitor. A thread waiting on the task wakes and sees
				// running set to true.
				synchronized (task) {
					task.running = true;
					task.notifyAll();
				}
			}
		}
	}
}
