// Stand-in for the Umeng community SDK: login state.
package com.umeng.comm.core.utils;

import android.content.Context;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;

public class CommonUtils {

	public static boolean isLogin(Context context) {
		CommUser user = LoginHelper.getLoginedUser(context);
		CommConfig.getConfig().loginedUser = user;
		return user != null;
	}
}
