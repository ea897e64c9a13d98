/*
 * Keeps a process-wide list of weak references to downloaders, with no duplicates by identity, so
 * the live ones can be listed and shut down together. Register adds under the list's lock,
 * getDownloaders drops cleared references while copying the live ones, and shutdownAll works on
 * that copy.
 */
package com.tencent.component.network.downloader.impl;

import com.tencent.component.network.downloader.Downloader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Remembers the high-priority downloaders of the process (weakly) so they can be shut down
 * together.
 */
public final class DownloaderRegistry {
    private static final List<WeakReference<Downloader>> downloaders = new ArrayList<WeakReference<Downloader>>();

    private DownloaderRegistry() {
    }

    public static void register(Downloader downloader) {
        if (downloader == null) {
            return;
        }
        synchronized (downloaders) {
            for (WeakReference<Downloader> ref : downloaders) {
                // Compared by identity, not equals, so registering the same instance twice is a
                // no-op.
                if (ref.get() == downloader) {
                    return;
                }
            }
            downloaders.add(new WeakReference<Downloader>(downloader));
        }
    }

    public static List<Downloader> getDownloaders() {
        List<Downloader> result = new ArrayList<Downloader>();
        synchronized (downloaders) {
            for (Iterator<WeakReference<Downloader>> it = downloaders.iterator(); it.hasNext(); ) {
                Downloader downloader = it.next().get();
                if (downloader == null) {
                    // Cleared references are only removed here, during enumeration.
                    it.remove();
                } else {
                    result.add(downloader);
                }
            }
        }
        return result;
    }

    public static void shutdownAll() {
        // Iterates a snapshot, so the lock is not held while each shutdown runs.
        for (Downloader downloader : getDownloaders()) {
            downloader.shutdown();
        }
    }
}
