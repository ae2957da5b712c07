// Stand-in for the Youzan shop SDK: keeps the synced shop user in preferences.
package com.youzan.sdk.internal.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.youzan.sdk.YouzanUser;

public class UserStore {
	public static class Holder {
		private static SharedPreferences sPrefs;

		public static void init(Context context) {
			sPrefs = context.getApplicationContext().getSharedPreferences("youzan_user", Context.MODE_PRIVATE);
		}

		public static void saveUser(YouzanUser user) {
			sPrefs.edit().putString("user_id", user.getUserId()).putString("user_name", user.getUserName())
					.putString("nick_name", user.getNickName()).putString("telephone", user.getTelephone())
					.putString("avatar", user.getAvatar()).putInt("gender", user.getGender()).commit();
		}

		// the kept user, or null
		public static YouzanUser getUser() {
			if (sPrefs == null || !sPrefs.contains("user_id"))
				return null;
			YouzanUser user = new YouzanUser();
			user.setUserId(sPrefs.getString("user_id", null));
			user.setUserName(sPrefs.getString("user_name", null));
			user.setNickName(sPrefs.getString("nick_name", null));
			user.setTelephone(sPrefs.getString("telephone", null));
			user.setAvatar(sPrefs.getString("avatar", null));
			user.setGender(sPrefs.getInt("gender", 0));
			return user;
		}
	}
}
