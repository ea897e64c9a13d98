package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.music.business.QusicService;
import com.syteria.music.request.QzoneGetBackgroundMusicListRequest;
import com.syteria.personalize.QZonePersonalizeSettingActivity;

/**
 * Asks the server for the user's background music list; the screen gets its size as result
 * 1000087 and shows it as the music count.
 */
public class MusicCountLoadTask implements Runnable {
    /** Task type of the background music count request. */
    private static final int TASK_MUSIC_COUNT = 1000087;

    final QZonePersonalizeSettingActivity activity;

    public MusicCountLoadTask(QZonePersonalizeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        QzoneGetBackgroundMusicListRequest request = new QzoneGetBackgroundMusicListRequest(LoginData.getInstance().getUin());
        QZoneTask task = new QZoneTask(request, this.activity.getHandler(),
                new BgMusicCountResponseListener(QusicService.getInstance()), TASK_MUSIC_COUNT);
        QZoneBusinessLooper.getInstance().runTask(task);
    }
}
