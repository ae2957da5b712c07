/*
 * Lists the user's orders in a fragment, filtered by an order state picked from a drop-down. The
 * activity closes itself when the application holds no CheInfo. onCreate checks that first; only
 * then does it build the shared popup and list and call loadFragment. loadFragment puts an error
 * fragment or an OrderListFragment into fl1, depending on network availability. Only the category
 * button has a branch in NavClick, and it lazily loads the state names with their parallel id
 * array.
 */
package com.quaralin.wz.che;

import com.quaralin.ui.MyApplication;
import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.widget.SearchView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dalnotro.xb.fragment.HttpErrorFragment;
import com.dalnotro.xb.fragment.OrderListFragment;
import com.dalnotro.xb.util.NetworkUtils;

public class Act_MyOrder_List extends SherlockFragmentActivity implements SearchView.OnQueryTextListener,
SearchView.OnSuggestionListener {
	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;
	FrameLayout frameLayout;
	@ViewInject(R.id.refreshImg)
	ImageView refreshImage;
	MyApplication app;
	@ViewInject(R.id.local_locationTv)
	TextView locationText;

	@ViewInject(R.id.btn_category)
	Button categoryButton;
	@ViewInject(R.id.btn_area)
	Button areaButton;
	@ViewInject(R.id.btn_sort)
	Button sortButton;

	PopupWindow popupWindow;
	ListView listView;

	/**
	 * Created on the first category click from the order-state string array. categoryIds holds the
	 * matching ids at the same positions.
	 */
	ArrayAdapter<String> categoryAdapter;
	int[] categoryIds;
	ArrayAdapter<String> areaAdapter;
	ArrayAdapter<String> sortAdapter;
	private SuggestAdapter suggestAdapter;


	/**
	 * Never read from an intent here, so the fragment always starts with category 0 and area 0.
	 */
	int categoryId =0;
	int areaIndex =0 ;

	int sortIndex = 0;

	private static final String[] suggestColumns = {
		BaseColumns._ID,   
		SearchManager.SUGGEST_COLUMN_TEXT_1
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_order_list);
		ViewUtils.inject(this);
		app = (MyApplication)getApplication();
		// finish() does not end onCreate. The else branch keeps the popup and fragment setup from
		// running for a closing activity.
		if(app.getCheInfo()==null)
		{
			finish();
		}
		else
		{
			getSupportActionBar().setTitle("我的订单");

			fragmentManager = getSupportFragmentManager();
            RelativeLayout layout=(RelativeLayout) getLayoutInflater().inflate(R.layout.popup_buy, null);
            // Half the display width plus 50 px. For example, 1080 px gives 590 px.
            int width = getWindowManager().getDefaultDisplay().getWidth()/2 + 50;
            popupWindow=new PopupWindow(layout, width,ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_dealdetail_price));
            listView = (ListView)layout.findViewById(R.id.list);
            // Runs only when CheInfo exists, after fragmentManager is set, which it needs.
            loadFragment();
		}
	}

	@OnClick({R.id.btn_category,R.id.btn_area,R.id.btn_sort})
	public void NavClick(View v){
		// Only the category click opens the popup; area and sort clicks fall to default.
		switch (v.getId()) {
		case R.id.btn_category:
			if(categoryAdapter==null)
			{
				categoryAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,
						getResources().getStringArray(R.array.OrderState));
				categoryIds = getResources().getIntArray(R.array.OrderStateid);
			}
			// The adapter and listener are set on each click, since the popup list is shared.
			listView.setAdapter(categoryAdapter);
			popupWindow.showAsDropDown(categoryButton, 0, 0);
			listView.setOnItemClickListener(categoryClickListener);
			break;
		default:
			break;
		}
	}

	/**
	 * Created during construction with this activity, before onCreate runs.
	 */
	private AdapterView.OnItemClickListener categoryClickListener = new OrderCategoryClickListener(Act_MyOrder_List.this);

	private AdapterView.OnItemClickListener areaClickListener = new OrderAreaClickListener(Act_MyOrder_List.this);

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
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

	void loadFragment()
	{
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
		// Offline, the error fragment is shown in fl1 instead of the order list.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			HttpErrorFragment erFragment = new HttpErrorFragment();
			fragmentTransaction.replace(R.id.fl1, erFragment);
		} else {
			// Receives the current area index and category id, both 0 until something changes
			// them.
			OrderListFragment listFragment = new OrderListFragment(this,areaIndex,categoryId);
			listFragment.asc = true;
			fragmentTransaction.replace(R.id.fl1, listFragment);
		}

		// A commit that tolerates an already-saved instance state; the swap may be dropped on
		// restore.
		fragmentTransaction.commitAllowingStateLoss();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onSuggestionSelect(int position) {
		return false;
	}

	@Override
	public boolean onSuggestionClick(int position) {
		// Only a toast; the clicked position is not used.
		Toast.makeText(this, "Suggestion clicked: ", Toast.LENGTH_LONG).show();
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Echoes the query in a toast without searching.
		Toast.makeText(this, "You searched for: " + query, Toast.LENGTH_LONG).show();
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// False leaves text changes to the SearchView's own handling.
		return false;
	}

	private class SuggestAdapter extends CursorAdapter {

		public SuggestAdapter(Context context, Cursor c) {
			super(context, c, 0);
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(context);
			return inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}

		@Override
		public void bindView(View v, Context context, Cursor cursor) {
			TextView tv = (TextView) v;
			// Finds the text column per row; a cursor lacking it yields index -1, and getString
			// fails.
			final int textIndex = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
			final String text = cursor.getString(textIndex);
			tv.setText(text);
		}
	}
}
