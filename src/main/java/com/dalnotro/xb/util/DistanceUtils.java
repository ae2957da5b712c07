package com.dalnotro.xb.util;

import android.os.Environment;
import android.os.StatFs;

import com.dalnotro.xb.model.PhoneItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Distance and phone-number texts, and the SD card checks of the image cache.
 */
public class DistanceUtils {

	/**
	 * Metres as "N米" below a kilometre, else "N.N公里".
	 */
	public static String formatDistance(double metres) {
		// Negative means the distance is unknown.
		if (metres < 0)
			return "未知..";
		if (metres < 1000)
			return (int) metres + "米";
		// 1500 m shows 1.5公里.
		return String.format("%.1f公里", metres / 1000d);
	}

	/**
	 * Splits a field of several numbers (separated by commas, semicolons, slashes, spaces or 、);
	 * empty when there is none.
	 */
	public static PhoneItem[] parsePhones(String text) {
		List<PhoneItem> items = new ArrayList<PhoneItem>();
		if (text != null) {
			// A run of separators counts as one. A leading separator yields an empty first piece,
			// which is skipped below.
			for (String number : text.split("[,，;；/、\\s]+")) {
				if (number.length() > 0)
					items.add(new PhoneItem("电话" + (items.size() + 1), number));
			}
		}
		return items.toArray(new PhoneItem[items.size()]);
	}

	/**
	 * As parsePhones, but null when there is nothing to dial.
	 */
	public static PhoneItem[] parsePhoneItems(String text) {
		PhoneItem[] items = parsePhones(text);
		return items.length == 0 ? null : items;
	}

	/**
	 * The dial list's lines, in the order of the items.
	 */
	public static CharSequence[] getPhoneLabels(PhoneItem[] items) {
		CharSequence[] labels = new CharSequence[items.length];
		for (int i = 0; i < items.length; i++) {
			labels[i] = items[i].getName() + "：" + items[i].getPhone();
		}
		return labels;
	}

	public static boolean isSdCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Whether the SD card has at least bytes free.
	 */
	public static boolean hasFreeSpace(long bytes) {
		try {
			StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
			// Any exception, such as a missing card path, counts as not enough space.
			return stat.getAvailableBytes() >= bytes;
		} catch (Exception e) {
			return false;
		}
	}
}
