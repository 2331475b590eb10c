package com.ixrorex.ceyranscreenprans;

/**
 * Holds the app-specific permission name used for C2D messaging.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.ixrorex.ceyranscreenprans.permission.C2D_MESSAGE";
    }
}
