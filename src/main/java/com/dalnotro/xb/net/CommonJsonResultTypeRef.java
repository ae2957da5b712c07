/*
 * Subclassing TypeReference keeps the CommonResponseJson target type visible to Jackson at
 * runtime.
 */
package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.CommonResponseJson;

import org.codehaus.jackson.type.TypeReference;

class CommonJsonResultTypeRef extends TypeReference<CommonResponseJson> {

	CommonJsonResultTypeRef() {

	}
}
