/*
 * Handles the cancel control on the mark-face screen by ending the selection through
 * finishSelection with false, the same call the save handler makes when there is no network.
 */
package unnamed;

import android.view.View;

import com.syteria.face.ui.QzoneMarkFaceActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class MarkFaceCancelClickListener implements View.OnClickListener
{
    final QzoneMarkFaceActivity activity;

    public MarkFaceCancelClickListener(QzoneMarkFaceActivity qzoneMarkFaceActivity)
    {
        activity = qzoneMarkFaceActivity;
    }

    @Override
    public void onClick(View view)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUOVpEOJeiCC2f3slFKZ+OfMIjYVNPuEZe+GwzMEjO3xpO43quMI6Ii+CWZaUaBhN0829KeevQr/OOk3CAgzI2cdgtmYMoCcy0=", 1);
        QzoneMarkFaceActivity.finishSelection(activity, false);
    }
}
