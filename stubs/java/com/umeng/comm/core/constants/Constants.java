// Stand-in for the Umeng community SDK: shared constants (COUNT is the page size, set by the app).
package com.umeng.comm.core.constants;

public class Constants {
	public static int COUNT = 20;
}
