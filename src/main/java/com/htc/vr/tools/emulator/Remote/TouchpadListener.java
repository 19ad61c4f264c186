/*
 * Forwards touches on a view to the fragment's RPC service as touch, button and analog events, and
 * sends nothing while mRPCService is null. Each down sends a touch-down. A down that comes soon
 * enough and near enough after the last up also sends a button press, which the next up or cancel
 * releases. Every event then sends its position scaled to -1..1.
 */
package com.htc.vr.tools.emulator.Remote;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

public class TouchpadListener implements View.OnTouchListener, View.OnClickListener {

    private int mButtonId;
    private Activity mActivity;
    private ControllerActivityFragment mFragmentActivity;
    /**
     * Copies of the last down and up, kept until the next events replace them; null until the
     * first down and up arrive.
     */
    private MotionEvent mCurrentDownEvent;
    private MotionEvent mPreviousUpEvent;
    private boolean mDoubleClick;
    private final int DOUBLE_TAP_TIMEOUT = 200;


    public TouchpadListener(int btnId, ControllerActivityFragment frag) {
        mButtonId = btnId;
        mFragmentActivity = frag;
        mActivity = mFragmentActivity.getActivity();
    }

    /**
     * True only when a previous down and up exist, the new down is at most 200 ms after that up,
     * and it lies under 100 px from it. Example: an up at 1000 ms at (50,50) and a down at 1150 ms
     * at (110,130) give dx=-60 and dy=-80, so the squared distance is 10000, which is not under
     * 10000, so the result is false.
     */
    private boolean isConsideredDoubleTap(MotionEvent firstDown, MotionEvent firstUp,
                                          MotionEvent currentDown) {
        if(firstDown == null || firstUp == null){
            return false;
        }

        long deltaTime = currentDown.getEventTime() - firstUp.getEventTime();

        if(deltaTime > DOUBLE_TAP_TIMEOUT){
            return false;
        }

        int deltaX = (int) firstUp.getX() - (int) currentDown.getX();
        int deltaY = (int) firstUp.getY() - (int) currentDown.getY();

        return (deltaX * deltaX + deltaY * deltaY < 10000);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if(mFragmentActivity.mRPCService == null) return false;

        float x = 0;
        float y = 0;

        if(event.getAction() == MotionEvent.ACTION_DOWN){
            mFragmentActivity.mRPCService.SendTouchEvent(mButtonId, 1);// send down
            if(isConsideredDoubleTap(mCurrentDownEvent, mPreviousUpEvent, event)){
                mFragmentActivity.mRPCService.SendButtonEvent(mButtonId, 1); // send button press
                mDoubleClick = true;
            }
            // obtain makes a copy, so this event's time and position stay readable when the next
            // down is tested.
            mCurrentDownEvent = MotionEvent.obtain(event);

        }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
            if(mDoubleClick){
                mDoubleClick = false;
                mFragmentActivity.mRPCService.SendButtonEvent(mButtonId, 0); // release
            }
            mFragmentActivity.mRPCService.SendTouchEvent(mButtonId, 0);// send up
            mPreviousUpEvent = MotionEvent.obtain(event);
        }

        //So mouse panel looks like following coordinate system
        /*    -1,1  	     1,1
                    -----------
                    |         |
                    |    +    |
                    |         |
                    -----------
                -1,-1         1,-1
         */

        x = (event.getX() - v.getWidth() / 2 ) / (v.getWidth() / 2);

        // Clamped because a pressed finger can drag outside the view. Example: width 200 and x=150
        // give (150-100)/100 = 0.5.
        if(x < -1) x = -1;
        if(x > 1) x = 1;

        y = (event.getY() - v.getHeight() / 2 ) / (v.getHeight() / 2);

        if(y < -1) y = -1;
        if(y > 1) y = 1;

        // y is negated so the top edge maps to +1.
        mFragmentActivity.mRPCService.SendAnalogEvent(mButtonId, x, -y);

        Debug.Log(" Id:" + mButtonId + " x:" + x + " y:" + (-y));

        // Returning false leaves the event unconsumed.
        return false;
    }

    @Override
    public void onClick(View view) {
    }
}
