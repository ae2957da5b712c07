/*
 * Makes CouponListJson the target type for readValue via its generic superclass.
 */
package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.CouponListJson;

import org.codehaus.jackson.type.TypeReference;

class CouponListTypeRef extends TypeReference<CouponListJson> {
	final CouponListCallback callback;

	CouponListTypeRef(CouponListCallback callback) {
		this.callback = callback;
	}
}
