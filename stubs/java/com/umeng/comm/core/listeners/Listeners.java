// Stand-in for the Umeng community SDK: the listener types of the SDK.
package com.umeng.comm.core.listeners;

public class Listeners {

	public interface FetchListener<T> {
		void onStart();

		void onComplete(T response);
	}

	public static abstract class SimpleFetchListener<T> implements FetchListener<T> {
		@Override
		public void onStart() {
		}

		@Override
		public void onComplete(T response) {
		}
	}

	public interface OnItemViewClickListener<T> {
		void onItemClick(int position, T item);
	}

	public interface OnResultListener {
		void onResult(int status);
	}
}
