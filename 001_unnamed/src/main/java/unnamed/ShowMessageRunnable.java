package unnamed;

import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Clears the activity's photo selection and then shows a toast whose text comes from a string
 * resource. The clear runs first, so the selection is already empty when the message appears.
 */
public class ShowMessageRunnable
        implements Runnable
{
    final QzoneTroopAlbumViewPhotoActivity activity;

    public ShowMessageRunnable(QzoneTroopAlbumViewPhotoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLS5pvpTF/O2GdopDuvKkRKqnGb7+W1VAfW5Mv5tByTaAUQnXQ/U6y7fHyLn+gP2IfKDd5Mg+PacIw==", 1);
        QzoneTroopAlbumViewPhotoActivity.callClearSelection(this.activity);
        this.activity.showToast(this.activity.getString(2131559584));
    }
}
