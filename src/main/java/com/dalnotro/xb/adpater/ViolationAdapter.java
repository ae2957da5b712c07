/*
 * Binds violation records to rows that show the offense, place, points, fine, time and collecting
 * authority. Each row also shows year, month-day and weekday parts taken from the violation time.
 * Each bind builds one summary string and hands it to a share listener and to a CopyClickListener,
 * which uses this adapter's context to reach the clipboard.
 */
package com.dalnotro.xb.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaralin.ui.R;
import com.dalnotro.xb.model.CheWeiFaItem;
import com.dalnotro.xb.util.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * List adapter for a car's violation records, with date parts and share and copy buttons.
 */
public class ViolationAdapter extends BaseAdapter {

	/**
	 * Changed in place by addRecords and clearRecords, so the list passed in must be mutable.
	 */
	private List<CheWeiFaItem> records;
	Context context;

	public ViolationAdapter(Context context, List<CheWeiFaItem> records) {
		this.context = context;
		this.records = records;
	}

	public void addRecords(List<CheWeiFaItem> list) {
		// Appends without calling notifyDataSetChanged; the rows appear when the view is next
		// notified or redrawn.
		if (list != null) {
			this.records.addAll(list);
		}
	}

	public void clearRecords() {
		this.records.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return this.records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		CheWeiFaItem weifa;

		weifa = records.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.car_weifa_row, null);
			holder.action = (TextView) convertView
					.findViewById(R.id.illegal_action); // 违法行为
			holder.place = (TextView) convertView
					.findViewById(R.id.illegal_place); // 地址

			holder.marks = (TextView) convertView
					.findViewById(R.id.illegal_marks); // 记分

			holder.money = (TextView) convertView
					.findViewById(R.id.illegal_money); // 罚款

			holder.time = (TextView) convertView
					.findViewById(R.id.illegal_time); // 时间

			holder.authority = (TextView) convertView
					.findViewById(R.id.illegal_jiguan); // 采集机关
			holder.shareButton = (ImageButton) convertView
					.findViewById(R.id.imageButton1);
			holder.copyButton = (ImageButton) convertView
					.findViewById(R.id.imageButton2);

			holder.year = (TextView) convertView.findViewById(R.id.jsitem_year); // 年
			holder.day = (TextView) convertView.findViewById(R.id.jsitem_day); // 月-日
			holder.week = (TextView) convertView.findViewById(R.id.jsitem_week); // 周
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Parsing uses the 12-hour "hh" pattern. If the time is missing or unparseable, date is
		// null and the date parts below are left empty.
		Date date = DateUtils.parseDate(weifa.getWfsj(), "yyyy-MM-dd hh:mm:ss");
		// A new GregorianCalendar starts at the current time. It is read only when date is
		// non-null, after setTime has replaced that time.
		Calendar cal = new GregorianCalendar();
		if (date != null)
			cal.setTime(date);
		holder.action.setText(weifa.getWfnr());
		holder.place.setText(weifa.getWfdz());
		holder.marks.setText(weifa.getWfjfs() + "");
		holder.authority.setText("[" + weifa.getCjjgmc() + "]");
		holder.money.setText(weifa.getFkje() + "(参考)");
		holder.time.setText(weifa.getWfsj());

		holder.week
				.setText(date == null ? "" : "周" + DateUtils.getWeekdayName(cal.get(Calendar.DAY_OF_WEEK) - 1));// 星期,根据Java日期类型定义，需要减一
		holder.year.setText(date == null ? "" : cal.get(Calendar.YEAR) + "");// 年
		// getMonth is zero-based, and the addition runs before the string joins, so a March 15
		// date gives 2 + 1 = 3 and shows "3月15日".
		holder.day.setText(date == null ? "" : date.getMonth() + 1 + "月" + date.getDate() + "日");// 月日

		// The summary repeats the raw violation time string, not the parsed date, so it reads the
		// same whether parsing worked or not.
		final String summary = "【小帮查违章】" + "违法内容：" + weifa.getWfnr() + ";"
				+ "违法时间：" + weifa.getWfsj() + ";" + "违法地址：" + weifa.getWfdz() + ";"
				+ "罚款金额[仅供参考]：" + weifa.getFkje() + ";" + "扣分：" + weifa.getWfjfs()
				+ ";" + "采集机关：" + weifa.getCjjgmc();
		// Both listeners are replaced on every bind, so a recycled row shares and copies the text
		// of the record it now shows.
		holder.shareButton.setOnClickListener(new ViolationTextClickListener(this,
				summary));
		holder.copyButton.setOnClickListener(new CopyClickListener(this,
				summary));
		return convertView;
	}

	static class ViewHolder {
		public TextView action;
		public TextView place;
		public TextView marks;
		public TextView money;
		public TextView time;
		public TextView authority;
		public ImageButton shareButton;
		public ImageButton copyButton;

		public TextView year;
		public TextView day;
		public TextView week;
	}
}
