/*
 * Sets the next button by whether recordTime has reached CodecParam.MAX_DURATION, and hands
 * control back to the idle state on back press or for one button id. For that id it also forwards
 * the same id, so the idle state acts on it straight away.
 */
package com.syteria.video.activity;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.video.mediadevice.CodecParam;

import mqq.app.MobileQQ;

public class DeleteState extends State {
    private StateManager mStateMgr;

    public DeleteState() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }

    @Override
    public void init() {
        if (QZLog.isLoggable()) {
            QZLog.info("DeleteState", 2, "init");
        }
        mStateMgr = StateManager.getInstance();
        if (mStateMgr.recordTime >= CodecParam.MAX_DURATION) {
            mStateMgr.nextView.setText(2131371481);
            mStateMgr.nextView.setEnabled(false);
            mStateMgr.nextView.setTextColor(0xFF224453);
        } else {
            mStateMgr.nextView.setText(2131371479);
            mStateMgr.nextView.setEnabled(true);
            mStateMgr.nextView.setTextColor(0xFF12B7F5);
        }
    }

    @Override
    public void nextState(int id) {
        // mStateMgr is set only in init, so a call before init is logged and dropped.
        if (mStateMgr == null) {
            QZLog.error("DeleteState", "nextState, mStateMgr is null");
            return;
        }
        switch (id) {
            case 2131300533:
                // Only this id is acted on. The idle state is set and initialised before its
                // nextState is called, because that method returns early until the idle state's
                // own init has set its manager.
                State state = mStateMgr.getIdleState();
                mStateMgr.setState(state);
                state.init();
                state.nextState(2131300533);
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mStateMgr == null) {
            QZLog.error("DeleteState", "onBackPressed, mStateMgr is null");
            return true;
        }
        State state = mStateMgr.getIdleState();
        mStateMgr.setState(state);
        state.init();
        return true;
    }
}
