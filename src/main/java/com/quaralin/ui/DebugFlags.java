/*
 * Compile-time constant debug switch, currently off.
 */
package com.quaralin.ui;

public final class DebugFlags {
    public static final boolean DEBUG = false;
}
