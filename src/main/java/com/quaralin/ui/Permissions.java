/*
 * Groups permission name constants as plain strings, in nested classes by purpose.
 */
package com.quaralin.ui;

/**
 * 功能：权限声明
 */

public final class Permissions {

    public static final class LocationPermission {
        public static final String BAIDU_LOCATION_SERVICE = "android.permission.BAIDU_LOCATION_SERVICE";
    }
}
