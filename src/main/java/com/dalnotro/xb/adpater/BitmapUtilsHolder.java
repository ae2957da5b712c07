/*
 * Keeps one BitmapUtils, created on the first getInstance call; later calls return it and ignore
 * their context.
 */
package com.dalnotro.xb.adpater;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

public class BitmapUtilsHolder
{
	private BitmapUtilsHolder()
	{

	};

	private static BitmapUtils instance;

	public static BitmapUtils getInstance(Context context)
	{
		
		if (instance == null)
		{
			instance = new BitmapUtils(context);
		}
		return instance;
	}
}
