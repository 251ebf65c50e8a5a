package com.dalronia;

/**
 * Permission names as constants; the value is the package name followed by a suffix.
 */
public final class Manifest {
    public static final class permission {
        /**
         * Permission required to enable Android Maps API by package com.dalronia. [AUTO]
         */
        public static final String MAPS_RECEIVE="com.dalronia.permission.MAPS_RECEIVE";
    }
}
