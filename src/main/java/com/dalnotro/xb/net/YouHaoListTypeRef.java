/*
 * Jackson TypeReference capturing YouHaoListJson; loadYouHao passes it to EntityCallback.
 */
package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.YouHaoListJson;

import org.codehaus.jackson.type.TypeReference;

class YouHaoListTypeRef extends TypeReference<YouHaoListJson> {

	YouHaoListTypeRef() {
	}
}
