/*
 * Shows the car passed in the che extra together with its violations, or a bind dialog when no car
 * was passed. queryWeifa fetches the traffic api configuration if the application has none cached.
 * showCarDetail then sets the masked plate line and places a MyCarWeifaFragment for the car. When
 * the fragment reports the car loaded, the car is saved locally if savedb is set, and a car with
 * no violations is also recorded with CarManager; the bind dialog is then closed. Errors only
 * close the dialog.
 */
package com.quaralin.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dalnotro.xb.adpater.CarTypes;
import com.dalnotro.xb.fragment.CarHeadFragment;
import com.dalnotro.xb.fragment.MyCarWeifaFragment;
import com.dalnotro.xb.manager.CarManager;
import com.dalnotro.xb.model.CarExtend;
import com.dalnotro.xb.model.CheInfo;
import com.dalnotro.xb.model.CheSimInfo;
import com.dalnotro.xb.model.CheWeiFaItem;
import com.dalnotro.xb.net.CommonApi;
import com.dalnotro.xb.net.LocalDbManager;
import com.dalnotro.xb.util.DialogUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;


/**
 * 我的车辆：绑定车辆（车牌号、车架号后6位、号牌种类），查询、刷新违章
 */
public class Act_MyCar extends SherlockFragmentActivity implements
		MyCarWeifaFragment.CarWeifaCallback {

	MyApplication app;
	CheInfo carInfo;
	boolean savedb;
	AlertDialog dialog;
	ImageView refreshImage;
	TextView carText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_mycar);
		setTitle("我的车辆");
		app = MyApplication.getInstance();
		carInfo = (CheInfo) getIntent().getSerializableExtra("che");
		// 首页没有车辆时不带extra，绑定的车也保存
		savedb = getIntent().getBooleanExtra("savedb", true);
		carText = (TextView) findViewById(R.id.txt_car);
		refreshImage = (ImageView) findViewById(R.id.img_refresh);
		refreshImage.setOnClickListener(new CarQueryClickListener(this));
		findViewById(R.id.btn_bind).setOnClickListener(new CarBindClickListener(this));
		// The head fragment uses a plain commit, since this runs in onCreate before any state is
		// saved.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.car_head, new CarHeadFragment()).commit();
		// 没有车辆时先绑定
		if (carInfo == null)
			showBindDialog();
		else
			queryWeifa();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("油耗").setOnMenuItemClickListener(new YouHaoMenuItemListener(this))
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		menu.add("车辆列表").setOnMenuItemClickListener(new CheListMenuItemListener(this))
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		return true;
	}

	void showBindDialog() {
		View view = getLayoutInflater().inflate(R.layout.dialog_addcar, null);
		EditText plateText = (EditText) view.findViewById(R.id.txt_hphm);
		EditText frameText = (EditText) view.findViewById(R.id.txt_sbdh);
		Spinner typeSpinner = (Spinner) view.findViewById(R.id.spinner_hpzl);
		CarTypes.bindSpinner(this, typeSpinner);
		dialog = new AlertDialog.Builder(this).setTitle("绑定车辆").setView(view)
				.setPositiveButton("查询", new AddCarDialogListener(this, plateText, frameText, typeSpinner))
				.setNegativeButton("取消", new MyCarDismissDialogListener(this)).show();
	}

	/** false时对话框点按钮后不关闭（mShowing），true时恢复 */
	void setDialogShowing(DialogInterface dlg, boolean showing) {
		DialogUtils.setDialogShowing(dlg, showing);
	}

	/** 新绑定的车辆（本地还没有） */
	void showWeifaFragment() {
		queryWeifa();
	}

	/** 查询违章，先取交管接口的配置 */
	void queryWeifa() {
		// Without a cached config, MyCarConfigCallback takes over after the request. Otherwise the
		// details show at once.
		if (app.getJmtAppConfig() == null)
			CommonApi.getInstance().getAppConfig(new RequestParams(), new MyCarConfigCallback(this));
		else
			showCarDetail();
	}

	void showCarDetail() {
		// The line shows the masked plate, while saving below uses the full plate.
		carText.setText("豫" + carInfo.getMaskHphm() + "【" + CarTypes.getCarTypeName(carInfo.getHpzl()) + "】");
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.car_weifa, new MyCarWeifaFragment(carInfo, savedb))
				.commitAllowingStateLoss();
	}

	/** 查询完成：保存车辆（没有违章时也保存），关闭绑定对话框 */
	@Override
	public void onCarExtendLoaded(CarExtend carExtend) {
		if (savedb) {
			// carInfo is what gets saved, whether it came from the extra or was bound here.
			LocalDbManager.getInstance().saveCheInfo(carInfo);
			// 没有违章时也记下（总数为0），车辆违章查询列表才有它
			if (carInfo.getWfsl() == 0)
				CarManager.getInstance().saveCar(new CheSimInfo("豫" + carInfo.getHphm().toUpperCase(),
						carInfo.getHpzl(), carInfo.getSubSBDH()), true, new ArrayList<CheWeiFaItem>());
		}
		closeDialog();
	}

	@Override
	public void onError(String msg) {
		// An error only stops the animation and closes the dialog; the message is not shown here.
		closeDialog();
	}

	private void closeDialog() {
		refreshImage.clearAnimation();
		if (dialog != null) {
			// Normal closing is restored before dismiss, in case the dialog was kept open after
			// its button was pressed.
			setDialogShowing(dialog, true);
			dialog.dismiss();
			dialog = null;
		}
	}
}
