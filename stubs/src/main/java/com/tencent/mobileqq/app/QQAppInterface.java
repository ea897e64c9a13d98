// Stand-in for the host messenger app's main app interface (com.tencent.mobileqq.app.QQAppInterface).
package com.tencent.mobileqq.app;

import android.os.Handler;

import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.data.QQEntityManagerFactory;
import com.tencent.mobileqq.managers.ShieldMsgManger;
import com.tencent.mobileqq.model.FriendManager;
import com.tencent.mobileqq.persistence.EntityManagerFactory;
import com.tencent.qphone.base.util.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mqq.manager.Manager;
import mqq.manager.TicketManager;

/**
 * The app interface of the host's own screens: it holds the account's friend, shield and public
 * account data, the business handlers, the observers they report to, and the UI handlers that
 * screens register by class.
 */
public class QQAppInterface extends AppInterface {
    /** Id of the {@link FriendManager}. */
    public static final int FRIEND_MANAGER = 8;
    /** Id of the {@link ShieldMsgManger}. */
    public static final int SHIELD_MSG_MANAGER = 15;
    /** Id of the {@link PublicAccountDataManager}. */
    public static final int PUBLIC_ACCOUNT_DATA_MANAGER = 54;
    /** Id of the {@link FriendListHandler}. */
    public static final int FRIEND_LIST_HANDLER = 1;
    /** Id of the {@link PublicAccountHandler}. */
    public static final int PUBLIC_ACCOUNT_HANDLER = 10;

    private final List<BusinessObserver> observers = new ArrayList<BusinessObserver>();
    private final Map<Integer, BusinessHandler> handlers = new HashMap<Integer, BusinessHandler>();
    private final Map<Class<?>, Handler> uiHandlers = new HashMap<Class<?>, Handler>();
    private EntityManagerFactory entityManagerFactory;

    public QQAppInterface(BaseApplicationImpl application, String processName) {
        super(application, processName);
    }

    /** Where the host keeps the avatar picture of an account. */
    public static String getAvatarPath(String uin) {
        return AppConstants.APP_ROOT_DIR + "head" + File.separator + uin + ".png";
    }

    @Override
    public BaseApplication getBaseApplication() {
        return app;
    }

    @Override
    public synchronized EntityManagerFactory getEntityManagerFactory(String account) {
        if (entityManagerFactory == null) {
            entityManagerFactory = new QQEntityManagerFactory(account != null ? account : getAccount());
        }
        return entityManagerFactory;
    }

    @Override
    protected Manager createManager(int id) {
        switch (id) {
            case FRIEND_MANAGER:
                return new FriendManager(this);
            case SHIELD_MSG_MANAGER:
                return new ShieldMsgManger(this);
            case PUBLIC_ACCOUNT_DATA_MANAGER:
                return new PublicAccountDataManager(this);
            default:
                return super.createManager(id);
        }
    }

    /** The business handler with the id, created on first use; null for an unknown id. */
    public BusinessHandler getBusinessHandler(int id) {
        synchronized (handlers) {
            BusinessHandler handler = handlers.get(id);
            if (handler == null) {
                if (id == FRIEND_LIST_HANDLER) {
                    handler = new FriendListHandler(this);
                } else if (id == PUBLIC_ACCOUNT_HANDLER) {
                    handler = new PublicAccountHandler(this);
                }
                if (handler != null) {
                    handlers.put(id, handler);
                }
            }
            return handler;
        }
    }

    public void addObserver(BusinessObserver observer) {
        synchronized (observers) {
            if (observer != null && !observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public void removeObserver(BusinessObserver observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    /** Hands a result to each registered observer of the given class. */
    void notifyObservers(Class<? extends BusinessObserver> observerClass, int type, boolean isSuccess, Object data) {
        List<BusinessObserver> targets;
        synchronized (observers) {
            targets = new ArrayList<BusinessObserver>(observers);
        }
        for (BusinessObserver observer : targets) {
            if (observerClass.isInstance(observer)) {
                observer.onUpdate(type, isSuccess, data);
            }
        }
    }

    /** Registers the UI handler of a screen class. */
    public void setHandler(Class<?> screen, Handler handler) {
        synchronized (uiHandlers) {
            uiHandlers.put(screen, handler);
        }
    }

    /** The UI handler a screen class registered, or null. */
    public Handler getHandler(Class<?> screen) {
        synchronized (uiHandlers) {
            return uiHandlers.get(screen);
        }
    }

    /** The account. */
    public String getUin() {
        return getAccount();
    }

    /** The account's vkey (empty: the host holds no tickets). */
    public String getVkey() {
        TicketManager tickets = (TicketManager) getManager(TICKET_MANAGER);
        return tickets != null ? tickets.getVkey(getAccount()) : "";
    }
}
