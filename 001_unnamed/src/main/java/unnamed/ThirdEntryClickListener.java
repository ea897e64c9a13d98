package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.music.IQQMusicUI;
import com.syteria.music.QQMusicManager;
import com.syteria.personalize.QZonePersonalizeSettingActivity;

/**
 * The third entry of the personalisation centre, the background music one (it shows the music
 * count): opens the user's music list as a settings screen of the centre.
 */
public class ThirdEntryClickListener implements View.OnClickListener {
    final QZonePersonalizeSettingActivity activity;

    public ThirdEntryClickListener(QZonePersonalizeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IQQMusicUI musicUi = QQMusicManager.getInstance().getMusicUI();
        if (musicUi == null) {
            return;
        }
        Intent intent = musicUi.getQQMusicListIntent(LoginData.getInstance().getUin(), null);
        if (intent != null) {
            activity.startActivityForResult(intent, QZonePersonalizeSettingActivity.REQUEST_CODE_SETTING);
        }
    }
}
