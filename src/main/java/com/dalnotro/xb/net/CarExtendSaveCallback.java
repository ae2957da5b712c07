/*
 * Saves the summary record from a successful response under the fixed id 1, through a database
 * handle opened for each response; a null response is ignored and the other callbacks do nothing.
 */
package com.dalnotro.xb.net;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.dalnotro.xb.db.AppDaoConfig;
import com.dalnotro.xb.jsonentity.CarExtendJson;
import com.dalnotro.xb.model.CarExtend;

public class CarExtendSaveCallback implements ResultCallback<CarExtendJson> {
	private Context context;
	
	public CarExtendSaveCallback(Context context){
		this.context = context;
	}
	
	@Override
	public void onStart() {

	}

	@Override
	public void onProgress(long total, long current, boolean isUploading) {

	}

	@Override
	public void onSuccess(CarExtendJson t) {
		if(t != null){
			// A response whose data is null makes the setId call throw.
			CarExtend carExtend = t.getData();
			// fixed id, so the saved record replaces the previous one
			carExtend.setId(1);
			DbUtils db = DbUtils.create(new AppDaoConfig(context));
			try {
				db.saveOrUpdate(carExtend);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	public void onExtendResult(CarExtend extend, String info) {
	}

	@Override
	public void onError(Exception ex, String desc) {
		
	}

}
