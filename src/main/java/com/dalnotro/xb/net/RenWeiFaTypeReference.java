/*
 * Gives the synchronous violation fetch its RenWeiFaItemJson target type; the owner is unused.
 */
package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.RenWeiFaItemJson;

import org.codehaus.jackson.type.TypeReference;

class RenWeiFaTypeReference extends TypeReference<RenWeiFaItemJson> {
	final JszApi owner;

	RenWeiFaTypeReference(JszApi owner) {
		this.owner = owner;
	}
}
