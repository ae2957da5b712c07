/*
 * A subclass is needed because TypeReference captures CommonResponseJson from its declared
 * superclass, which is what the mapper reads.
 */
package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.CommonResponseJson;

import org.codehaus.jackson.type.TypeReference;

class CommonTypeRef extends TypeReference<CommonResponseJson> {
    final CommonResponseCallback callback;

    CommonTypeRef(CommonResponseCallback callback) {
        this.callback = callback;
    }
}
