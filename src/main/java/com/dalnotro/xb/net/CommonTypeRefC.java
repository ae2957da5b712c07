package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.CommonResponseJson;

import org.codehaus.jackson.type.TypeReference;

class CommonTypeRefC extends TypeReference<CommonResponseJson> {
    final CommonResponseCallbackC callback;

    CommonTypeRefC(CommonResponseCallbackC json) {
        callback = json;
    }
}
