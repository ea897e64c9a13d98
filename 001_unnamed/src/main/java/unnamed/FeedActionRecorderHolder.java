/*
 * Keeps one FeedActionRecorder, created when this class is initialized, and hands that same
 * instance to every getRecorder caller.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.actionreport.control.FeedActionRecorder;

import mqq.app.MobileQQ;

public class FeedActionRecorderHolder
{

    private static final FeedActionRecorder recorder;

    static
    {
        recorder = new FeedActionRecorder();
    }

    /**
     * Private, so the class can only be instantiated from inside itself.
     */
    private FeedActionRecorderHolder()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    public static FeedActionRecorder getRecorder()
    {
        return recorder;
    }
}
