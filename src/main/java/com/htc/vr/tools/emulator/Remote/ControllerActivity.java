/*
 * Shows the controller fragment full-screen and turns the hardware volume keys into calls on a
 * VolumeAdjustment built around that fragment. Every other key goes to the default Activity
 * handling.
 */
package com.htc.vr.tools.emulator.Remote;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

public class ControllerActivity extends Activity {

    private VolumeAdjustment mVolumeAdjustment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment may already be attached, so it is reused rather than
        // adding a second one.
        var frag = (ControllerActivityFragment) getFragmentManager().findFragmentById(android.R.id.content);
        if (frag == null) {
            frag = new ControllerActivityFragment();
            getFragmentManager().beginTransaction().add(android.R.id.content, frag).commit();
        }
        mVolumeAdjustment = new VolumeAdjustment(frag);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) mVolumeAdjustment.VolumeUp();
        else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) mVolumeAdjustment.VolumeDown();
        else return super.onKeyDown(keyCode, event);
        // Returning true consumes the volume keys, so they are not passed on to the default
        // handling.
        return true;
    }
}
