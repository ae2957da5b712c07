/*
 * Jackson TypeReference for reading a CommonResponseJson that also holds the EditUserInfoCallback
 * given at construction.
 */
package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.CommonResponseJson;

import org.codehaus.jackson.type.TypeReference;

class EditUserInfoTypeRef extends TypeReference<CommonResponseJson> {
    final EditUserInfoCallback callback;

    EditUserInfoTypeRef(EditUserInfoCallback callback) {
        this.callback = callback;
    }
}
