/*
 * Subclassing TypeReference keeps the CheInfoListJson target type visible to Jackson at runtime.
 */
package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.CheInfoListJson;

import org.codehaus.jackson.type.TypeReference;

class CheInfoListTypeRef extends TypeReference<CheInfoListJson> {

	CheInfoListTypeRef() {

	}
}
