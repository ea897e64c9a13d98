/*
 * Click handler for the answer screen that asks the activity to hide the soft keyboard and then
 * runs its submit step; the clicked view is not read.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalAlbumAnswerActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class AnswerClickListener
    implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        QZonePersonalAlbumAnswerActivity.requestHideInputMethod(activity);
        // Submission starts only after the hide request has been issued, so the keyboard request
        // comes first on every click.
        QZonePersonalAlbumAnswerActivity.finishSubmit(activity);
    }

    final QZonePersonalAlbumAnswerActivity activity;

    public AnswerClickListener(QZonePersonalAlbumAnswerActivity qzonepersonalalbumansweractivity)
    {
        activity = qzonepersonalalbumansweractivity;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }
}
