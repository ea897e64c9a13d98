/*
 * Calls SystemTools.initTools() when FriendFeedInitializer posts it to the background handler 3000
 * ms after the rest of the screen setup.
 */
package unnamed;

import com.syteria.util.SystemTools;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Delayed (3s) background initialization of SystemTools.
 */
class DeferredSystemToolsInit implements Runnable {
    private final FriendFeedInitializer initializer;

    DeferredSystemToolsInit(FriendFeedInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEFPe27RY1aBJmYAbBUNDailgIQZrogxU639g+XK2RHt1BZERvsk5DQkRyGfbrGwNHs/v3u9M6agVBZERvsk5DQd9gqanCbwxJir7zaRVAczwuOAHlhOLcvnivA/P4xVL0=",
                1);
        // Runs on the thread behind that background handler, not inside FriendFeedInitializer.run.
        SystemTools.initTools();
    }
}
