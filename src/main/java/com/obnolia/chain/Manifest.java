/*
 * Holds permission name constants under the com.obnolia.chain package prefix.
 */
package com.obnolia.chain;

public final class Manifest {
    public static final class permission {
        /**
         * Permission names built on the com.obnolia.chain package prefix.
         */
        public static final String C2D_MESSAGE = "com.obnolia.chain.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.obnolia.chain.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.obnolia.chain.permission.MIPUSH_RECEIVE";
    }

}
