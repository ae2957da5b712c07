/*
 * Fixes CouponJson as the Jackson target type for readValue; the owner is only stored.
 */
package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.CouponJson;

import org.codehaus.jackson.type.TypeReference;

class CouponTypeReference extends TypeReference<CouponJson> {
	final CouponCallback owner;

	CouponTypeReference(CouponCallback owner) {
		this.owner = owner;
	}
}
