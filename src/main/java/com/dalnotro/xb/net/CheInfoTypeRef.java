/*
 * Subclassing TypeReference keeps the CheInfoJson target type visible to Jackson at runtime.
 */
package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.CheInfoJson;

import org.codehaus.jackson.type.TypeReference;

class CheInfoTypeRef extends TypeReference<CheInfoJson> {

	CheInfoTypeRef() {

	}
}
