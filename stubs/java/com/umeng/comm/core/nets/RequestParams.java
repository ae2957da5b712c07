// Stand-in for the Umeng community SDK: request parameters (a file part).
package com.umeng.comm.core.nets;

public class RequestParams {
	public static class FilePair {
		public String name;
		public byte[] data;

		public FilePair(String name, byte[] data) {
			this.name = name;
			this.data = data;
		}
	}
}
