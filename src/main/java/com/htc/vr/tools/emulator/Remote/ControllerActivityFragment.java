/*
 * Builds one RPCService from the launching intent's "host" and "port" extras. It returns a plain
 * dark touchpad view whose touches and clicks both go to a TouchpadListener that holds this
 * fragment.
 */
package com.htc.vr.tools.emulator.Remote;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ControllerActivityFragment extends Fragment {

    /**
     * Used when the intent has no "port" extra.
     */
    public static final int DEFAULT_PORT = 6000;
    public static final int TOUCHPAD_ID = 0;

    /**
     * Created in onCreate, so it is null before that; public because this fragment is handed to
     * TouchpadListener and VolumeAdjustment.
     */
    public RPCService mRPCService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "host" extra gives null, and a Java Socket given a null host connects to the
        // loopback address.
        mRPCService = new RPCService(getActivity().getIntent().getStringExtra("host"),
                getActivity().getIntent().getIntExtra("port", DEFAULT_PORT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This view is the whole content area.
        var touchpad = new View(getActivity());
        touchpad.setBackgroundColor(Color.DKGRAY);
        var listener = new TouchpadListener(TOUCHPAD_ID, this);
        touchpad.setOnTouchListener(listener);
        touchpad.setOnClickListener(listener);
        return touchpad;
    }
}
