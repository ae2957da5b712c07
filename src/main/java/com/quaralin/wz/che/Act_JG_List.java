/*
 * Shows a list of institutions in a fragment, filtered by a category id from the launching intent
 * and by an area index. Category and area are picked from one shared drop-down popup. onCreate
 * builds that popup and its ListView, then calls loadFragment. loadFragment puts either an error
 * fragment or a JGListFragment into the fl1 container, depending on whether a network is
 * available. Each button click refills the same popup list with its own adapter and item listener.
 * The search callbacks only show toasts.
 */
package com.quaralin.wz.che;

import com.quaralin.ui.MyApplication;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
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
import com.dalnotro.xb.fragment.JGListFragment;
import com.dalnotro.xb.util.NetworkUtils;

public class Act_JG_List extends SherlockFragmentActivity implements SearchView.OnQueryTextListener,
SearchView.OnSuggestionListener  {
	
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
	
	/**
	 * One popup serves both the category and the area buttons; NavClick swaps the content of its
	 * ListView on each click.
	 */
	PopupWindow popupWindow;
	ListView listView;
	
	/**
	 * Built lazily on the first category click, together with categoryIds. Item i of the adapter
	 * matches categoryIds[i] only while the two array resources have the same length and order.
	 */
	ArrayAdapter<String> categoryAdapter;
	int[] categoryIds;
	ArrayAdapter<String> areaAdapter;
	ArrayAdapter<String> sortAdapter;
	private SuggestAdapter suggestAdapter;
	
	
	/**
	 * The category passed to the list fragment. It is 0 unless the launching intent carries a cid
	 * extra.
	 */
	int categoryId =0;
	/**
	 * The area index passed to the list fragment, starting at the first entry.
	 */
	int areaIndex =0 ;
	
	int sortIndex = 0;
	
	/**
	 * Cursor columns for search suggestions: the row id and the single text column that
	 * SuggestAdapter binds.
	 */
	private static final String[] suggestColumns = {
		BaseColumns._ID,   
		SearchManager.SUGGEST_COLUMN_TEXT_1
	};
    
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.act_jg_list);
        // Must run after setContentView so the annotated views exist to be found; until then the
        // @ViewInject fields are null.
        ViewUtils.inject(this);
        Intent intent = getIntent();
        if(intent!=null)
        {
        	// A missing cid extra returns the default, so categoryId stays 0.
        	categoryId = intent.getIntExtra("cid", 0);
        }
        getSupportActionBar().setTitle("交管办理机构大全");
        app = (MyApplication)getApplication();
        // Must be assigned before loadFragment runs at the end of onCreate, which begins a
        // transaction on it.
        fragmentManager = getSupportFragmentManager();
        
        RelativeLayout layout=(RelativeLayout) getLayoutInflater().inflate(R.layout.popup_buy, null);
        
        // Popup width in pixels is half the display width plus 50. For example, a 720 px wide
        // display gives 410 px.
        int width = getWindowManager().getDefaultDisplay().getWidth()/2 + 50;
        // The final true makes the popup focusable, so it takes key input while it is shown.
        popupWindow=new PopupWindow(layout, width,ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_dealdetail_price));
        listView = (ListView)layout.findViewById(R.id.list);
        loadFragment();
	}
	
	@OnClick({R.id.btn_category,R.id.btn_area,R.id.btn_sort})
	public void NavClick(View v){
		// The sort button is bound too, but it has no case, so its click reaches default and shows
		// nothing.
		switch (v.getId()) {
		case R.id.btn_category:
			if(categoryAdapter==null)
			{
				categoryAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,
						getResources().getStringArray(R.array.JGType));
				categoryIds = getResources().getIntArray(R.array.JGTypeid);
			}
			// The adapter and listener are reset on every click because the same ListView serves
			// both menus.
			listView.setAdapter(categoryAdapter);
			popupWindow.showAsDropDown(categoryButton, 0, 0);
			listView.setOnItemClickListener(categoryClickListener);
			break;
		case R.id.btn_area:
			if(areaAdapter==null)
			{
				areaAdapter =  new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,
						getResources().getStringArray(R.array.ArrArea));
			}
			listView.setAdapter(areaAdapter);
			popupWindow.showAsDropDown(areaButton, 0, 0);
			listView.setOnItemClickListener(areaClickListener);
			break;
			
		default:
			break;
		}
	}

	/**
	 * Field initialisers run during construction, before onCreate, so these listeners receive the
	 * activity instance before any view exists.
	 */
	private AdapterView.OnItemClickListener categoryClickListener = new CategoryItemClickListener(Act_JG_List.this);
	
	private AdapterView.OnItemClickListener areaClickListener = new AreaItemClickListener(Act_JG_List.this);
	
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
		// A new transaction is started on each call, because a FragmentTransaction can be
		// committed only once.
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
		// With no network, the error fragment takes the fl1 slot instead of the list.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			HttpErrorFragment erFragment = new HttpErrorFragment();
			fragmentTransaction.replace(R.id.fl1, erFragment);
		} else {
			JGListFragment listFragment = new JGListFragment(this,areaIndex,categoryId);
			// The ascending flag is set before the fragment is added to the transaction.
			listFragment.asc = true;
			fragmentTransaction.replace(R.id.fl1, listFragment);
		}
		// Allowing state loss lets this commit run even after the activity state has been saved.
		// The cost is that the swap can be lost on restore.
		fragmentTransaction.commitAllowingStateLoss();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds no items; returning true still lets the menu be displayed.
		return true;
	}
	
	@Override
	public boolean onSuggestionSelect(int position) {
		return false;
	}

	@Override
	public boolean onSuggestionClick(int position) {
		// Only shows a toast; nothing is looked up for the chosen position.
		Toast.makeText(this, "Suggestion clicked: ", Toast.LENGTH_LONG).show();
        return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Shows the query in a toast; no search is performed.
		Toast.makeText(this, "You searched for: " + query, Toast.LENGTH_LONG).show();
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
    	// Returning false leaves text changes to the SearchView's default handling.
    	return false;
	}
	
	/**
	 * Turns suggestion cursor rows into single-line text items.
	 */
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
			// The index is looked up on every bind. A cursor without this column gives -1, and the
			// getString call then throws.
			final int textIndex = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
			final String text = cursor.getString(textIndex);
			tv.setText(text);
		}
	}
}
