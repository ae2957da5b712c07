/*
 * Shows the stored cars in a list and refreshes each one's query results. Every onResume starts a
 * CarLoadThread with this activity. CarLoadTask runs buildCarList in the background, then showCars
 * on the UI thread, which replaces carList, rebuilds the adapter and updates the count tip. A
 * context-menu item with id 0 deletes a car through CarManager and the adapter. The options menu
 * offers refresh, add and clear-all, each backed by its own listener class.
 */
package com.quaralin.wz.che;

import com.quaralin.ui.MyApplication;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dalnotro.xb.adpater.CarAdapter;
import com.dalnotro.xb.manager.CarManager;
import com.dalnotro.xb.manager.WeiFaManager;
import com.dalnotro.xb.model.CarExtend;
import com.dalnotro.xb.model.CheSimInfo;
import com.dalnotro.xb.model.CheWeiFaItem;

import java.util.ArrayList;
import java.util.List;

public class Act_WfChe_List extends SherlockFragmentActivity    {
	FragmentTransaction fragmentTransaction;
	@ViewInject(R.id.listView1)
	ListView listView;
	FragmentManager fragmentManager;
	AlertDialog alertDialog;
	MyApplication app;
	ActionBar actionBar;
	List<CarExtend> carList;
	/**
	 * Mirrors carList.size() and is shown in the tip text together with the five-car limit.
	 */
	int carCount;
	DbUtils dbUtils;
	CarAdapter carAdapter;
	
	@ViewInject(R.id.delivery_tip)
	TextView tipText;
	
	@ViewInject(R.id.view_loading)
	LinearLayout loadingView;
	@ViewInject(R.id.view_load_fail)
	LinearLayout loadFailView;

	private ProgressDialog progressDialog;
	private NetworkInfo networkInfo;
	
	boolean firstLoad = true;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new LoadHandler(Act_WfChe_List.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_wfche_list);
		ViewUtils.inject(this);
		getIntent();

		app = (MyApplication)getApplication();
		actionBar = getSupportActionBar();
		actionBar.setTitle("车辆违章查询");
		carList = new ArrayList<CarExtend>();
		
		// Item clicks and context-menu creation are handled by separate classes given this
		// activity.
		listView.setOnItemClickListener(new CarItemClickListener(this));
		listView.setOnCreateContextMenuListener(new CarContextMenuCreator(this));
		fragmentManager = getSupportFragmentManager();
	}

	@Override
	public void onPause() {
		super.onPause();
		com.baidu.mobstat.StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.baidu.mobstat.StatService.onResume(this);

		// A reload starts on every resume, including the first one after onCreate and each return
		// from another screen.
		new CarLoadThread(Act_WfChe_List.this).start();
	}

    @Override
    public boolean onContextItemSelected(MenuItem item) {
       //获得当前项的的信息
        int groupId = item.getGroupId();
        // Item id 0 is the delete action; other items fall through to the default handling.
        if(item.getItemId()==0)
		{
			CarExtend car = (CarExtend)carAdapter.getItem(groupId);
			CarManager.getInstance().deleteCar(car);

			carAdapter.removeCar(car);
			// The count is read from carList, which showCars handed to the adapter. It drops only
			// if removeCar edits that same list object.
			carCount = carList.size();
			tipText.setText("常用机动车【"+carCount+"】辆,最多可设置5辆");
		}
		
		return super.onContextItemSelected(item);
    }

	/**
	 * A raw AsyncTask: the first execute argument must be a List<CarExtend>, and the result is
	 * cast back to that type.
	 */
	public class CarLoadTask extends AsyncTask
	{
		private boolean refresh;

		public CarLoadTask()
		{
			// A task built without arguments counts as a refresh.
			this.refresh=true;
		}
		
		public CarLoadTask(boolean refresh)
		{
			this.refresh=refresh;
		}
		
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the background work: shows the loading view and hides
			// any earlier failure view.
			loadingView.setVisibility(View.VISIBLE);
			loadFailView.setVisibility(View.GONE);
			super.onPreExecute();
		}
		
		
		@Override
		protected Object doInBackground(Object... params) {

			// The unchecked cast fails at runtime if the first argument is not a list of cars.
			return buildCarList((List<CarExtend>) params[0]);
		}

		@Override
		protected void onPostExecute(Object result) {
			showCars((List<CarExtend>) result);
		}

		/**
		 * Runs off the UI thread. Each car's violations are queried and the car saved again (kept as
		 * stored when the query fails), and results come back in input order. An empty input gives an
		 * empty list.
		 */
		protected List<CarExtend> buildCarList(List<CarExtend>... carList) {
			List<CarExtend> data = new ArrayList<CarExtend>();
			for (CarExtend car : carList[0]) {
				// Queries run one after another, so the time taken grows with the number of cars.
				List<CheWeiFaItem> cheWeiFaItems = WeiFaManager.getInstance().queryWeiFa(car);

				CheSimInfo cheInfo = new CheSimInfo(car.getHphm(),car.getHpzl(),car.getSyr());
				// For example, three cars whose second query returns null give [saved first,
				// original second, saved third].
				data.add(cheWeiFaItems == null ? car : CarManager.getInstance().saveCar(cheInfo ,true,cheWeiFaItems));
			}
			
			return data;
		}
		
		protected void showCars(List<CarExtend> result)
		{
			super.onPostExecute(result);

			// The field is replaced, not edited in place, so a new adapter is built to point at
			// the new list.
			carList = result;

			carAdapter = new CarAdapter(Act_WfChe_List.this,carList);
			carCount = carList.size();
			tipText.setText("常用机动车【"+carCount+"】辆,最多可设置5辆");
			listView.setAdapter(carAdapter);
			
			// Loading and failure views are both hidden once the list is shown.
			loadingView.setVisibility(View.GONE);
			loadFailView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Each entry is shown in the action bar with its text when there is room.
		menu.add("刷新违章").setOnMenuItemClickListener(new RefreshMenuClickListener(Act_WfChe_List.this)).setShowAsAction(
				MenuItem.SHOW_AS_ACTION_IF_ROOM
				| MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		
		menu.add("增加").setOnMenuItemClickListener(new AddCarMenuClickListener(Act_WfChe_List.this)).setShowAsAction(
				MenuItem.SHOW_AS_ACTION_IF_ROOM
				| MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		menu.add("清除全部").setOnMenuItemClickListener(new ClearAllMenuClickListener(Act_WfChe_List.this)).setShowAsAction(
				MenuItem.SHOW_AS_ACTION_IF_ROOM
				| MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return true;
	}
}
