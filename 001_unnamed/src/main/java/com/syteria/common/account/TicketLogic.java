/*
 * Keeps a cached pskey for the space domain and an skey for the current account, both taken from
 * the host's TicketManager. The constructor registers a refresh listener and then prefetches both
 * keys. On a refresh, the listener posts a TicketRefreshTask to a handler thread, and that task
 * reaches this object through a weak reference. getPskey reads the key straight from the manager
 * and, when it comes back empty, starts another prefetch whose asynchronous callback may fill the
 * cached pskey later.
 */
package com.syteria.common.account;

import android.text.TextUtils;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;
import mqq.app.TicketManagerListener;
import mqq.manager.TicketManager;

import oicq.wlogin_sdk.request.Ticket;
import oicq.wlogin_sdk.request.WtTicketPromise;
import oicq.wlogin_sdk.tools.ErrMsg;

import unnamed.TicketRefreshTask;

/**
 * 封装Ticket相关的逻辑
 */
public class TicketLogic {
    private final static String TAG = "TicketLogic";
    private final static String QZONE_DOMAIN = "qzone.qq.com";
    private TicketManager ticketManager;
    private TicketManagerListener ticketListener;
    private String pskey;
    private String skey;

    public class TicketCallback implements WtTicketPromise {

        public TicketCallback() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        /**
         * Runs once an asynchronous pskey request completes; it overwrites the cached pskey with
         * the one for the space domain and leaves the cache as it was on a null ticket.
         */
        @Override
        public void Done(Ticket ticket) {
            if (QZLog.isDebugEnabled()) {
                QZLog.debug(TAG, 2, "ticketcallback done!");
            }
            if (ticket != null) {
                pskey = ticket.getPSkey(QZONE_DOMAIN);
            }
        }

        /**
         * Failures and timeouts are only logged, so the cached pskey keeps its earlier value.
         */
        @Override
        public void Failed(ErrMsg errMsg) {
            QZLog.warn(TAG, "ticketcallback errMsg=" + errMsg);
        }

        @Override
        public void Timeout(ErrMsg errMsg) {
            QZLog.warn(TAG, "ticketcallback timeOut=" + errMsg);
        }
    }

    /**
     * RefreshTicket listener
     */
    public class TicketListener implements TicketManagerListener {
        /**
         * Held weakly, so the listener alone keeps no TicketLogic alive; getLogicRef hands this
         * reference to the refresh task.
         */
        private WeakReference<TicketLogic> logicRef;

        TicketListener(TicketLogic logic) {
            owner = TicketLogic.this;
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            logicRef = new WeakReference<TicketLogic>(logic);
        }

        @Override
        public void onTicketRefreshed() {
            QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new TicketRefreshTask(this));
        }

        final TicketLogic owner;

        // Lets the refresh task reach the weakly held logic.
        public static WeakReference getLogicRef(TicketLogic.TicketListener listener) {
            return listener.logicRef;
        }

        /**
         * Unlike the other constructor, this one lets owner and the weakly held logic be different
         * instances.
         */
        TicketListener(TicketLogic ticketLogic, TicketLogic logicRef) {
            this.owner = ticketLogic;
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            this.logicRef = new WeakReference(logicRef);
        }
    }

    public TicketLogic(TicketManager manager) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        ticketManager = manager;
        if (ticketManager != null) {
            // 注册相关
            ticketListener = new TicketListener(this);
            // The manager holds this listener until unregisterListener removes it.
            manager.registTicketManagerListener(ticketListener);

            // 获取相关key
            preFetchKeys();
        }
    }

    public void unregisterListener() {
        if (ticketManager != null) {
            ticketManager.unregistTicketManagerListener(ticketListener);
        }
    }

    /**
     * 从TicketManager预取pskey和skey
     */
    public void preFetchKeys() {
        QZLog.info(TAG, 1, "preGetKey.");
        if (ticketManager == null) {
            QZLog.error(TAG, "preGetKey error. ticketManager==null)");
            return;
        }
        String[] domain = new String[]{QZONE_DOMAIN};
        // If GetPskey returns a ticket at once, the cache is filled here; otherwise only
        // TicketCallback.Done can fill it later.
        Ticket ticket = ticketManager.GetPskey(LoginData.getInstance().getAccount(), 16L, domain, new TicketCallback());

        if (ticket != null) {
            pskey = ticket.getPSkey(QZONE_DOMAIN);
            QZLog.info(TAG, 2, "pk, get.");
        }

        // The skey is fetched only while the cache is empty, so a later change to the manager's
        // skey is not picked up by this step.
        if (TextUtils.isEmpty(skey)) {
            skey = ticketManager.getSkey(LoginData.getInstance().getAccount());
        }
    }

    /**
     * 获得指定域名的pskey, 为空时重新预取
     *
     * @param account
     * @param domain
     */
    public String getPskey(String account, String domain) {
        String key = "";
        if (ticketManager != null) {
            // This returns the manager's current value, not the cached pskey; with no manager, or
            // when the key is empty, the caller gets "".
            key = ticketManager.getPskey(account, domain);
            if (TextUtils.isEmpty(key)) {
                QZLog.info(TAG, 1, "key is empty.");
                preFetchKeys();
            }
        }
        return key;
    }
}
