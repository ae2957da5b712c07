/*
 * Supplies the JszInfoJson target type for JszApi's synchronous fetch; the owner is unused here.
 */
package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.JszInfoJson;

import org.codehaus.jackson.type.TypeReference;

class JszInfoTypeReference extends TypeReference<JszInfoJson> {
	final JszApi owner;

	JszInfoTypeReference(JszApi owner) {
		this.owner = owner;
	}
}
