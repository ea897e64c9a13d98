/*
 * Reports a plain click on a left thumbnail view as a LEFT_THUMB event with the thumbnail's cell
 * data, provided the view has an element click listener.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.LeftThumbView;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class LeftThumbClickListener
    implements android.view.View.OnClickListener
{
    final LeftThumbView view;

    public LeftThumbClickListener(LeftThumbView leftthumbview)
    {
        view = leftthumbview;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onClick(View view1)
    {
        // The event source passed on is the clicked view, view1, rather than the LeftThumbView
        // held here.
        if (LeftThumbView.getElementClickListener(view) != null)
            LeftThumbView.getElementClickListener(view).onElementClick(view1, FeedElement.LEFT_THUMB, LeftThumbView.getFeedPos(view), LeftThumbView.getCellData(view));
    }
}
