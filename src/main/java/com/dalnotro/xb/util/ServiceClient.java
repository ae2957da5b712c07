package com.dalnotro.xb.util;

/**
 * Stand-in for the EOE SDK's service client, of which ClientHolder only sets the region.
 */
public class ServiceClient {

	private String region;

	/**
	 * Keeps the last region set.
	 */
	public void setRegion(String region) {
		this.region = region;
	}
}
