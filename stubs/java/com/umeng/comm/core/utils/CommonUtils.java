// Stand-in for the Umeng community SDK: login state and small helpers.
package com.umeng.comm.core.utils;

import android.content.Context;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;

import java.util.List;

public class CommonUtils {

	public static boolean isLogin(Context context) {
		CommUser user = LoginHelper.getLoginedUser(context);
		CommConfig.getConfig().loginedUser = user;
		return user != null;
	}

	// true when another account than the kept one logs in
	public static boolean isCleanCacheData(Context context, CommUser user) {
		CommUser old = LoginHelper.getLoginedUser(context);
		return old != null && user != null && !old.id.equals(user.id);
	}

	public static void cleanCurrentUserCache(Context context) {
		CommConfig.getConfig().loginedUser = null;
		LoginHelper.prefs(context).edit().clear().commit();
	}

	public static boolean isListEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}
}
