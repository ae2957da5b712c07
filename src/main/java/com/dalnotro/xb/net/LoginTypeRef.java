/*
 * Carries XBUserJson as the login reply type in its generic superclass for the mapper, and keeps
 * its callback.
 */
package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.XBUserJson;

import org.codehaus.jackson.type.TypeReference;

class LoginTypeRef extends TypeReference<XBUserJson> {
    final LoginResponseCallback callback;

    LoginTypeRef(LoginResponseCallback loginResponseCallback) {
        callback = loginResponseCallback;
    }
}
