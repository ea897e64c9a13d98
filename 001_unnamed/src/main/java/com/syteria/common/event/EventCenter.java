package com.syteria.common.event;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.syteria.util.QZLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.EventDispatchHandler;
import unnamed.PooledEvent;

/**
 * The program's event bus. Observers are added for a source name (e.g. "WriteOperation") and the
 * kinds of event ("what") they want; an event posted for that source reaches each of them on the
 * threads their {@link Observer} methods name: the posting thread, the main thread, or the event
 * thread. Events of one source reach one observer in the order they were posted.
 */
public class EventCenter {

    private static final String TAG = "EventCenter";
    /** How long one dispatch turn may hold the main thread before it lets other work in. */
    private static final int MAIN_BATCH_MILLIS = 16;
    private static final int BACKGROUND_BATCH_MILLIS = 100;

    private static final String[] UI_METHODS = {"onEventUIThread", "onEvent", "onEventUpdate", "onEventEnd"};
    private static final String[] BACKGROUND_METHODS = {"onEventAsyncThread", "onEventBackgroundThread",
            "onEventBackground", "onEventReceived"};

    private static volatile EventCenter sInstance;

    private final CopyOnWriteArrayList<ObserverBean> beans = new CopyOnWriteArrayList<ObserverBean>();
    /** Per observer class: whether it has main-thread methods [0] and event-thread methods [1]. */
    private final Map<Class<?>, boolean[]> threadsOfClass = new ConcurrentHashMap<Class<?>, boolean[]>();
    private EventDispatchHandler mainDispatcher;
    private EventDispatchHandler backgroundDispatcher;

    /** Per-thread arguments of the event being posted there. */
    public static class EventArgs {
        public EventSource source;
        public int what;
        public Object params;

        public EventArgs() {
        }
    }

    EventCenter() {
    }

    public static EventCenter getInstance() {
        if (sInstance == null) {
            synchronized (EventCenter.class) {
                if (sInstance == null) {
                    sInstance = new EventCenter();
                }
            }
        }
        return sInstance;
    }

    private synchronized EventDispatchHandler mainDispatcher() {
        if (mainDispatcher == null) {
            mainDispatcher = new EventDispatchHandler(this, Looper.getMainLooper(), MAIN_BATCH_MILLIS);
        }
        return mainDispatcher;
    }

    private synchronized EventDispatchHandler backgroundDispatcher() {
        if (backgroundDispatcher == null) {
            HandlerThread thread = new HandlerThread("EventCenter_Thread", Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            backgroundDispatcher = new EventDispatchHandler(this, thread.getLooper(), BACKGROUND_BATCH_MILLIS);
        }
        return backgroundDispatcher;
    }

    // ---- observers ----------------------------------------------------------------------------

    /** Adds the observer for the events of the source; all kinds when none are given. */
    public void addObserver(Observer observer, String sourceName, int... whats) {
        add(observer, sourceName, whats, false);
    }

    public void addObserver(Observer observer, EventSource source, int... whats) {
        add(observer, source != null ? source.getName() : null, whats, false);
    }

    /** Like addObserver, but every event reaches the observer on the main thread. */
    public void addUIObserver(Observer observer, String sourceName, int... whats) {
        add(observer, sourceName, whats, true);
    }

    public void register(Observer observer, String sourceName, int... whats) {
        add(observer, sourceName, whats, false);
    }

    /** Adds the observer for every event of every source. */
    public void register(Observer observer) {
        add(observer, null, null, false);
    }

    public void subscribe(Observer observer, String sourceName, int... whats) {
        add(observer, sourceName, whats, false);
    }

    private void add(Observer observer, String sourceName, int[] whats, boolean uiOnly) {
        if (observer == null) {
            return;
        }
        beans.add(new ObserverBean(observer, sourceName, whats, uiOnly));
    }

    /** Removes every registration of the observer; each removed source is told to it as cleared. */
    public void removeObserver(Observer observer) {
        if (observer == null) {
            return;
        }
        List<ObserverBean> removed = new ArrayList<ObserverBean>();
        for (ObserverBean bean : beans) {
            if (bean.observer == observer) {
                removed.add(bean);
            }
        }
        beans.removeAll(removed);
        for (ObserverBean bean : removed) {
            if (bean.sourceName != null) {
                try {
                    observer.onEventCleared(Event.obtain(new EventSource(bean.sourceName), 0, null));
                } catch (RuntimeException e) {
                    QZLog.e(TAG, "onEventCleared failed", e);
                }
            }
        }
    }

    public void unregister(Observer observer) {
        removeObserver(observer);
    }

    // ---- posting ------------------------------------------------------------------------------

    /** Posts an event of the source; params become the event's params (an Object[]). */
    public void post(String sourceName, int what, Object... params) {
        post(new EventSource(sourceName), what, params);
    }

    public void post(EventSource source, int what, Object... params) {
        deliver(source, what, params);
    }

    /** Posts an event whose params are the one object given as it is (an array stays that array). */
    public void post(String sourceName, int what, Object param) {
        post(new EventSource(sourceName), what, param);
    }

    public void post(EventSource source, int what, Object param) {
        deliver(source, what, param);
    }

    public void postEvent(String sourceName, int what, Object... params) {
        post(sourceName, what, params);
    }

    public void dispatch(String sourceName, int what, Object... params) {
        post(sourceName, what, params);
    }

    /** Posts an event whose params are the one object given. */
    public void sendEvent(EventSource source, int what, Object data) {
        deliver(source, what, data);
    }

    private void deliver(EventSource source, int what, Object params) {
        if (source == null) {
            return;
        }
        String name = source.getName();
        for (ObserverBean bean : beans) {
            if (!bean.watches(name)) {
                continue;
            }
            Event event = Event.obtain(source, what, params);
            Observer observer = bean.observer;
            if (!bean.wants(what)) {
                try {
                    observer.onEventIgnored(event);
                } catch (RuntimeException e) {
                    QZLog.e(TAG, "onEventIgnored failed", e);
                }
                continue;
            }
            try {
                observer.onEventPost(event);
            } catch (RuntimeException e) {
                failed(observer, event, e);
            }
            boolean[] threads = threadsOf(observer.getClass());
            if (bean.uiOnly) {
                if (threads[0] || threads[1]) {
                    mainDispatcher().enqueue(bean, event);
                }
            } else {
                if (threads[0]) {
                    mainDispatcher().enqueue(bean, event);
                }
                if (threads[1]) {
                    backgroundDispatcher().enqueue(bean, event);
                }
            }
        }
    }

    private boolean[] threadsOf(Class<?> type) {
        boolean[] threads = threadsOfClass.get(type);
        if (threads == null) {
            threads = new boolean[] {overridesAny(type, UI_METHODS), overridesAny(type, BACKGROUND_METHODS)};
            threadsOfClass.put(type, threads);
        }
        return threads;
    }

    private static boolean overridesAny(Class<?> type, String[] names) {
        for (String name : names) {
            try {
                Method m = type.getMethod(name, Event.class);
                if (m.getDeclaringClass() != Observer.class) {
                    return true;
                }
            } catch (NoSuchMethodException e) {
                // not there: look at the next
            }
        }
        return false;
    }

    /**
     * Delivers one queued event to its observer, on the thread of the dispatcher that queued it:
     * the main-thread methods on the main thread, the event-thread methods on the event thread
     * (all of them on the main thread for an observer added with addUIObserver).
     */
    public void dispatch(PooledEvent pooled) {
        ObserverBean bean = pooled.bean;
        Event event = (Event) pooled.data;
        PooledEvent.recycle(pooled);
        if (bean == null || event == null || !beans.contains(bean)) {
            return;
        }
        Observer observer = bean.observer;
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        try {
            if (onMain) {
                observer.onEventUIThread(event);
                observer.onEvent(event);
                observer.onEventUpdate(event);
            }
            if (!onMain || bean.uiOnly) {
                observer.onEventAsyncThread(event);
                observer.onEventBackgroundThread(event);
                observer.onEventBackground(event);
                observer.onEventReceived(event);
            }
            if (onMain) {
                observer.onEventEnd(event);
            }
        } catch (RuntimeException e) {
            failed(observer, event, e);
        }
    }

    private static void failed(Observer observer, Event event, RuntimeException e) {
        QZLog.e(TAG, "observer " + observer + " failed on " + event, e);
        try {
            observer.onEventFailed(event);
        } catch (RuntimeException again) {
            QZLog.e(TAG, "onEventFailed failed", again);
        }
    }
}
