package com.syteria.common.event;

import java.util.Arrays;

/**
 * One registration in {@link EventCenter}: an observer, the source name it watches, the event
 * kinds ("what") it wants (all when none are given) and whether it wants them on the main thread
 * only.
 */
public class ObserverBean {

    final Observer observer;
    final String sourceName;
    final int[] whats;
    final boolean uiOnly;

    public ObserverBean(Observer observer, String sourceName, int[] whats, boolean uiOnly) {
        this.observer = observer;
        this.sourceName = sourceName;
        this.whats = whats != null ? whats.clone() : new int[0];
        this.uiOnly = uiOnly;
    }

    public Observer getObserver() {
        return observer;
    }

    public String getSourceName() {
        return sourceName;
    }

    /** Whether the registration is for this source (any source when it names none). */
    public boolean watches(String name) {
        return sourceName == null || sourceName.equals(name);
    }

    /** Whether the registration wants this kind of event. */
    public boolean wants(int what) {
        if (whats.length == 0) {
            return true;
        }
        for (int w : whats) {
            if (w == what) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "ObserverBean[" + observer + ", source=" + sourceName + ", whats=" + Arrays.toString(whats) + "]";
    }
}
