/*
 * Shows the first car stored through CarExtendDao together with its violations, or asks for a car
 * in a bind dialog when none is stored. submitQuery fetches the traffic api configuration if the
 * application has none cached, then shows a CarWeifaFragment for the car. The fragment reports
 * back through onCarInfo or onMessage. Both callbacks update the summary text, stop the refresh
 * icon's animation and close any bind dialog, restoring its normal dismiss behaviour first.
 */
package com.quaralin.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dalnotro.xb.adpater.CarTypes;
import com.dalnotro.xb.fragment.CarWeifaFragment;
import com.dalnotro.xb.model.CarExtend;
import com.dalnotro.xb.model.CheSimInfo;
import com.dalnotro.xb.net.CommonApi;
import com.dalnotro.xb.net.CarExtendDao;
import com.dalnotro.xb.util.DialogUtils;
import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/**
 * 车辆信息（旧版，CarExtend）：绑定车辆（车牌号、车架号后6位存在syr），查询、刷新违章
 */
public class Act_CheInfo extends SherlockFragmentActivity implements
		CarWeifaFragment.OnWeifaHandlerListener {

	MyApplication app;
	CarExtend carInfo;
	AlertDialog dialog;
	View refreshView;
	TextView carText;
	TextView wzText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_cheinfo);
		setTitle("车辆信息");
		app = MyApplication.getInstance();
		carText = (TextView) findViewById(R.id.txt_car);
		wzText = (TextView) findViewById(R.id.txt_wz);
		refreshView = findViewById(R.id.img_refresh);
		refreshView.setOnClickListener(new CarInfoButtonListener(this));
		// 已绑定的车辆，没有时先绑定
		List<CarExtend> cars = CarExtendDao.getInstance().findAllCarExtends();
		if (cars != null && cars.size() > 0) {
			// Only the first stored car is used.
			carInfo = cars.get(0);
			submitQuery();
		} else {
			showBindDialog();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("绑定").setOnMenuItemClickListener(new CarInfoMenuListener(this))
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return true;
	}

	void showBindDialog() {
		View view = getLayoutInflater().inflate(R.layout.dialog_addcar, null);
		EditText plateText = (EditText) view.findViewById(R.id.txt_hphm);
		EditText frameText = (EditText) view.findViewById(R.id.txt_sbdh);
		Spinner typeSpinner = (Spinner) view.findViewById(R.id.spinner_hpzl);
		CarTypes.bindSpinner(this, typeSpinner);
		dialog = new AlertDialog.Builder(this).setTitle("绑定车辆").setView(view)
				.setPositiveButton("查询", new CarInfoDialogListener(this, plateText, frameText, typeSpinner))
				.setNegativeButton("取消", new DialogDismissListener(this)).show();
	}

	/** false时对话框点按钮后不关闭（mShowing），true时恢复 */
	void setDialogShowing(DialogInterface dlg, boolean showing) {
		DialogUtils.setDialogShowing(dlg, showing);
	}

	/** 查询违章，先取交管接口的配置 */
	void submitQuery() {
		// The plate is upper-cased in place, so the header text and the query both use the
		// upper-case form.
		carInfo.setHphm(carInfo.getHphm().toUpperCase());
		carText.setText("豫" + carInfo.getHphm() + "【" + CarTypes.getCarTypeName(carInfo.getHpzl()) + "】");
		wzText.setText("正在刷新请稍等...");
		// Without a cached config, the config request goes first and CheInfoConfigCallback takes
		// over from there. With one, the violations are shown at once.
		if (app.getJmtAppConfig() == null)
			CommonApi.getInstance().getAppConfig(new RequestParams(), new CheInfoConfigCallback(this));
		else
			showWeifa();
	}

	void showWeifa() {
		CheSimInfo info = new CheSimInfo(carInfo.getHphm(), carInfo.getHpzl(), carInfo.getSyr());
		// commitAllowingStateLoss lets the fragment be replaced even after the activity's state is
		// saved, where commit would throw.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.car_weifa, new CarWeifaFragment(info, true))
				.commitAllowingStateLoss();
	}

	/** 查询完成，车辆及违章已保存 */
	@Override
	public void onCarInfo(CarExtend car) {
		carInfo = car;
		// Zero violations shows the all-clear text. Otherwise the count, points and fine are
		// shown.
		if (car.getWfsl() == 0)
			wzText.setText("恭喜您，没有查到未处理违章");
		else
			wzText.setText("未处理违章" + car.getWfsl() + "条，共扣" + car.getWfjfs() + "分；罚款" + car.getFkje() + "元(罚金仅供参考)");
		closeDialog();
	}

	@Override
	public void onMessage(String message) {
		wzText.setText(message);
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		closeDialog();
	}

	private void closeDialog() {
		refreshView.clearAnimation();
		if (dialog != null) {
			// Normal closing is restored before dismiss, because the dialog may have been kept
			// open after its button was pressed.
			setDialogShowing(dialog, true);
			dialog.dismiss();
			// Cleared so that a later callback does not dismiss the same dialog again.
			dialog = null;
		}
	}
}
