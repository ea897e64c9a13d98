package com.syteria.common.account;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;
import mqq.app.TicketManagerListener;

import unnamed.TicketRefreshTask;

/**
 * Receives ticket refresh callbacks for a TicketLogic.
 */
public class TicketLogic$TicketListener implements TicketManagerListener {
    final TicketLogic owner;
    /**
     * Weak, so the listener does not keep the logic alive once it is otherwise unreachable.
     */
    private WeakReference logicRef;

    // Lets the refresh task reach the weakly held logic.
    public static WeakReference getLogicRef(TicketLogic$TicketListener listener) {
        return listener.logicRef;
    }

    TicketLogic$TicketListener(TicketLogic ticketLogic, TicketLogic logicRef) {
        this.owner = ticketLogic;
        if (NotDoVerifyClasses.DEFAULT) {
            MobileQQ.class.getName();
        }
        this.logicRef = new WeakReference(logicRef);
    }

    /**
     * The refresh work runs on the shared normal handler thread, not on the thread that delivered
     * the callback.
     */
    public void onTicketRefreshed() {
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new TicketRefreshTask(this));
    }
}
