/*
 * Subclassing TypeReference captures XB_User as Jackson's full generic target type for
 * deserialization, and holds the WeixinUserInfoTask that created it.
 */
package com.quaralin.ui;

import com.dalnotro.xb.model.XB_User;

import org.codehaus.jackson.type.TypeReference;

class UserTypeReference extends TypeReference<XB_User> {
    final WeixinUserInfoTask parser;

    UserTypeReference(final WeixinUserInfoTask weixinUserInfoTask) {
        this.parser = weixinUserInfoTask;
    }
}
