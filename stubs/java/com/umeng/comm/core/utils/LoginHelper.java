// Stand-in for the Umeng community SDK: keeps the logged-in community user, in memory and in
// the "umeng_comm_user" preferences.
package com.umeng.comm.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Source;

public class LoginHelper {
	static final String PREFS = "umeng_comm_user";

	public static void loginSuccess(Context context, CommUser user, Source source) {
		user.source = source;
		CommConfig.getConfig().loginedUser = user;
		prefs(context).edit().putString("id", user.id).putString("name", user.name)
				.putString("icon", user.iconUrl).commit();
	}

	// the user kept by an earlier login, or null
	public static CommUser getLoginedUser(Context context) {
		SharedPreferences sp = prefs(context);
		String id = sp.getString("id", null);
		if (id == null)
			return null;
		CommUser user = new CommUser(id);
		user.name = sp.getString("name", null);
		user.iconUrl = sp.getString("icon", null);
		user.source = Source.SELF_ACCOUNT;
		return user;
	}

	static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
