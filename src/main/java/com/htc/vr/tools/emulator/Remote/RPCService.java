/*
 * Sends newline-terminated text commands such as "touch 0 1" to an emulator over one TCP
 * connection. Every send runs on a single background thread, so commands keep their call order and
 * only that thread touches mOutput.
 */
package com.htc.vr.tools.emulator.Remote;

import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class RPCService {

    private final Executor mExecutor = Executors.newSingleThreadExecutor();
    private final String mHost;
    private final int mPort;
    /**
     * Opened on the first send and reused for every later one.
     */
    private OutputStream mOutput;

    public RPCService(String host, int port) {
        mHost = host;
        mPort = port;
    }

    public void SendTouchEvent(int btnId, int state) { Send("touch " + btnId + " " + state); }

    public void SendButtonEvent(int btnId, int state) { Send("button " + btnId + " " + state); }

    public void SendAnalogEvent(int btnId, float x, float y) { Send("analog " + btnId + " " + x + " " + y); }

    public void SendVolumeEvent(int step) { Send("volume " + step); }

    private void Send(String line) {
        mExecutor.execute(() -> {
            try {
                // If connecting fails, mOutput stays null, so the next command tries to connect
                // again.
                if (mOutput == null) mOutput = new Socket(mHost, mPort).getOutputStream();
                mOutput.write((line + "\n").getBytes());
            } catch (Exception e) {
                // The failed line is logged and not retried.
                Debug.Log("Emulator not reached, dropped " + line);
            }
        });
    }
}
