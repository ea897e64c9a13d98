/*
 * Redraws the mood list when the music player's state changes. For states 1 and 2, it redraws only
 * when the song id differs from the last one seen. Any other state clears that remembered id and
 * redraws every time.
 */
package unnamed;

import com.syteria.homepage.ui.activity.QzoneMoodListActivity;
import com.syteria.music.IQusicListener;
import com.syteria.music.IQusicListener.StateWrapper;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class MoodListMusicStateListener
    implements IQusicListener
{

    final QzoneMoodListActivity activity;
    /** Id of the song the list was last redrawn for; -1 for none. */
    private long lastSongId = -1L;

    public MoodListMusicStateListener(QzoneMoodListActivity qzonemoodlistactivity)
    {
        super();
        activity = qzonemoodlistactivity;
    }

    @Override
    public void onStateChanged(StateWrapper statewrapper)
    {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRhuTrAw7YpYlJpl1HVpcoEm4xYWkjHsiZGlCCT/IQOqDxhydj9dOkDsvntmpRua9p7ccvQusItOqh3m3olnOh+o=", 1);
        // Updates without song info are ignored and keep the remembered id.
        if (statewrapper != null && statewrapper.songInfo != null)
        {
            switch (statewrapper.state)
            {
            case 1:
            case 2:
                // States 1 and 2 refresh only once per song id. The id is kept in lastSongId.
                if (lastSongId != statewrapper.songInfo.songId)
                {
                    lastSongId = statewrapper.songInfo.songId;
                    activity.notifyAdapter(activity.adapter);
                }
                break;

            default:
                // After a reset to -1, the next state 1 or 2 update redraws even for the same
                // song, for example when song 42 stops and then starts again.
                lastSongId = -1L;
                activity.notifyAdapter(activity.adapter);
                break;
            }
        }
    }
}
