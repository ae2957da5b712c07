// Stand-in for Umeng update: what an update check found.
package com.umeng.update;

public class UpdateResponse {
	public String version;
}
