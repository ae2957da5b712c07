/*
 * Gives the mapper CommonResponseJson as the claim reply type through its generic superclass, and
 * keeps its callback.
 */
package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.CommonResponseJson;

import org.codehaus.jackson.type.TypeReference;

class CouponClaimTypeRef extends TypeReference<CommonResponseJson> {
	final CouponClaimCallback callback;

	CouponClaimTypeRef(CouponClaimCallback callback) {
		this.callback = callback;
	}
}
