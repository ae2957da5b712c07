/*
 * Shows one row per car with a masked plate, the plate type name, and the violation count, fine
 * and points. Items may be CheInfo or CarExtend. getView turns each into a CheInfo through
 * toCheInfo, so both kinds render alike.
 */
package com.dalnotro.xb.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaralin.ui.R;
import com.dalnotro.xb.model.CarExtend;
import com.dalnotro.xb.model.CheInfo;

import java.util.List;

/**
 * List adapter for the user's cars, showing a masked plate and violation totals. The cars are
 * CheInfo, or CarExtend in the other version's Act_WfChe_List.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class CarAdapter extends BaseAdapter {
	// Raw list so it can hold either car type; addCars, clearCars and removeCar change it in
	// place.
	private List cars;
	private Context context;

	public CarAdapter(Context context, List<?> cars) {
		this.context = context;
		this.cars = cars;
	}

	public void addCars(List<?> list) {
		// Appends without calling notifyDataSetChanged, so new rows show only when the view is
		// next notified or redrawn.
		if (list != null) {
			cars.addAll(list);
		}
	}

	public void clearCars() {
		this.cars.clear();
		notifyDataSetChanged();
	}

	public void removeCar(Object info) {
		// Removes the first element equal to info; if none matches, the list is unchanged but the
		// view is still notified.
		this.cars.remove(info);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cars.size();
	}

	@Override
	public Object getItem(int position) {
		return this.cars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		CheInfo car;

		car = toCheInfo(cars.get(position));
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.cars_group_row, null);
			holder.plateNumber = (TextView) convertView
					.findViewById(R.id.car_num); // 车牌号
			holder.violationTimes = (TextView) convertView
					.findViewById(R.id.illegal_times); // 违法次数

			holder.fineMoney = (TextView) convertView
					.findViewById(R.id.illegal_money); // 罚款

			holder.violationPoints = (TextView) convertView
					.findViewById(R.id.illegal_marks); // 记分
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String plate=car.getHphm();
		// A seven-character plate has its third character replaced by an asterisk, so "AB12345"
		// becomes "AB*2345". Plates of other lengths show unmasked, and a null plate throws here.
		if (plate.length() == 7) {
			plate = plate.substring(0, 2) + "*" + plate.substring(3, 7);
		}
		holder.plateNumber.setText(plate.toUpperCase()+"【"+CarTypes.getCarTypeName(car.getHpzl())+"】");
		holder.violationTimes.setText(car.getWfsl() + "");
		holder.fineMoney.setText(car.getFkje() + "【仅供参考】");
		holder.violationPoints.setText(car.getWfjfs() + "");

		return convertView;
	}

	private static CheInfo toCheInfo(Object item) {
		// Anything that is not a CarExtend is cast to CheInfo, and other types throw
		// ClassCastException. A CarExtend is copied into a new CheInfo holding only the five
		// fields the row shows.
		if (!(item instanceof CarExtend))
			return (CheInfo) item;
		CarExtend ext = (CarExtend) item;
		CheInfo car = new CheInfo();
		car.setHphm(ext.getHphm());
		car.setHpzl(ext.getHpzl());
		car.setWfsl(ext.getWfsl());
		car.setFkje(ext.getFkje());
		car.setWfjfs(ext.getWfjfs());
		return car;
	}

	static class ViewHolder {
		public TextView plateNumber;
		public TextView violationTimes;
		public TextView fineMoney;
		public TextView violationPoints;
	}
}
