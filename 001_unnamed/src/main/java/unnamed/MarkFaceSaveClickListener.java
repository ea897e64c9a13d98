/*
 * Handles save on the mark-face screen. With a network, the screen closes with true only when
 * checkSelection passes; otherwise this handler leaves the screen open and does nothing more.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.syteria.face.ui.QzoneMarkFaceActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.util.BaseApplication;

public class MarkFaceSaveClickListener implements View.OnClickListener
{
    final QzoneMarkFaceActivity activity;

    public MarkFaceSaveClickListener(QzoneMarkFaceActivity qzoneMarkFaceActivity)
    {
        activity = qzoneMarkFaceActivity;
    }

    @Override
    public void onClick(View view)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUOVpEOJeiCC2f3slFKZ+OfMIjYVNPuEZe+GwzMEjO3xpO43quMI6Ii+CWZaUaBhN0829KeevQr/OOk3CAgzI2cX3Y9Fg5b0Ks=", 1);
        // With no network a short toast is shown and the screen closes
        // with false.
        if (!QzoneMarkFaceActivity.hasNetwork())
        {
            // The toast uses the application context and a string resource from the activity.
            Toast.makeText(BaseApplication.getContext(), activity.getString(2131559435), Toast.LENGTH_SHORT).show();
            QzoneMarkFaceActivity.finishSelection(activity, false);
        }
        else if (QzoneMarkFaceActivity.checkSelection(activity))
        {
            QzoneMarkFaceActivity.finishSelection(activity, true);
            return;
        }
    }
}
