/*
 * Drives ControllerActivity under Robolectric against a real local ServerSocket standing in for
 * the emulator, then reads the text lines the app sends over its connection.
 */
package com.htc.vr.tools.emulator.Remote;

import static android.view.MotionEvent.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.KeyEvent;
import java.net.ServerSocket;
import java.util.Scanner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ControllerActivityTest {

    /**
     * Port 0 picks a free port; this initializer runs before mActivity's, so the port can be
     * passed in the intent.
     */
    private final ServerSocket mEmulator = new ServerSocket(0);
    private final ControllerActivity mActivity = Robolectric.buildActivity(ControllerActivity.class,
            new Intent().putExtra("port", mEmulator.getLocalPort())).setup().get();

    public ControllerActivityTest() throws Exception {
    }

    private void Touch(int action, long time, float x) {
        var pad = mActivity.findViewById(android.R.id.content); // the touchpad fills it
        int[] at = new int[2];
        pad.getLocationInWindow(at);
        // x is a fraction of the pad's width; y is always a quarter of its height.
        mActivity.dispatchTouchEvent(obtain(0, time, action,
                at[0] + x * pad.getWidth(), at[1] + pad.getHeight() / 4f, 0));
    }

    private void Tap(long time, float x) {
        Touch(ACTION_DOWN, time, x);
        Touch(ACTION_UP, time + 50, x);
    }

    /**
     * Accepts only one connection, which is enough because the app keeps one socket; the 5 s
     * timeouts make a missing connection or line fail instead of hang.
     */
    private void AssertLines(String expected) throws Exception {
        mEmulator.setSoTimeout(5000);
        var socket = mEmulator.accept();
        socket.setSoTimeout(5000);
        var lines = new Scanner(socket.getInputStream());
        for (String line : expected.split(",")) assertEquals(line, lines.nextLine());
    }

    @Test
    public void DoubleTapSendsTouchButtonAndAnalogEvents() throws Exception {
        // In the expected lines, x .75 gives analog 0.5, x .625 gives 0.25, and a quarter of the
        // height gives 0.5. The second tap, 200 ms after the first, adds button events, and the
        // cancel sends no analog line.
        Tap(1000, .75f);
        Tap(1200, .625f);
        Touch(ACTION_DOWN, 1300, .625f);
        Touch(ACTION_CANCEL, 1350, .625f);
        AssertLines("touch 0 1,analog 0 0.5 0.5,touch 0 0,analog 0 0.5 0.5,touch 0 1,button 0 1,"
                + "analog 0 0.25 0.5,button 0 0,touch 0 0,analog 0 0.25 0.5,"
                + "touch 0 1,button 0 1,analog 0 0.25 0.5,button 0 0,touch 0 0");
    }

    @Test
    public void VolumeKeysSendSteps() throws Exception {
        // KEYCODE_A must send nothing, so only two lines are expected.
        for (int key : new int[] {KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_VOLUME_DOWN})
            mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        AssertLines("volume 1,volume -1");
    }
}
