/*
 * Lists traffic violation records, one row per item, showing the offence, place, points, fine and
 * plate. Each row also has a date badge split into year, month-day and weekday, all derived from
 * the record's time string. Each bind builds one summary text of the record and attaches it to
 * fresh share and copy listeners, so recycled rows never carry a previous record's text. The items
 * list is held by reference and changed in place.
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
import com.dalnotro.xb.model.RenWeiFaItem;
import com.dalnotro.xb.util.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class LicenseViolationAdapter extends BaseAdapter {

	static class ViewHolder {
		public TextView action;
		public TextView place;
		public TextView marks;
		public TextView money;
		public TextView time;
		public TextView plate;
		public TextView year;
		public TextView day;
		public TextView week;
		public ImageButton shareButton;
		public ImageButton copyButton;

	}
	private List<RenWeiFaItem> items;
	/**
	 * Package-private so listeners in this package, such as LicenseCopyClickListener, can use this
	 * context.
	 */
	Context context;

	public LicenseViolationAdapter(Context ctx,List<RenWeiFaItem> items) {
		this.context = ctx;
		this.items = items;
	}
	/**
	 * Unlike clearItems, this does not call notifyDataSetChanged, so the caller must refresh the
	 * list after adding; a null list is ignored.
	 */
	public void addItems(List<RenWeiFaItem> list) {
		if (list != null) {
			this.items.addAll(list);
		}
	}
	public void clearItems(){
		this.items.clear();
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		RenWeiFaItem item = items.get(position);
		if(convertView==null){
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.ren_weifa_row, null);
				holder.action = (TextView) convertView
						.findViewById(R.id.illegal_action);
			holder.place = (TextView) convertView
					.findViewById(R.id.illegal_place);
			holder.marks = (TextView) convertView
					.findViewById(R.id.illegal_marks);
			holder.money = (TextView) convertView
					.findViewById(R.id.illegal_money);
			holder.time = (TextView) convertView.findViewById(R.id.illegal_time);
			holder.plate = (TextView) convertView
					.findViewById(R.id.illegal_che);
			holder.shareButton=(ImageButton) convertView.findViewById(R.id.imageButton1);
			holder.copyButton=(ImageButton) convertView.findViewById(R.id.imageButton2);

			holder.year=(TextView) convertView.findViewById(R.id.jsitem_year);
			holder.day=(TextView) convertView.findViewById(R.id.jsitem_day);
			holder.week=(TextView) convertView.findViewById(R.id.jsitem_week);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// The parsed date feeds both the Calendar used for year and weekday and the Date getters
		// used for month and day.
		Date date = DateUtils.parseDate(item.getWfsj(), "yyyy-MM-dd hh:mm:ss");
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);

		holder.action.setText(item.getWfnr());
		holder.place.setText(item.getWfdz());
		holder.marks.setText(item.getWfjfs()+"");
		holder.plate.setText("[" + item.getHphm()+"]");
		holder.money.setText(item.getFkje()+"(参考)");
		holder.time.setText(item.getWfsj());

		// DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting one gives 0 for Sunday
		// and 6 for Saturday as the index passed to getWeekdayName.
		holder.week.setText("周"+DateUtils.getWeekdayName(calendar.get(Calendar.DAY_OF_WEEK)-1));
		holder.year.setText(calendar.get(Calendar.YEAR)+"");
		// getMonth is zero-based, so a March date gives 2 + 1 = 3 and shows as 3月 followed by the
		// day of the month.
		holder.day.setText((1+date.getMonth())+"月"+ date.getDate()+"日");

		String listContent ="【车助手查违章】违法内容："+ item.getWfnr()+";违法时间："+ item.getWfsj()+";违法地址："
				+ item.getWfdz()+";罚款金额[仅供参考]：" + item.getFkje()+";扣分：" + item.getWfjfs()+";车牌号："
				+ item.getHphm();
		holder.shareButton.setOnClickListener(new ShareClickListener(this,listContent));
		holder.copyButton.setOnClickListener(new LicenseCopyClickListener(this,listContent));
		return convertView;
	}
}
