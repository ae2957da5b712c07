/*
 * Lists the saved vehicles. They are reloaded on a background thread on every resume, and results
 * come back through CarListHandler. Row taps, long-press menus and the add, sync and clear menu
 * items are handled by separate listener classes that hold this activity. After the list changes,
 * onCarListUpdated uploads cheList to the logged-in user's account; with no login, nothing is
 * sent.
 */
package com.quaralin.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dalnotro.xb.adpater.CarAdapter;
import com.dalnotro.xb.model.CheInfo;
import com.dalnotro.xb.net.CarApi;

import java.util.List;

/**
 * 常用机动车列表：最多5辆，点击查看违章，长按删除，菜单添加、清空、与账户同步
 */
public class Act_Che_List extends SherlockFragmentActivity {

	/** 列表有增删，重新读取后上传到账户 */
	static boolean needsRefresh = false;

	MyApplication session;
	Handler handler = new CarListHandler(this);
	List<CheInfo> cheList;
	CarAdapter carAdapter;
	int carCount = 0;
	TextView summaryText;
	ListView listView;
	View loadingView, noDataView;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_che_list);
		setTitle("常用车辆");
		session = MyApplication.getInstance();
		summaryText = (TextView) findViewById(R.id.txt_summary);
		listView = (ListView) findViewById(R.id.list_cars);
		loadingView = findViewById(R.id.progress_cars);
		noDataView = findViewById(R.id.txt_nocar);
		listView.setOnItemClickListener(new CarItemClickListener(this));
		listView.setOnCreateContextMenuListener(new CarContextMenuListener(this));
	}

	/** 每次回到列表都重新读取，添加车辆后回来即可看到 */
	@Override
	protected void onResume() {
		super.onResume();
		// The loading view is shown before each reload thread starts.
		loadingView.setVisibility(View.VISIBLE);
		new LoadCarsThread(this).start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("添加").setOnMenuItemClickListener(new AddCarMenuListener(this))
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		menu.add("同步").setOnMenuItemClickListener(new SyncMenuListener(this))
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		menu.add("清空").setOnMenuItemClickListener(new ClearCarMenuListener(this))
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		return true;
	}

	/** 长按菜单：组号是列表位置，0为确定删除 */
	@Override
	public boolean onContextItemSelected(android.view.MenuItem item) {
		// Item id 0 confirms the delete, and the group id passes the row position to the delete
		// thread. Other items are consumed with no action.
		if (item.getItemId() == 0)
			new DeleteCarThread(this, item.getGroupId()).start();
		return true;
	}

	/** 列表变动后上传到账户（已登录时） */
	void onCarListUpdated() {
		// Uploads whatever cheList holds at the time of the call.
		if (session.getLoginUser() != null)
			CarApi.getInstance().uploadCarInfoList(session.getLoginUser(), cheList,
					new SyncCallback(this));
	}
}
