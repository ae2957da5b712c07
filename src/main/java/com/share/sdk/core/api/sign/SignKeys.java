/*
 * Derives key bytes: it concatenates payid (skipped when null), fixed text and baseID, takes
 * characters 1 to 8, MD5-hashes them and returns the 32-character lowercase hex as bytes.
 */
package com.share.sdk.core.api.sign;

import com.share.sdk.core.api.util.Md5Utils;

public class SignKeys {


    static byte[] buildSignKey(String payid, String baseID) {
        StringBuffer stringBuffer = new StringBuffer();
        if(payid != null) {
            stringBuffer.append(payid);
        }
        stringBuffer.append("20150630").append(baseID).append("alipay");
        String keyHex = Md5Utils.toMd5Hex(stringBuffer.toString().substring(1, 9).getBytes());
        return keyHex.getBytes();
    }
}
