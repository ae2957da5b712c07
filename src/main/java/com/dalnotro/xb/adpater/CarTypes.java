/*
 * Supplies the plate-type choices as a list of maps, binds them to a Spinner, and maps a two-digit
 * type code back to its display name. Each map holds a code under "val", a drawable id under "img"
 * and a label under "title", and the spinner adapter shows only "title" in text1. getCarTypeName
 * is kept in step with the list by hand, so a new code must be added in both places.
 */
package com.dalnotro.xb.adpater;

import android.content.Context;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import com.quaralin.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarTypes {
    /** 号牌种类下拉框，默认小型汽车 */
    public static void bindSpinner(Context context, Spinner spinner) {
        SimpleAdapter adapter = new SimpleAdapter(context, loadCarTypes(),
                android.R.layout.simple_spinner_item, new String[] { "title" },
                new int[] { android.R.id.text1 });
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Index 1 is the second map built in loadCarTypes, code "02", so reordering that list
        // changes which entry is preselected.
        spinner.setSelection(1);
    }

    /**
     * Builds a fresh list of seven entries in a fixed order on every call, so callers may change
     * the result without affecting later calls.
     */
    public static List<Map<String, Object>> loadCarTypes() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = null;

        map = new HashMap<String, Object>();
        map.put("val", "01");
        map.put("img", R.drawable.car64);
        map.put("title", "大型汽车");
        list.add(map);
        map = new HashMap<String, Object>();
        map.put("val", "02");
        map.put("img", R.drawable.car64);
        map.put("title", "小型汽车");
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("val", "07");
        map.put("img", R.drawable.car64);
        map.put("title", "普通摩托车");
        list.add(map);
        map = new HashMap<String, Object>();
        map.put("val", "08");
        map.put("img", R.drawable.car64);
        map.put("title", "轻便摩托车");
        list.add(map);

        map = new HashMap<String, Object>();
        map.put("val", "13");
        map.put("img", R.drawable.car64);
        map.put("title", "低速车");
        list.add(map);
        map = new HashMap<String, Object>();
        map.put("val", "15");
        map.put("img", R.drawable.car64);
        map.put("title", "挂车");
        list.add(map);
        map = new HashMap<String, Object>();
        map.put("val", "16");
        map.put("img", R.drawable.car64);
        map.put("title", "教练车");
        list.add(map);

        return list;
    }

    /**
     * carType must not be null because equals is called on it. Any code not listed falls back to
     * the initial name, so "13" gives 低速车 while an unknown "99" gives the same label as "02".
     */
    public static String getCarTypeName(String carType) {
        String name = "小型汽车";
        if (carType.equals("02")) {
            name = "小型汽车";
        } else if (carType.equals("01")) {
            name = "大型汽车";
        } else if (carType.equals("02")) {
            name = "小型汽车";
        } else if (carType.equals("07")) {
            name = "普通摩托车";
        } else if (carType.equals("08")) {
            name = "轻便摩托车";
        } else if (carType.equals("13")) {
            name = "低速车";
        } else if (carType.equals("15")) {
            name = "挂车";
        } else if (carType.equals("16")) {
            name = "教练车";
        }
        return name;
    }
}
