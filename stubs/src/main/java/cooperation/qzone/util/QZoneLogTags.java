// Stand-in for the host messenger app's log tag names of the plug-in.
package cooperation.qzone.util;

public class QZoneLogTags {
    public static final String TAG_PREFIX = "QZone.";
    public static final String LOG_TAG_PREFIX = TAG_PREFIX;
    public static final String TAG_FEED = TAG_PREFIX + "Feed.";
    public static final String LOG_TAG_UNREAD = TAG_PREFIX + "Unread";
    public static final String UNREAD = LOG_TAG_UNREAD;
    public static final String LOG_TAG_PERSONALIZE = TAG_PREFIX + "Personalize";
}
