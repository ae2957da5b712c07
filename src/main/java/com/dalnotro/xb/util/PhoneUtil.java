package com.dalnotro.xb.util;

import com.dalnotro.xb.model.PhoneItem;

/**
 * Phone fields of the other version's screens: parsed, shown on one line, listed for dialling.
 */
public class PhoneUtil {

	public static PhoneItem[] parsePhones(String text) {
		return DistanceUtils.parsePhones(text);
	}

	/**
	 * Numbers are separated by two spaces; no items give an empty string.
	 */
	public static String joinPhones(PhoneItem[] items) {
		StringBuilder sb = new StringBuilder();
		for (PhoneItem item : items) {
			if (sb.length() > 0)
				sb.append("  ");
			sb.append(item.getPhone());
		}
		return sb.toString();
	}

	/** The bare numbers, one a row, to be dialled as they are. */
	public static String[] toDisplayItems(PhoneItem[] items) {
		String[] numbers = new String[items.length];
		for (int i = 0; i < items.length; i++)
			numbers[i] = items[i].getPhone();
		return numbers;
	}

	/**
	 * The same lines as DistanceUtils.getPhoneLabels, as Strings.
	 */
	public static String[] toLabels(PhoneItem[] items) {
		CharSequence[] lines = DistanceUtils.getPhoneLabels(items);
		String[] labels = new String[lines.length];
		for (int i = 0; i < lines.length; i++)
			labels[i] = lines[i].toString();
		return labels;
	}
}
