/*
 * Subclassing TypeReference keeps the ADListJson target type visible to Jackson at runtime.
 */
package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.ADListJson;

import org.codehaus.jackson.type.TypeReference;

class AdListTypeRef extends TypeReference<ADListJson> {

	AdListTypeRef() {

	}
}
