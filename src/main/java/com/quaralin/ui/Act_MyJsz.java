package com.quaralin.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.alibaba.fastjson.JSONObject;
import com.dalnotro.xb.fragment.RenWeifaFragment;
import com.dalnotro.xb.model.JMT_APP_Config;
import com.dalnotro.xb.model.JszExtend;
import com.dalnotro.xb.model.JszInfo;
import com.dalnotro.xb.net.JszApi;
import com.dalnotro.xb.net.CommonApi;
import com.dalnotro.xb.net.LocalDbManager;
import com.dalnotro.xb.util.DialogUtils;
import com.lidroid.xutils.http.RequestParams;


/**
 * 我的驾照：录入驾驶证，查询记分和状态，显示违法记录，保存在本地并同步到云平台
 */
public class Act_MyJsz extends SherlockFragmentActivity implements
		RenWeifaFragment.OnMyFragHandlerListener {

	/** Set by the dialog's save button: the next successful query is uploaded to the account. */
	static boolean autoSync = false;

	MyApplication app;
	JszInfo jszInfo;
	AlertDialog dialog;
	ProgressDialog loadingDialog;
	ImageView refreshImage;
	TextView nameText, noText, pointsText, detailText, weifaText;
	@SuppressLint("HandlerLeak")
	Handler handler = new JszMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_myjsz);
		getSupportActionBar().setTitle("我的驾照");
		app = MyApplication.getInstance();
		refreshImage = (ImageView) findViewById(R.id.jsz_refresh);
		nameText = (TextView) findViewById(R.id.jsz_name);
		noText = (TextView) findViewById(R.id.jsz_no);
		pointsText = (TextView) findViewById(R.id.jsz_points);
		detailText = (TextView) findViewById(R.id.jsz_detail);
		weifaText = (TextView) findViewById(R.id.jsz_weifa_msg);
		refreshImage.setOnClickListener(new JszQueryClickListener(this));
		findViewById(R.id.jsz_card).setOnClickListener(new JszClickListener(this));
		refreshJszInfo();
		// 还没有驾照时直接打开录入框
		if (jszInfo == null)
			showEditDialog();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("编辑").setOnMenuItemClickListener(new JszEditMenuItemListener(this))
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		menu.add("同步").setOnMenuItemClickListener(new JszSyncMenuItemListener(this))
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		menu.add("清除缓存").setOnMenuItemClickListener(new JszClearCacheMenuItemListener(this))
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		return true;
	}

	/** Reads the stored licence and redraws the screen. */
	void refreshJszInfo() {
		jszInfo = LocalDbManager.getInstance().findJszInfo();
		showJszDetail();
	}

	void showEditDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_jsz, null);
		EditText idCardInput = (EditText) view.findViewById(R.id.jsz_sfzh_input);
		EditText jszhInput = (EditText) view.findViewById(R.id.jsz_jszh_input);
		EditText nameInput = (EditText) view.findViewById(R.id.jsz_xm_input);
		EditText dabhInput = (EditText) view.findViewById(R.id.jsz_dabh_input);
		if (jszInfo != null) {
			idCardInput.setText(jszInfo.getSfzh());
			jszhInput.setText(jszInfo.getJszh());
			nameInput.setText(jszInfo.getXm());
			dabhInput.setText(jszInfo.getDabh());
		}
		((CheckBox) view.findViewById(R.id.jsz_same_check))
				.setOnCheckedChangeListener(new CopyTextCheckedListener(this, jszhInput, idCardInput));
		dialog = new AlertDialog.Builder(this).setTitle("驾驶证信息").setView(view)
				.setPositiveButton("查询", new JszSaveClickListener(this, idCardInput, jszhInput, nameInput, dabhInput))
				.setNegativeButton("取消", new JszDismissDialogListener(this)).create();
		dialog.show();
	}

	/** false keeps the dialog open after a button click, true lets it close again. */
	void setDialogShowing(DialogInterface dlg, boolean showing) {
		DialogUtils.setDialogShowing(dlg, showing);
	}

	/** Queries the licence from the traffic API; the API's configuration is fetched first. */
	void queryTrafficInfo() {
		JMT_APP_Config config = app.getJmtAppConfig();
		if (config == null) {
			CommonApi.getInstance().getAppConfig(new RequestParams(), new JszConfigCallback(this));
			return;
		}
		JSONObject json = new JSONObject();
		json.put("SFZH", jszInfo.getSfzh());
		json.put("JSZH", jszInfo.getJszh());
		json.put("DABH", jszInfo.getDabh());
		json.put("XM", jszInfo.getXm());
		String info = json.toJSONString();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("auth", app.buildRequestJson(info));
		params.addQueryStringParameter("info", info);
		JszApi.getInstance().getJsonObject(config.serverAddress + "trafficInfo_selectJSZXX",
				params, new JszQueryCallback(this));
	}

	/** The refresh icon: queries the licence again, which reloads its violations. */
	void queryJszList() {
		queryTrafficInfo();
	}

	/** Uploads the licence just entered when a user is logged in. */
	void syncJszToCloud() {
		if (autoSync && app.getLoginUser() != null) {
			autoSync = false;
			JszApi.getInstance().uploadJszInfo(app.getLoginUser(), jszInfo, new JszSyncCallback(this));
		}
	}

	void showJszDetail() {
		if (jszInfo == null) {
			nameText.setText("暂无驾照，点击添加");
			noText.setText("");
			pointsText.setText("");
			detailText.setText("");
			weifaText.setText("");
			Fragment old = getSupportFragmentManager().findFragmentById(R.id.jsz_weifa);
			if (old != null)
				getSupportFragmentManager().beginTransaction().remove(old).commitAllowingStateLoss();
			return;
		}
		nameText.setText(jszInfo.getXm() == null ? "" : jszInfo.getMaskXm());
		noText.setText(jszInfo.getJszh() == null ? "" : jszInfo.getMaskJszh());
		pointsText.setText("累计记分：" + jszInfo.getLjjf() + "分");
		detailText.setText("准驾车型：" + text(jszInfo.getZjcx()) + "  状态："
				+ (jszInfo.getZt() == null ? "" : jszInfo.getZtsm()) + "\n初次领证："
				+ text(jszInfo.getQfrq()) + "\n有效期至：" + text(jszInfo.getYxqz())
				+ "\n审验有效期：" + text(jszInfo.getSyyxqz()));
		// 驾驶证号为空时按身份证号查违法
		String jszh = jszInfo.getJszh() == null || jszInfo.getJszh().length() == 0 ? jszInfo
				.getSfzh() : jszInfo.getJszh();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.jsz_weifa, new RenWeifaFragment(new JszExtend(jszh, jszInfo.getDabh()), true))
				.commitAllowingStateLoss();
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}

	@Override
	public void onMessage(String msg) {
		weifaText.setText(msg);
	}

	@Override
	public void onExtendReady(JszExtend extend) {
		weifaText.setText("违法 " + extend.getWfsl() + " 条，罚款 " + (int) extend.getFkje()
				+ " 元，记 " + extend.getWfjfs() + " 分");
	}
}
