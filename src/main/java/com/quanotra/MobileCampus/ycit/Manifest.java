/*
 * Holds the app's custom JPUSH_MESSAGE permission name as a constant.
 */
package com.quanotra.MobileCampus.ycit;

public final class Manifest {
 
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.quanotra.MobileCampus.ycit.permission.JPUSH_MESSAGE";
    }
}
