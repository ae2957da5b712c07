/*
 * Shows a searchable list for one category. onCreate takes the category id and the title from the
 * cid and cname extras, then calls loadFragment. loadFragment fills fl1 with an error fragment
 * when offline, or with a YeWuListFragment built from categoryId and key. The search button's
 * listener is a separate class given this activity. key starts as null.
 */
package com.quaralin.wz.che;

import com.quaralin.ui.MyApplication;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dalnotro.xb.fragment.HttpErrorFragment;
import com.dalnotro.xb.fragment.YeWuListFragment;
import com.dalnotro.xb.model.CheInfo;
import com.dalnotro.xb.util.NetworkUtils;

public class Act_YeWu_list extends SherlockFragmentActivity {
	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;
	FrameLayout frameLayout;
	MyApplication app;
	CheInfo cheInfo;

	String sourceName;
	String key;

	@ViewInject(R.id.btnsearch)
	Button searchButton;
	@ViewInject(R.id.progressBar1)
	ProgressBar progressBar;
	@ViewInject(R.id.editkey)
	EditText keyEdit;

	int categoryId;
	String categoryName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_yewulist);
		ViewUtils.inject(this);
		Intent intent = getIntent();
		if(intent.hasExtra("cid"))
		{
			// A missing cid leaves categoryId at 0. The default 1 applies only when the extra
			// exists but is not an int.
			categoryId = intent.getIntExtra("cid",1);
		}
		if(intent.hasExtra("cname"))
		{
			categoryName = intent.getStringExtra("cname");
		}
		app = (MyApplication)getApplication();

		fragmentManager = getSupportFragmentManager();

		// Without a cname extra the title is set to null.
		getSupportActionBar().setTitle(categoryName);
		
		loadFragment();

		// The listener is attached after the first load, so the initial list always uses the
		// starting key.
		searchButton.setOnClickListener(new SearchClickListener(this));
	} 

	@Override
	public void onPause() {
		super.onPause();
		com.baidu.mobstat.StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.baidu.mobstat.StatService.onResume(this);
	}

	void loadFragment() {
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
		// Offline, the error fragment replaces fl1 instead of the list.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			HttpErrorFragment erFragment = new HttpErrorFragment();
			fragmentTransaction.replace(R.id.fl1, erFragment);
		} else {
			YeWuListFragment listFragment = new YeWuListFragment(categoryId,key);
			// The tag is the current time in milliseconds, so each replacement gets a distinct
			// tag.
			fragmentTransaction.replace(R.id.fl1, listFragment,System.currentTimeMillis()+"");
		}
		
		// Tolerates an already-saved state, so a later reload can still commit; the swap may be
		// lost on restore.
		fragmentTransaction.commitAllowingStateLoss();
	}

}
