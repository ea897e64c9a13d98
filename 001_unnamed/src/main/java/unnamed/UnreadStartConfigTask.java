/*
 * Sets the boolean qzone_start in the QZONE_UNREAD LocalConfig group to true each time it runs.
 * Each run writes the same value, so several runs leave the same result as one.
 */
package unnamed;

import com.syteria.config.LocalConfig;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Stores the "qzone_start" flag in the unread local config.
 */
public class UnreadStartConfigTask implements Runnable {
    private final QZoneFriendFeedActivity activity;

    public UnreadStartConfigTask(QZoneFriendFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gE4+S0lutQB0VuNkaQTufVVW0n33zqFLFMm+SkJwtu6//FYEcRg8X0CW0n33zqFLFOV5bf48mp/Uxq/9wN82AZlC44AeWE4ty+eK8D8/jFUvQ==",
                1);
        // This task only ever writes true, never false.
        LocalConfig.setBoolean("QZONE_UNREAD", "qzone_start", true);
    }
}
