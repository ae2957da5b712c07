/*
 * Lists coupons filtered by category, area, sort order and a search keyword, and shows the user's
 * resolved address. Four fields hold the current filter; each drop-down pick or search submit
 * changes one of them and calls replaceFragment, which swaps in a new list fragment built from all
 * four, or an error fragment when there is no network. One PopupWindow and one ListView serve all
 * three filter buttons, and NavClick swaps the adapter and click listener before each showing. The
 * address label is filled at start when a location is already cached, and again on each refresh
 * tap.
 */
package com.quaralin.wz.che;

import com.quaralin.ui.MyApplication;
import android.app.SearchManager;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.comm.core.listeners.Listeners;
import com.dalnotro.xb.fragment.CouponListFragment;
import com.dalnotro.xb.fragment.HttpErrorFragment;
import com.dalnotro.xb.util.NetworkUtils;

public class Act_CouponList extends SherlockFragmentActivity implements
        SearchView.OnQueryTextListener {
    FragmentManager fragmentManager;
    FragmentTransaction transaction;
    FrameLayout container;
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
    PopupWindow popup;
    ListView listView;
    ArrayAdapter<String> categoryAdapter;
	/**
	 * Filled with the CouponTypeid ids when the category adapter is first built; a category pick
	 * stores the id at the row's position.
	 */
	int[] categoryIds;
    ArrayAdapter<String> areaAdapter;
    ArrayAdapter<String> sortAdapter;
    Listeners.SimpleFetchListener<Location> locationListener;
    private static final String[] suggestColumns = {
            BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1
    };

    /**
     * This is the current filter state. Every replaceFragment call passes all four values, so a
     * selection or search changes one of them and keeps the rest.
     */
    int categoryId = 0;
    int areaId = 0;
    int sortId = 0;
    String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("电子券兑换中心");
        setContentView(R.layout.act_coupon_list);
        ViewUtils.inject(this);
        Intent intent = getIntent();
        if (intent != null) {
            // A caller may preselect a category through the "cid" extra. When the extra is absent,
            // 0 is used.
            categoryId = intent.getIntExtra("cid", 0);
        }

        app = (MyApplication)getApplication();
        fragmentManager = getSupportFragmentManager();

        RelativeLayout layout = (RelativeLayout)getLayoutInflater().inflate(
                R.layout.popup_buy, null);

        // The width is a third of the screen plus 50 px, e.g. 1080/3 + 50 = 410 px on a 1080-wide
        // display. Passing focusable as true lets the list take touches and lets the back key
        // close the popup.
        popup = new PopupWindow(layout, getWindowManager().getDefaultDisplay()
                .getWidth() / 3 + 50, LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.bg_dealdetail_price));
        // This single list view is shared by all three filters.
        listView = (ListView)layout.findViewById(R.id.list);

        // The address lookup runs at start only when the application already holds a cached
        // location.
        if (app.getLocation() != null) { // 获取缓存中的位置
            requestLocation();
        }

        locationListener = new Listeners.SimpleFetchListener<Location>() {

            @Override
            public void onComplete(Location response) {
            }
        };

        refreshImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A refresh tap spins the icon and asks again with whatever location the
                // application currently holds.
                Animation rotate = AnimationUtils.loadAnimation(
                        Act_CouponList.this, R.anim.rotate);
                refreshImage.startAnimation(rotate);
                requestLocation(); // 请求定位
            }
        });
        replaceFragment();
    }

    /**
     * Resolves the application's stored location to an address string through its location service
     * and writes the address into the location label. A null address leaves the previous text in
     * place.
     */
    void requestLocation() { // 请求定位服务
        app.locationSdk
                .getLocationAddr(app.getLocation(),
                        new Listeners.SimpleFetchListener<String>() {

                            @Override
                            public void onComplete(String address) {
                                if (address != null) {
                                    locationText.setText(address);
                                }
                            }
                        });
    }

    void loadCouponTypes() {
    	String[] common = getResources().getStringArray(R.array.CouponType);
    }

    @OnClick({
            R.id.btn_category, R.id.btn_area, R.id.btn_sort
    })
    public void NavClick(View v) {
        switch (v.getId()) {
            case R.id.btn_category: { // 分类

                // Adapters are created on the first tap and then reused. The category ids are
                // loaded at the same moment so that positions in CouponType and CouponTypeid line
                // up.
                if (categoryAdapter == null) {
                    categoryAdapter = new ArrayAdapter<String>(Act_CouponList.this, android.R.layout.simple_list_item_1,
                    		getResources().getStringArray(R.array.CouponType));
                    categoryIds = getResources().getIntArray(R.array.CouponTypeid);
                }
                
                listView.setAdapter(categoryAdapter);
                popup.showAsDropDown(categoryButton, 0, 0);
                // The listener is replaced on every showing because the same list view serves all
                // three filters.
                listView.setOnItemClickListener(categoryClickListener);
            }
                break;
            case R.id.btn_area: { // 区域

                if (areaAdapter == null) {
                    areaAdapter = new ArrayAdapter<String>(Act_CouponList.this, android.R.layout.simple_list_item_1,
                    		getResources().getStringArray(R.array.ArrArea));
                }
                listView.setAdapter(areaAdapter);
                popup.showAsDropDown(areaButton, 0, 0);
                listView.setOnItemClickListener(areaClickListener);
            }
                break;
            case R.id.btn_sort: { // 排序

                if (sortAdapter == null) {
                    sortAdapter = new ArrayAdapter<String>(Act_CouponList.this, android.R.layout.simple_list_item_1,
                    		getResources().getStringArray(R.array.ArrSort));
                }
                listView.setAdapter(sortAdapter);
                popup.showAsDropDown(sortButton, 0, 0);
                listView.setOnItemClickListener(sortClickListener);
            }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds a fresh fragment for fl1 from the current filters each time rather than updating the
     * existing one. With no network, the HTTP error fragment is shown instead and the filters are
     * not used.
     */
    void replaceFragment() {
        transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out); // 屏幕切换动画
        if (!NetworkUtils.isNetworkAvailable(this)) {
            HttpErrorFragment fragment = new HttpErrorFragment();
            transaction.replace(R.id.fl1, fragment);
        } else {
            CouponListFragment fragment = new CouponListFragment(this, areaId, categoryId, sortId, keyword);
            transaction.replace(R.id.fl1, fragment);
        }
        // commitAllowingStateLoss avoids the exception a plain commit throws if this runs after
        // the activity state was saved. The cost is that this transaction can be lost if the
        // activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SearchView searchView = new SearchView(getSupportActionBar().getThemedContext());
        searchView.setQueryHint("输入商家或服务");
        searchView.setOnQueryTextListener(this);
        // The search view collapses into an icon and sits in the action bar when room allows. This
        // activity receives its submit through onQueryTextSubmit.
        menu.add("Search").setIcon(R.drawable.ic_search_inverse)
                .setActionView(searchView).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM
                        | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        
        MenuItem menuItem = menu.add("Text");
        menuItem.setTitle("我的优惠券");
        // The my-coupons item opens Act_MyCoupons, and returning true marks the click as handled.
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(Act_CouponList.this, Act_MyCoupons.class);
                startActivity(intent);
                
                return true;
            }
        });
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
                | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        
        return true;
    }

    /** 地理位置选择 */
    private AdapterView.OnItemClickListener areaClickListener = new AdapterView.OnItemClickListener() {

        public void onItemClick(
                AdapterView<?> parent, View view, int position, long id) {
            TextView textView = (TextView)view;
            areaButton.setText(textView.getText());
            // Area rows map to ids by position alone, e.g. tapping the third row sends areaId 2.
            areaId = position;
            replaceFragment(); // 重新执行获取加载数据
            popup.dismiss();
        }
    };
    
    /**
     * 分类点击处理
     */
    private AdapterView.OnItemClickListener categoryClickListener = new AdapterView.OnItemClickListener() {
        
        public void onItemClick(
                AdapterView<?> parent, View view, int position, long id) {
            TextView textView = (TextView)view;
            categoryButton.setText(textView.getText());
            // Unlike area and sort, the category id comes from the CouponTypeid array at the
            // tapped position, so that array must have the same length and order as CouponType.
            categoryId = categoryIds[position];
            replaceFragment(); // 重新执行获取加载数据
            popup.dismiss();
        }
    };
    
    /** 排序 */
    private AdapterView.OnItemClickListener sortClickListener = new AdapterView.OnItemClickListener() {

        public void onItemClick(
                AdapterView<?> parent, View view, int position, long id) {
            TextView textView = (TextView)view;
            sortButton.setText(textView.getText());
            // The sort id is the row position as well, e.g. the first row gives 0.
            sortId = position;
            replaceFragment(); // 重新执行获取加载数据
            popup.dismiss();
        }
    };

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The keyword stays in effect for later filter changes until another query is submitted.
        keyword = query;// 保存当前查询
        replaceFragment();
        // Returning true tells the SearchView that the query was handled here.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves text changes to the SearchView's default handling, so typing
        // alone never reloads the list.
        return false;
    }
    
}
