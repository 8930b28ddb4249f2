/*
 * Declares the push-message permission name as a string constant inside a nested holder class.
 */
package com.learning.hub;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.learning.hub.permission.JPUSH_MESSAGE";
    }
}
