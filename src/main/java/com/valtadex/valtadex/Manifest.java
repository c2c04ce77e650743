/*
 * Declares one permission name as a string constant, nested under permission.
 */
package com.valtadex.valtadex;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.sister.brain.training.permission.C2D_MESSAGE";
    }
}
