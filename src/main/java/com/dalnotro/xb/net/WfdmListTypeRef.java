/*
 * Carries WfdmListJson as a type token so the mapper can bind the body to it.
 */
package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.WfdmListJson;

import org.codehaus.jackson.type.TypeReference;

class WfdmListTypeRef extends TypeReference<WfdmListJson> {

    final WfdmListCallback callback;

    WfdmListTypeRef(WfdmListCallback callback) {
        this.callback = callback;
    }
}
