/*
 * Records CommonResponseJson as the delete reply type for the mapper, and holds the callback that
 * made it.
 */
package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.CommonResponseJson;

import org.codehaus.jackson.type.TypeReference;

class CouponDeleteTypeRef extends TypeReference<CommonResponseJson> {
	final CouponDeleteCallback callback;

	CouponDeleteTypeRef(CouponDeleteCallback callback) {
		this.callback = callback;
	}
}
