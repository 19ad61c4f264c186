package com.htc.vr.tools.emulator.Remote;

import android.util.Log;

public class Debug {

    public static void Log(String message) {
        Log.d("Remote", message);
    }
}
