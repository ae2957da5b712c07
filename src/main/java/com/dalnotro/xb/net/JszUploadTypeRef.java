/*
 * Gives readValue the CommonResponseJson target type for upload replies; the owner is only kept.
 */
package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.CommonResponseJson;

import org.codehaus.jackson.type.TypeReference;

class JszUploadTypeRef extends
		TypeReference<CommonResponseJson> {
	final JszUploadCallback owner;

	JszUploadTypeRef(JszUploadCallback owner) {
		this.owner = owner;
	}
}
