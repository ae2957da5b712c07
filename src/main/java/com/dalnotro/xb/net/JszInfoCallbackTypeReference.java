/*
 * Supplies the JszInfoJson target type to readValue; the owner is stored and not read.
 */
package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.JszInfoJson;

import org.codehaus.jackson.type.TypeReference;

class JszInfoCallbackTypeReference extends TypeReference<JszInfoJson> {
	final JszInfoCallback owner;

	JszInfoCallbackTypeReference(JszInfoCallback owner) {
		this.owner = owner;
	}
}
