/*
 * Sends one volume step, +1 for up and -1 for down, through the fragment's RPC service, and does
 * nothing while that service is null.
 */
package com.htc.vr.tools.emulator.Remote;

public class VolumeAdjustment {

    private ControllerActivityFragment mFragmentActivity;

    public VolumeAdjustment(ControllerActivityFragment frag) {
        mFragmentActivity = frag;
    }

    public void VolumeUp(){
        if(mFragmentActivity.mRPCService != null)
            mFragmentActivity.mRPCService.SendVolumeEvent(1);
    }

    public void VolumeDown(){
        if(mFragmentActivity.mRPCService != null)
            mFragmentActivity.mRPCService.SendVolumeEvent(-1);
    }
}
