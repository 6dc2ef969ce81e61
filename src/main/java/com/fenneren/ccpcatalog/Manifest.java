/*
 * Constant permission name strings: two Android platform permissions and one C2D_MESSAGE
 * permission named under this app's package.
 */
package com.fenneren.ccpcatalog;

public final class Manifest {
    public static final class permission {
        public static final String ACCESS_NETWORK_STATE = "android.permission.ACCESS_NETWORK_STATE";
        public static final String C2D_MESSAGE = "com.fenneren.ccpcatalog.permission.C2D_MESSAGE";
        public static final String INTERNET = "android.permission.INTERNET";
    }
}
