/*
 * Pins the Jackson target type to BizListJson through its generic superclass, and holds the
 * callback that created it.
 */
package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.BizListJson;

import org.codehaus.jackson.type.TypeReference;

class BizListTypeRef extends TypeReference<BizListJson> {
	final BizListCallback callback;

	BizListTypeRef(BizListCallback callback) {
		this.callback = callback;
	}
}
