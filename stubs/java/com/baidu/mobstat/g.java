// Stand-in for Baidu mobile stats (the obfuscated name the app calls): a(page) on resume,
// b(page) on pause, for activities and fragments; nothing is collected.
package com.baidu.mobstat;

public class g {
	public static void a(Object page) {
	}

	public static void b(Object page) {
	}
}
