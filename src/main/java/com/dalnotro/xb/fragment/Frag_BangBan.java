package com.dalnotro.xb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.quaralin.wz.che.Act_Topic_Info;
import com.quaralin.ui.Act_web_show;
import com.quaralin.ui.MyApplication;
import com.quaralin.wz.che.R;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.TopicResponse;
import com.dalnotro.xb.adpater.TopicGridAdapter;
import com.dalnotro.xb.model.XB_User;
import com.dalnotro.xb.widget.GridViewNoScroll;

import java.util.List;

public class Frag_BangBan extends SherlockFragment implements View.OnClickListener {
	
	Activity activity;
	MyApplication app;
	@ViewInject(R.id.gridView1)
	GridViewNoScroll gridViewFirst;
	@ViewInject(R.id.gridView2)
	GridViewNoScroll gridViewSecond;
	@ViewInject(R.id.gridView3)
	GridViewNoScroll gridViewThird;
	@ViewInject(R.id.pb1)
	ProgressBar progressBarFirst;
	@ViewInject(R.id.pb2)
	ProgressBar progressBarSecond;
	@ViewInject(R.id.pb3)
	ProgressBar progressBarThird;
	
	@ViewInject(R.id.view_loading)
	LinearLayout loadingView;
	@ViewInject(R.id.view_load_fail)
	LinearLayout loadFailView;
	TopicGridAdapter adapterFirst;;
	TopicGridAdapter adapterSecond;
	TopicGridAdapter adapterThird;
	PullToRefreshScrollView refreshScrollView;
	ScrollView innerScrollView;
	View clickViewOne;
	View clickViewTwo;
	View clickViewThree;
	View clickViewFour;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup containter,
			Bundle savedInstanceState) {
		activity = getActivity();
		app = MyApplication.getInstance();
		View v = inflater.inflate(R.layout.act_ban, null);
		
		// Fills the fields marked with ViewInject from v; loadTopics and both listeners use them,
		// so this must run before the first loadTopics call.
		ViewUtils.inject(this,v);
		// Both users are read once per view creation; a login that happens later is not seen by
		// onClick until the view is rebuilt.
		commUser = CommConfig.getConfig().loginedUser;
		xbUser = app.getLoginUser();
		clickViewOne=v.findViewById(R.id.view_click1);
		clickViewTwo=v.findViewById(R.id.view_click2);
		clickViewThree=v.findViewById(R.id.view_click3);
		clickViewFour=v.findViewById(R.id.view_click4);
		clickViewOne.setOnClickListener(this);
		clickViewTwo.setOnClickListener(this);
		clickViewThree.setOnClickListener(this);
		clickViewFour.setOnClickListener(this);
		refreshScrollView = (PullToRefreshScrollView) v.findViewById(R.id.pull_refresh_scrollview);
		// 设置下来刷新
		refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// 设置下拉刷新的监听器
		refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			/**
			 * 下拉刷新事件
			 */
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// 更新时间
				String label = DateUtils.formatDateTime(activity,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);

				// The label shows the date and time of this pull, formatted for the current
				// locale.
				refreshView.setLastUpdatedLabel(label);
				loadTopics();
			}
		});
		//获取真实的View
		innerScrollView = refreshScrollView.getRefreshableView();
		
		// Initial load; a pull refresh calls the same method again.
		loadTopics();
		return v;
	}
	CommUser commUser;
	XB_User xbUser;
	void loadTopics() {
		// Without the SDK instance nothing is fetched, so the grids keep any earlier adapters and
		// a running pull refresh is not completed here.
		if(app.communitySdk==null){
			return;
		}
		// Each fetch reports to its own listener, and each listener updates only its own grid.
		app.communitySdk.fetchCategoryTopics(firstTopicListener,
				"56c6ec117019c9529b00a066");
		app.communitySdk.fetchCategoryTopics(secondTopicListener, "56ac67067019c945e83b4522");
		
		// Listeners are set again on every load; each one reads the adapter at tap time, so a new
		// adapter from a reload is used without rebinding.
		gridViewSecond.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (adapterSecond != null) {
					Topic topic = (Topic) adapterSecond.getItem(position);
					if (topic != null) {
						openTopic(topic);
					}
				}
			}

		});
		gridViewThird.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (adapterThird != null) {
					Topic topic = (Topic) adapterThird.getItem(position);
					if (topic != null) {
						openTopic(topic);
					}
				}
			}

		});
	}

	Listeners.FetchListener<TopicResponse> firstTopicListener = new Listeners.FetchListener<TopicResponse>() {

		@Override
		public void onStart() {
			progressBarFirst.setVisibility(View.VISIBLE);

		}

		@Override
		public void onComplete(TopicResponse response) {
			progressBarFirst.setVisibility(View.GONE);
			// errCode 0 marks success; any other code or a null list leaves the first grid with
			// its earlier adapter, if any.
			if (response!=null && response.errCode == 0) {
				List<Topic> topicList = response.result;
				if (topicList != null) {
					adapterFirst = new TopicGridAdapter(activity, topicList);
					gridViewFirst.setAdapter(adapterFirst);
				}
			}
		}

	};
	Listeners.FetchListener<TopicResponse> secondTopicListener = new Listeners.FetchListener<TopicResponse>() {

		@Override
		public void onStart() {
			loadingView.setVisibility(View.GONE);
		}

		@Override
		public void onComplete(TopicResponse response) {
			progressBarSecond.setVisibility(View.GONE);
			// 更新"刷新时间"
			refreshScrollView.onRefreshComplete();
			if (response!=null && response.errCode == 0) {
				List<Topic> topicList = response.result;
				// An empty list is handled like an error and shows the fail view.
				if (topicList != null && !topicList.isEmpty()) {
					loadFailView.setVisibility(View.GONE);
					adapterSecond = new TopicGridAdapter(activity, topicList);
					gridViewSecond.setAdapter(adapterSecond);
				} else {
					loadFailView.setVisibility(View.VISIBLE);
				}

			} else {
				loadFailView.setVisibility(View.VISIBLE);
			}
		}
	};

	final void openTopic(Topic topic) {
		if (topic != null) {
			Intent intent = new Intent(activity, Act_Topic_Info.class);
			Bundle bundle = new Bundle();
			// The icon goes in as its own string extra as well as inside the parcelled topic.
			bundle.putString("icon", topic.icon);
			bundle.putParcelable("topic", topic);
			intent.putExtras(bundle);
			startActivity(intent);

		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with the call in onResume so the statistics service sees this page open and
		// close.
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.view_click1:
			// The first two tiles build fixed topics locally instead of fetching them, then take
			// the same openTopic path as the grids.
			Topic topic=new Topic();
			topic.id="56ce744f55c400b5aa97f84b";
			topic.name="#关于小帮#";
			topic.icon="http://images.service.example/2016-02-25/ebb365508b5cf3f5be10ed680bd26620@0-0-80-80a_80w_90Q.jpg.src";
			topic.desc="关于小帮、小帮使用、小帮使命";
			openTopic(topic);
			break;
		case R.id.view_click2:
			topic=new Topic();
			topic.id="56c7cd3eee78500ec2675bb2";
			topic.name="#合作加盟#";
			topic.icon="http://images.service.example/2016-02-20/d9f4d8c38605ccf231908cb78dec9f85@4-8-38-38a_80w_90Q.jpg.src";
			topic.desc="小帮广告、联盟商家合作、积分及电子券发行合作";
			openTopic(topic);
			break;
		case R.id.view_click3:
			Intent intent=new Intent(activity, Act_web_show.class);
			// With a logged-in user, the username is added as a query parameter and a post extra
			// is also passed; otherwise the bare page opens.
			intent.putExtra("url", xbUser==null?"http://api.service.example/Sys/suggest.aspx":
				"http://api.service.example/Sys/suggest.aspx" + "?username=" + xbUser.getUsername());
			if (xbUser != null)
				intent.putExtra("post", "password=" + xbUser.getPassword());
			intent.putExtra("title", "投诉或建议");
			intent.putExtra("share", false);
			startActivity(intent);
			break;
		case R.id.view_click4:
			// Opening the community can throw; the exception message is shown as a long toast and
			// the screen stays open.
			try {
				app.communitySdk.openCommunity(activity);
			} catch (Exception e) {				
				Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		
		}
	}
}
