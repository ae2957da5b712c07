/*
 * Violation-code lookup. A WFDMListFragment in fl1 lists the codes that match a keyword. It starts
 * with an empty keyword and is rebuilt on each search press with the trimmed text of the box.
 * Pause and resume are reported to Baidu's statistics service.
 */
package com.quaralin.wz.che;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dalnotro.xb.fragment.WFDMListFragment;

/**
 * 违法代码查询: the violation codes, narrowed by a keyword (code or text).
 */
public class Act_WFDM extends SherlockFragmentActivity implements View.OnClickListener {

	@ViewInject(R.id.editkey) EditText keyEdit;
	@ViewInject(R.id.btnsearch) Button searchButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_wfdm);
		ViewUtils.inject(this);
		getSupportActionBar().setTitle("违法代码查询");
		searchButton.setOnClickListener(this);
		// An empty keyword on first display.
		loadFragment("");
	}

	/**
	 * Each call replaces the fragment with a new one rather than updating it, so the previous
	 * list's scroll state is lost. The second argument is always "".
	 */
	void loadFragment(String k) {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl1, new WFDMListFragment(this, "", k)).commit();
	}

	@Override
	public void onClick(View v) {
		// Trimmed, so " 1301 " searches for "1301"; blank input brings back the empty-keyword
		// list.
		loadFragment(keyEdit.getText().toString().trim());
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.baidu.mobstat.StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.baidu.mobstat.StatService.onResume(this);
	}
}
