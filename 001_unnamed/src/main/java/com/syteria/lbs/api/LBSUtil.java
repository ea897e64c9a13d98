package com.syteria.lbs.api;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the location engine's lists. */
public final class LBSUtil {
    private LBSUtil() {
    }

    /** A copy of the list (empty for null), without its null entries. */
    public static ArrayList toList(List list) {
        ArrayList copy = new ArrayList();
        if (list != null) {
            for (Object o : list) {
                if (o != null) {
                    copy.add(o);
                }
            }
        }
        return copy;
    }
}
