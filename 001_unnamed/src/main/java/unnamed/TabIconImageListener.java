/*
 * Retries loading a rapid-comment tab icon when the load fails. Start, progress and success events
 * are ignored.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.widget.AsyncImageable;
import com.syteria.widget.AsyncImageable.AsyncImageListener;
import com.syteria.widget.RapidCommentTabAdapter;
import com.syteria.widget.RapidCommentTabAdapter.ViewHolder;

import mqq.app.MobileQQ;

public class TabIconImageListener
implements AsyncImageListener
{

    public TabIconImageListener(int i, ViewHolder viewholder)
    {
        // references a class from another dex so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
        mPosition = i;
        viewHolder = viewholder;
    }

    @Override
    public void onImageLoadStart(AsyncImageable asyncimageable)
    {
    }

    @Override
    public void onImageProgress(AsyncImageable asyncimageable, float f)
    {
    }

    @Override
    public void onImageLoadFailed(AsyncImageable asyncimageable)
    {
        // Holders are reused, so the retry happens only if this holder still shows the tab at
        // mPosition and has an icon view.
        if (viewHolder.position == mPosition && viewHolder.iconView != null)
        {
            if (QZLog.isLoggable())
                QZLog.log(RapidCommentTabAdapter.TAG, 2, (new StringBuilder("tab icon local load failed, url=")).append(viewHolder.iconUrl).toString());
            // The listener is cleared first so that a failed retry does not call back here. This
            // limits it to one retry, loading iconUrl again into the same view.
            viewHolder.iconView.setAsyncImageListener(null);
            viewHolder.iconView.setAsyncImage(viewHolder.iconUrl);
        }
    }

    @Override
    public void onImageLoadSuccess(AsyncImageable asyncimageable)
    {
    }

    private int mPosition;
    private ViewHolder viewHolder;
}
