/*
 * Records XBUserJson in its generic superclass so readValue knows the user type, and holds the
 * callback that created it.
 */
package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.XBUserJson;

import org.codehaus.jackson.type.TypeReference;

class UserTypeRef extends TypeReference<XBUserJson> {
    final UserResponseCallback callback;

    UserTypeRef(UserResponseCallback userResponseCallback) {
        callback = userResponseCallback;
    }
}
