/*
 * Wires up the album-select screen's empty-state view once its ViewStub inflates. The text view
 * and progress bar inside it are handed to the activity, a message is chosen for the text, and the
 * whole inflated view becomes clickable.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class EmptyViewInflateListener
    implements android.view.ViewStub.OnInflateListener
{

    public void onInflate(ViewStub viewstub, View view)
    {
        TextView textview = (TextView)view.findViewById(2131369758);
        ProgressBar progressbar = (ProgressBar)view.findViewById(2131369944);
        // Each child is looked up and null-checked on its own, so a layout missing one of them
        // still registers the other.
        if(textview != null)
        {
            QZonePersonalAlbumSelectActivity.setTitleView(activity, textview);
            // Video-only mode shows one message and also starts refreshAlbumsOf; otherwise it
            // shows a different message and starts no refresh from here.
            if(QZonePersonalAlbumSelectActivity.isVideoOnlyOf(activity))
            {
                QZonePersonalAlbumSelectActivity.showMessageResId(activity, 2131564479);
                QZonePersonalAlbumSelectActivity.refreshAlbumsOf(activity);
            } else
            {
                QZonePersonalAlbumSelectActivity.showMessageResIdOf(activity, 2131564216);
            }
        }
        if(progressbar != null)
        {
            // The bar is stored on the activity before updateSelectedBarOf is called.
            QZonePersonalAlbumSelectActivity.setProgressBar(activity, progressbar);
            QZonePersonalAlbumSelectActivity.updateSelectedBarOf(activity);
        }
        // The click listener is set whether or not either child was found, and it is built from
        // this listener instance.
        view.setOnClickListener(new PersonalAlbumRefreshListener2(this));
    }

    final QZonePersonalAlbumSelectActivity activity;

    public EmptyViewInflateListener(QZonePersonalAlbumSelectActivity qzonepersonalalbumselectactivity)
    {
        activity = qzonepersonalalbumselectactivity;
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }
}
