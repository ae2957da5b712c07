/*
 * Shows traffic violation records for one car under a summary header. onCreateView builds the
 * header and reads the stored summary for the car, then either requests fresh data from the
 * configured server or, when offline, shows the stored summary. showSummary fills the header text
 * and page count and starts a page thread. loadList reads one page of stored records and tells the
 * handler whether to set or extend the adapter. The host activity must implement CarWeifaCallback,
 * which receives errors.
 */
package com.dalnotro.xb.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.quaralin.ui.MyApplication;
import com.quaralin.ui.R;
import com.dalnotro.xb.adpater.ViolationAdapter;
import com.dalnotro.xb.model.CarExtend;
import com.dalnotro.xb.model.CheInfo;
import com.dalnotro.xb.model.CheSimInfo;
import com.dalnotro.xb.model.CheWeiFaItem;
import com.dalnotro.xb.model.JMT_APP_Config;
import com.dalnotro.xb.net.CarApi;
import com.dalnotro.xb.net.CarExtendDao;
import com.dalnotro.xb.util.NetworkUtils;

import java.util.List;

public class MyCarWeifaFragment extends BaseListFragment {
	CheInfo carInfo;
	CheSimInfo carSimInfo;
	CarExtend carExtend;
	
	ViolationAdapter adapter;
	
	private View headerView;
	TextView tvScore;
	TextView tvCount;
	TextView tvFine;
	
	TextView tvTitle;
	Button queryButton;
	
	TextView tvResultStatus;
	TextView tvResultText;
	

	/**
	 * Records are paged six at a time, starting at page 1. totalPages is derived from totalCount
	 * in showSummary.
	 */
	int pageSize = 6;
	int pageNo = 1;
	int totalCount = 0;
	int totalPages = 1;
	
	MyApplication app;
	DbUtils dbUtils;
	JMT_APP_Config appConfig;
	HttpHandler<String> httpHandler;

	private String cachedKey;
	boolean saveDb;
	Activity activity;
	
	public interface CarWeifaCallback {
		public void onCarExtendLoaded(CarExtend carExtend);
		public void onError(String msg);
	}
    
	CarWeifaCallback listener;
	
	ImageView adImage;
	TextView tvNs;
	TextView tvNianshen;
	TextView tvHint;
	
    public MyCarWeifaFragment(){
    	
    }

    public MyCarWeifaFragment(List<CheWeiFaItem> records){
    	
    }
    
    public MyCarWeifaFragment(CheInfo carInfo, boolean saveDb) {
		super();
		this.carInfo = carInfo;
		// The key for stored data joins a fixed prefix to the upper-cased plate, plus getHpzl()
		// and getSubSBDH().
		this.carSimInfo = new CheSimInfo("豫"+carInfo.getHphm().toUpperCase(),carInfo.getHpzl(),carInfo.getSubSBDH());
		this.saveDb = saveDb;
	}
    
    @Override
    protected void applyLayout(){
    	layoutId = R.layout.frag_weifalist;
    }
    
    @Override
    public void onStop() {
    	super.onStop();
    	// Cancels the request from loadData if it is still in flight.
    	if(httpHandler != null){
    		httpHandler.cancel();
    	}
    }
    
    @Override
	public void onResume() {
		super.onResume();
	}
    
    /**
     * 初始化headerView
     */
    void setupViews() {
		adImage = (ImageView)headerView.findViewById(R.id.ad_biz_img);
		tvNs = (TextView)headerView.findViewById(R.id.mycar_ns);
		tvNianshen = (TextView)headerView.findViewById(R.id.carport_nianshen);
		tvResultStatus= (TextView) headerView.findViewById(R.id.txtwztitle);	
		tvResultText= (TextView) headerView.findViewById(R.id.txtwztitle1);	 	
		tvResultText.setText("正在刷新请稍等...");
		
		int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		// The header image keeps a 50:480 ratio to screen width, e.g. a 1080 px width gives
		// 1080*50/480 = 112 px after integer division.
		int height = screenWidth*50/480;
		this.adImage.setMaxWidth(screenWidth);
		adImage.setMinimumHeight(height);
	}
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		activity = getActivity();
		// a fragment the system recreated has no car and shows nothing: its host adds a new one
		if(activity == null || carInfo == null){
			return rootView;
		}
    	
    	app = MyApplication.getInstance();
    	appConfig = app.getJmtAppConfig();
    	
    	headerView = inflater.inflate(R.layout.mycar_head, null);
    	setupViews();
    	listView.addHeaderView(headerView);
		listView.setAdapter(null);
		
		listView.setXListViewListener(this);
		listView.setDivider(null);
		
		// Read before loading, so showSummary has the stored summary even when the network path
		// ends early.
		carExtend = CarExtendDao.getInstance().findCarExtend(carSimInfo);
		
		if(NetworkUtils.isNetworkAvailable(activity)){
			loadData();
		} else {
			this.showSummary();
		}
		listView.setOnItemClickListener(new MyCarWeifaItemClickListener(this));
		
		return rootView;
	}
	
	
	@Override
	public void loadData(){
    	if(adapter != null){
    		adapter.clearRecords();
    	}
    	loadingView.setVisibility(View.VISIBLE);
    	failView.setVisibility(View.GONE);
    	// Without app config there is no server address, so the stored summary is shown instead.
    	if(this.appConfig == null){
    		this.finishLoading();
    		showSummary();
    		return;
    	}
    	
    	JSONObject jsonObject = new JSONObject();
		jsonObject.put("HPZL", this.carInfo.getHpzl());
		// The first plate character joins the fixed prefix as FZJG, and the rest becomes HPHM. For
		// example, plate a12345 gives the prefix plus A, and 12345. An empty plate makes substring
		// throw.
		jsonObject.put("FZJG", "豫"+this.carInfo.getHphm().substring(0,1).toUpperCase());
		jsonObject.put("HPHM",this.carInfo.getHphm().substring(1).toUpperCase());  
		jsonObject.put("CLSBDH", this.carInfo.getSubSBDH().toUpperCase());  
		jsonObject.put("FDJH", "");
		jsonObject.put("pageNo", "1"); 
		String info = jsonObject.toJSONString();

		// The same info string is sent as info and, through buildRequestJson, as the auth token.
		String token = app.buildRequestJson(info);
		
		RequestParams requestParams = new RequestParams();
		requestParams.addQueryStringParameter("auth", token);
		requestParams.addQueryStringParameter("info", info);

    	String urlString = this.appConfig.serverAddress;
    	httpHandler = CarApi.getInstance().sendGetJsonObject(urlString+"trafficInfo_selectJDCWZXX", requestParams, new MyCarWeifaCallback(this));
    }
	
	
	@Override
	public void onRefresh() {
		this.loadData();

	}

	@Override
	public void onLoadMore() {
		new MyCarWeifaPageThread(this).start();
	}
	
	final void showSummary(){
		if(this.carExtend != null){
			totalCount = carExtend.getWfsl();
			// Rounds up: 13 records give 13/6+1 = 3 pages, 12 give 2, and 0 give 0.
			if(totalCount %pageSize == 0){
				totalPages = totalCount/pageSize;
			} else {
				totalPages = totalCount/pageSize+1;
			}

			if(carExtend.getWfsl() == 0){
				tvResultText.setText("恭喜您，没有查到未处理违章(注：请确保输入信息正确)");
				tvResultStatus.setTextColor(Color.GREEN);
			} else {
				tvResultText.setText("未处理违章"+carExtend.getWfsl()+"条，共扣"+carExtend.getWfjfs()+"分；罚款"+carExtend.getFkje()+"元(罚金仅供参考)");
			}
			
			new MyCarWeifaPageThread(this).start();
			
		} else {
			// With no stored summary, the header says nothing was found and listener is told, so
			// onAttach must already have run.
			tvResultText.setText("没有查到违章信息，可能是网络不稳定(注：请确保输入信息正确)");
			listener.onError("没有查到违章信息，可能是网络不稳定");
			this.finishLoading();
		}
	}

	
	/**
	 * 读取一页违章记录，并通知handler刷新列表
	 */
	final void loadList(){
		List<CheWeiFaItem> records = CarExtendDao.getInstance().findWeiFaItemsPage(carSimInfo, pageSize, pageNo);
		
		// A null page sends no message. The first page builds the adapter and sends 2; later pages
		// append and send 3.
		if(records != null){
			if(adapter== null){
				adapter = new ViolationAdapter(activity,records);
				handler.sendEmptyMessage(2);
			} else {
				adapter.addRecords(records);
				handler.sendEmptyMessage(3);
			}
		}
	}
	
	@SuppressLint("HandlerLeak") 
	Handler handler = new WeifaHandler(this);


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
    	try {
    		// A host that does not implement CarWeifaCallback fails here, at attach time.
    		this.listener = (CarWeifaCallback) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + "must implement OnMyFragHandlerListener");
		}
	}

}
