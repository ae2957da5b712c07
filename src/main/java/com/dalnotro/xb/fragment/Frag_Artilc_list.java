/*
 * Shows the news list, or an error page when there is no network, in the fl1 container of its
 * layout. onCreateView takes the activity's fragment manager and calls showNews; pause and resume
 * are reported to StatService.
 */
package com.dalnotro.xb.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.quaralin.ui.MyApplication;
import com.quaralin.ui.R;
import com.dalnotro.xb.util.NetworkUtils;

public class Frag_Artilc_list extends SherlockFragment {

	SherlockFragmentActivity activity;

	MyApplication app;

	FrameLayout container;

	FragmentManager fragmentManager;

	FragmentTransaction transaction;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.act_article_list, null);
		ViewUtils.inject(this, view);
		activity = (SherlockFragmentActivity) getActivity();
		
		fragmentManager = activity.getSupportFragmentManager();

		showNews();
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	void showNews() {
		// A new transaction each call; the fade animations are set before replace so they apply to
		// the swap.
		transaction = fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);

		if (!NetworkUtils.isNetworkAvailable(activity)) {
			HttpErrorFragment fragment = new HttpErrorFragment();
			transaction.replace(R.id.fl1, fragment);
		} else {
			NewsListFragment fragment = new NewsListFragment(0, true);
			transaction.replace(R.id.fl1, fragment);
		}

		// commitAllowingStateLoss lets the swap go through even after the activity saved its
		// state, where commit would throw.
		transaction.commitAllowingStateLoss();
	}
}
