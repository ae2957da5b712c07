// Stand-in for the Youzan shop SDK: the union key, an MD5 of the package name and union id.
package com.youzan.sdk.internal.core;

import android.content.Context;

import java.security.MessageDigest;

public class UnionKeyGenerator {
	public static String generate(Context context, String unionId) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5")
					.digest((context.getPackageName() + ":" + unionId).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : md5)
				sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
