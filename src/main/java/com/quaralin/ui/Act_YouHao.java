package com.quaralin.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dalnotro.xb.model.CheInfo;
import com.dalnotro.xb.model.youhaoitem;
import com.dalnotro.xb.net.YouHaoService;
import com.dalnotro.xb.util.DialogUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 油耗记录：按车记录每次加油，统计总油量、总金额、百公里油耗、每公里油费
 */
public class Act_YouHao extends SherlockFragmentActivity {

	static final String[] JY_TYPES = { "加满", "不加满" };
	static final String[] OIL_TYPES = { "92#汽油", "95#汽油", "98#汽油", "0#柴油" };

	CheInfo cheInfo;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	List<youhaoitem> youhaoItems;
	int recordCount;
	String jyType;
	int lastLicheng;
	TextView totalText, moneyText, avgYouhaoText, avgPriceText, youhaoText;
	ListView listView;
	View loadingView;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cheInfo = (CheInfo) getIntent().getSerializableExtra("che");
		if (cheInfo == null) {
			finish();
			return;
		}
		setContentView(R.layout.act_youhao);
		setTitle("油耗记录 豫" + cheInfo.getHphm().toUpperCase());
		prefs = getSharedPreferences("youhao", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		listView = (ListView) findViewById(R.id.list_youhao);
		loadingView = findViewById(R.id.progress_youhao);
		// 统计在列表头部，最新一条记录在位置1
		View head = getLayoutInflater().inflate(R.layout.youhao_head, null);
		youhaoText = (TextView) head.findViewById(R.id.txt_yh_count);
		totalText = (TextView) head.findViewById(R.id.txt_yh_total);
		moneyText = (TextView) head.findViewById(R.id.txt_yh_money);
		avgYouhaoText = (TextView) head.findViewById(R.id.txt_yh_pj1);
		avgPriceText = (TextView) head.findViewById(R.id.txt_yh_pj2);
		listView.addHeaderView(head, null, false);
		listView.setOnCreateContextMenuListener(new YouHaoContextMenuListener(this));
		loadYouHao();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("加油").setOnMenuItemClickListener(new YouHaoMenuListener(this))
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		menu.add("清空").setOnMenuItemClickListener(new YouHaoClearMenuListener(this))
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		return true;
	}

	/** 只能删除最新一条（位置1），之前的读数才能保持连续 */
	@Override
	public boolean onContextItemSelected(android.view.MenuItem item) {
		if (item.getItemId() == 0 && youhaoItems != null && youhaoItems.size() > 0)
			YouHaoService.getInstance().deleteYouHao(youhaoItems.get(0), new YouHaoDeleteCallback(this));
		return true;
	}

	void loadYouHao() {
		loadingView.setVisibility(View.VISIBLE);
		YouHaoService.getInstance().loadYouHao(cheInfo.getHphm(), cheInfo.getHpzl(),
				new YouHaoListCallback(this));
	}

	void finishLoading() {
		loadingView.setVisibility(View.GONE);
	}

	void showEditDialog() {
		View view = getLayoutInflater().inflate(R.layout.dialog_youhao, null);
		EditText moneyInput = (EditText) view.findViewById(R.id.edit_yh_money);
		EditText priceInput = (EditText) view.findViewById(R.id.edit_yh_price);
		EditText mileageInput = (EditText) view.findViewById(R.id.edit_yh_licheng);
		Spinner jyTypeSpinner = (Spinner) view.findViewById(R.id.spinner_yh_jytype);
		Spinner typeSpinner = (Spinner) view.findViewById(R.id.spinner_yh_type);
		EditText timeInput = (EditText) view.findViewById(R.id.edit_yh_date);
		jyTypeSpinner.setAdapter(spinnerAdapter(JY_TYPES));
		// 默认上次的加油方式
		jyTypeSpinner.setSelection("加满".equals(prefs.getString("jytype", "加满")) ? 0 : 1);
		typeSpinner.setAdapter(spinnerAdapter(OIL_TYPES));
		Calendar c = Calendar.getInstance();
		timeInput.setText(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-"
				+ c.get(Calendar.DAY_OF_MONTH));
		timeInput.setOnClickListener(new DatePickerClickListener(this, timeInput));
		new AlertDialog.Builder(this).setTitle("加油记录").setView(view)
				.setPositiveButton("保存", new YouHaoSubmitListener(this, moneyInput, priceInput,
						mileageInput, jyTypeSpinner, typeSpinner, timeInput))
				.setNegativeButton("取消", new YouHaoDialogCancelListener(this)).show();
	}

	private ArrayAdapter<String> spinnerAdapter(String[] items) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	/** false时对话框点按钮后不关闭（mShowing），true时恢复 */
	void setDialogShowing(DialogInterface dlg, boolean showing) {
		DialogUtils.setDialogShowing(dlg, showing);
	}
}
