/*
 * Turns the fuel-record list from the server into the Act_YouHao screen: it stores the items and
 * count on the activity, builds one row map per record for a SimpleAdapter, sums money and litres,
 * and derives average consumption and cost per km from the odometer span. The newest record is
 * taken to be at index 0 and the oldest at the end, and the newest record's addtype decides which
 * end fill is left out of the averages. lastLicheng, set here, is what YouHaoSubmitListener checks
 * new readings against.
 */
package com.quaralin.ui;

import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.dalnotro.xb.jsonentity.YouHaoListJson;
import com.dalnotro.xb.model.youhaoitem;
import com.dalnotro.xb.net.ResultCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

	class YouHaoListCallback implements ResultCallback<YouHaoListJson> {
		final Act_YouHao activity;

		YouHaoListCallback(Act_YouHao activity) {
			this.activity = activity;
		}

		@Override
		public void onStart() {

		}

		@Override
		public void onProgress(long total, long current, boolean isUploading) {

		}

		@Override
		public void onSuccess(YouHaoListJson result) {
			DecimalFormat df;
			// finishLoading runs before any of the list is processed.
			activity.finishLoading();
			activity.youhaoItems = result.getData();
			ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
			double totalLiters = 0.0D, totalMoney = 0.0D;
			double avgYouhao = 0.0D;
			double avgPrice = 0.0D;

			activity.recordCount = activity.youhaoItems.size();
			// The saved jytype preference, default 加满, is kept only when the list is empty;
			// otherwise the newest record's addtype replaces it.
			activity.jyType = activity.prefs.getString("jytype", "加满");
			if (activity.recordCount > 0) {
				activity.jyType = activity.youhaoItems.get(0).getAddtype();
				for (int i = 0; i < activity.recordCount; i++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					youhaoitem youhao = activity.youhaoItems.get(i);
					totalMoney += youhao.getMoney();
					// Litres per record are money divided by price, so 300 at a price of 7.5 gives
					// 40 litres.
					totalLiters += (youhao.getMoney() / youhao.getPrice());
					map.put("money", youhao.getMoney() + "元");
					map.put("type", youhao.getType());
					// A positive udf1 is shown in km, otherwise the not-yet-estimable text; udf3
					// is treated the same way when empty, and equals is called on it, so it must
					// be non-null.
					map.put("licheng", (youhao.getUdf1() > 0) ? youhao.getUdf1() + "公里" : "暂不可估");
					map.put("price", youhao.getPrice() + "元");
					map.put("youhao", (youhao.getUdf3().equals("")) ? "暂不可估        " : youhao.getUdf3() + "升/百公里");
					map.put("date", youhao.getAddtime());
					listItem.add(map);
				}
				// Distance is the newest odometer reading minus the oldest, for example 12500 -
				// 12000 = 500 km. With one record it is 0, and the averages stay 0.
				int distance = activity.youhaoItems.get(0).getLicheng()
						- activity.youhaoItems.get(activity.recordCount - 1).getLicheng();
				if (distance == 0) {
					// no distance yet
				} else if ("加满".equals(activity.jyType)) {
					// For full fills the oldest fill is left out: with 120 L in total, an oldest
					// fill of 40 L and 500 km, the average is (120 - 40) / 500 * 100 = 16 L per
					// 100 km.
					avgYouhao = (totalLiters - activity.youhaoItems.get(activity.recordCount - 1).getMoney()
							/ activity.youhaoItems.get(activity.recordCount - 1).getPrice())
							/ distance * 100;
					// The cost per km leaves out the same fill as the litres.
					avgPrice = (totalMoney - activity.youhaoItems.get(activity.recordCount - 1).getMoney()) / distance;
				} else { // 不加满
					avgYouhao = (totalLiters - activity.youhaoItems.get(0).getMoney()
							/ activity.youhaoItems.get(0).getPrice())
							/ distance * 100;
					// For partial fills the newest fill is left out instead, so a total of 900, a
					// newest fill of 300 and 500 km give 1.20 per km.
					avgPrice = (totalMoney - activity.youhaoItems.get(0).getMoney()) / distance;
				}
				// lastLicheng keeps the latest odometer reading. YouHaoSubmitListener rejects any
				// new reading below it.
				activity.lastLicheng = activity.youhaoItems.get(0).getLicheng();
			} else {
				// With no records the reading check starts from 0.
				activity.lastLicheng = 0;
			}
			df = new DecimalFormat("0.00");
			activity.totalText.setText(df.format(totalLiters) + "升");
			// Money is shown as the raw double, while the other three figures use two decimals.
			activity.moneyText.setText(totalMoney + "元");
			activity.avgYouhaoText.setText(df.format(avgYouhao) + "升/百公里");
			activity.avgPriceText.setText(df.format(avgPrice) + "元/公里");
			// 生成适配器的Item和动态数组对应的元素
			SimpleAdapter listItemAdapter = new SimpleAdapter(activity, listItem, R.layout.youhaoitem,
					new String[]{"money", "type", "licheng", "price", "youhao", "date"},
					new int[]{R.id.txtmoney, R.id.txttype, R.id.txtlong, R.id.txtprice, R.id.txtyouhao, R.id.txtdate});
			// 添加并且显示
			activity.listView.setAdapter(listItemAdapter);
			// The summary line shows the record count and the fill type chosen above.
			activity.youhaoText.setText("连续" + activity.recordCount + "条" + activity.jyType + "记录");
		}

		@Override
		public void onError(Exception e, String strMsg) {
			Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
			activity.finishLoading();
		}
	}
