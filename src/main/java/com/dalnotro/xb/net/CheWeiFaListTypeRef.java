/*
 * Subclassing TypeReference keeps CheWeiFaItemJson visible to Jackson, the same target as
 * CheWeiFaItemTypeRef.
 */
package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.CheWeiFaItemJson;

import org.codehaus.jackson.type.TypeReference;

class CheWeiFaListTypeRef extends TypeReference<CheWeiFaItemJson> {

	CheWeiFaListTypeRef() {

	}
}
