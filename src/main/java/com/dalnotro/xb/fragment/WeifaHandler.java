package com.dalnotro.xb.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * MyCarWeifaFragment's list updates on the main thread: what 1 the query's records are saved
 * (show them from the first page), 2 the first page is read, 3 a further page is read.
 * CarWeifaFragment's the same, with its own members.
 */
class WeifaHandler extends Handler {
	final MyCarWeifaFragment fragment;
	final CarWeifaFragment carFragment;

	WeifaHandler(MyCarWeifaFragment fragment) {
		this.fragment = fragment;
		this.carFragment = null;
	}

	WeifaHandler(CarWeifaFragment fragment) {
		this.fragment = null;
		this.carFragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// A handler built for CarWeifaFragment handles its messages apart, since its members
		// differ.
		if (carFragment != null) {
			handleCarMessage(msg.what);
			return;
		}
		switch (msg.what) {
		case 1:
			fragment.pageNo = 1;
			fragment.showSummary();
			fragment.listener.onCarExtendLoaded(fragment.carExtend);
			break;
		case 2:
			// Falls through to 3: the first page also sets the adapter, then both refresh it.
			fragment.listView.setAdapter(fragment.adapter);
		case 3:
			fragment.adapter.notifyDataSetChanged();
			fragment.finishLoading();
			// 下一页，没有了就不再显示"查看更多"
			fragment.pageNo++;
			// With totalPages 3, reading page 3 makes pageNo 4 and turns pull-up loading off.
			fragment.listView.setPullLoadEnable(fragment.pageNo <= fragment.totalPages);
			break;
		}
	}

	private void handleCarMessage(int what) {
		CarWeifaFragment f = carFragment;
		if (what == 1) {
			f.pageNo = 1;
			f.showSummary();
			return;
		}
		if (what == 2)
			f.listView.setAdapter(f.adapter);
		// Here the adapter may still be null.
		if (f.adapter != null)
			f.adapter.notifyDataSetChanged();
		f.finishLoading();
		f.pageNo++;
		// With pageCount 2, reading page 2 makes pageNo 3 and hides further loading.
		f.listView.setPullLoadEnable(f.pageNo <= f.pageCount);
	}
}
