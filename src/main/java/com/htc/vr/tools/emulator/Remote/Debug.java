/*
 * Writes debug-level log messages under one shared tag.
 */
package com.htc.vr.tools.emulator.Remote;

public class Debug {

    public static void Log(String message) {
        android.util.Log.d("Remote", message);
    }
}
