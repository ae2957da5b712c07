/*
 * Turns the fragment's query answer into CheWeiFaItem records and hands them to CarExtendDao,
 * whose saved summary becomes fragment.carExtend before message 1 is posted to weifaHandler. A
 * null answer or an error only ends loading and shows the summary, leaving carExtend as it was.
 */
package com.dalnotro.xb.fragment;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalnotro.xb.model.CheWeiFaItem;
import com.dalnotro.xb.net.CarExtendDao;
import com.dalnotro.xb.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * CarWeifaFragment's traffic query: an errCode other than "0" goes to the host's onMessage; the
 * records (none too) are stored under the queried vehicle and shown from the first page.
 */
class WeifaQueryCallback implements ResultCallback<JSONObject> {
	final CarWeifaFragment fragment;

	WeifaQueryCallback(CarWeifaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onProgress(long current, long total, boolean isUploading) {
		fragment.loadingView.setVisibility(View.VISIBLE);
		fragment.failView.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(JSONObject resp) {
		// Loading ends first on every answer, so the early returns below need not do it.
		fragment.finishLoading();
		if (resp == null) {
			fragment.showSummary();
			return;
		}
		if (!"0".equals(resp.getString("errCode"))) {
			fragment.listView.setPullLoadEnable(false);
			fragment.listener.onMessage(resp.getString("msg"));
			return;
		}
		List<CheWeiFaItem> items = new ArrayList<CheWeiFaItem>();
		JSONArray array = resp.getJSONArray("resultData");
		if (array != null) {
			for (Object obj : array) {
				JSONObject jo = (JSONObject) obj;
				CheWeiFaItem item = new CheWeiFaItem();
				item.setCjjgmc("");
				item.setGxsj("");
				// getIntValue gives 0 when fkje or wfjfs is absent, so a missing fine or point
				// count adds zero to the summary.
				item.setFkje(jo.getIntValue("fkje"));
				item.setWfjfs(jo.getIntValue("wfjfs"));
				// 按查询的车辆保存，分页时按它读取
				item.setHphm(fragment.vehicle.getHphm());
				item.setHpzl(fragment.vehicle.getHpzl());
				item.setWfdz(jo.getString("wfdz"));
				// wfnr and wfxw both take the answer's wfxw field.
				item.setWfnr(jo.getString("wfxw"));
				item.setWfsj(jo.getString("wfsj"));
				item.setWfxw(jo.getString("wfxw"));
				item.setXh(jo.getString("wfbh"));
				items.add(item);
			}
		}
		fragment.carExtend = CarExtendDao.getInstance().summarizeAndSave(fragment.vehicle, fragment.saveDb, items);
		// Message 1 is sent only after carExtend is assigned, so the handler sees the new summary.
		fragment.weifaHandler.sendEmptyMessage(1);
	}

	@Override
	public void onError(Exception ex, String message) {
		fragment.finishLoading();
		fragment.listView.setPullLoadEnable(false);
		fragment.showSummary();
	}
}
