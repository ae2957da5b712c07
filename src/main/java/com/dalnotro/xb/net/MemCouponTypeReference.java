/*
 * Carries the MemCouponJson target type for readValue; the stored owner is not read.
 */
package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.MemCouponJson;

import org.codehaus.jackson.type.TypeReference;

class MemCouponTypeReference extends TypeReference<MemCouponJson> {
	final MemCouponCallback owner;

	MemCouponTypeReference(MemCouponCallback owner) {
		this.owner = owner;
	}
}
