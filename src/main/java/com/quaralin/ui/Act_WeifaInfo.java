package com.quaralin.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dalnotro.xb.model.ComWFItem;

/**
 * 违章详情：车辆或驾驶证的一条违法记录（extra "weifa"）
 */
public class Act_WeifaInfo extends SherlockFragmentActivity {

	ComWFItem weifa;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		weifa = (ComWFItem) getIntent().getSerializableExtra("weifa");
		if (weifa == null) {
			finish();
			return;
		}
		setContentView(R.layout.act_weifainfo);
		setTitle("违章详情");
		setText(R.id.wf_title, weifa.getWftitle());
		setText(R.id.wf_xw, weifa.getWfnr());
		setText(R.id.wf_sj, "违法时间：" + weifa.getWfsj());
		setText(R.id.wf_dz, "违法地点：" + weifa.getWfdz());
		setText(R.id.wf_jfs, "记分：" + weifa.getWfjfs() + "分");
		setText(R.id.wf_fkje, "罚款：" + weifa.getFkje() + "元(仅供参考)");
		setText(R.id.wf_bh, "违法编号：" + weifa.getWfbh());
		// 采集机关不一定有
		setText(R.id.wf_jg, weifa.getCjjgmc() == null ? "" : "采集机关：" + weifa.getCjjgmc());
	}

	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}
}
