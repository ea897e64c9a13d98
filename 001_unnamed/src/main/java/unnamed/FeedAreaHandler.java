/*
 * Carries out view and drawable updates for feed areas on this handler's looper, choosing the work
 * by message.what. Codes 1 and 2 invalidate or re-lay out a SubArea, and codes 5 and 6 do the same
 * for a plain View. Codes 3, 4 and 8 apply a loaded drawable and then hand the message holder to
 * release or recycle. Messages with a null obj are dropped before the switch.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.AreaDataHolder;
import com.syteria.module.feedcomponent.ui.AutoVideoCover;
import com.syteria.module.feedcomponent.ui.CommentPicArea;
import com.syteria.module.feedcomponent.ui.FeedMultiPicArea;
import com.syteria.module.feedcomponent.ui.SubArea;
import com.syteria.proxy.feedcomponent.adapter.HandlerWrapper;

import mqq.app.MobileQQ;

public final class FeedAreaHandler extends HandlerWrapper
{
    public FeedAreaHandler(Looper looper)
    {
        super(looper);
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void handleMessage(Message message)
    {
        // The obj must be of the type its code expects, or the cast throws.
        if (message.obj != null)
        {
            switch (message.what)
            {
            case 1:
                ((SubArea)message.obj).invalidate();
                break;
            case 2:
                ((SubArea)message.obj).requestLayout();
                break;
            case 3:
            {
                FeedMultiPicArea.LoadResult loadResult = (FeedMultiPicArea.LoadResult)message.obj;
                // arg1 and arg2 are passed to updateDrawable unchanged, and the holder is released
                // only after its fields have been read.
                FeedMultiPicArea.updateDrawable(loadResult.area, message.arg1, message.arg2, loadResult.drawable);
                FeedMultiPicArea.LoadResult.release(loadResult);
                break;
            }
            case 4:
            {
                CommentPicArea.PicMessage picMessage = (CommentPicArea.PicMessage)message.obj;
                // As in case 3, the drawable is applied before the PicMessage is recycled, so its
                // fields are read first.
                CommentPicArea.setDrawable(picMessage.area, message.arg1, message.arg2, picMessage.drawable);
                CommentPicArea.PicMessage.recycle(picMessage);
                break;
            }
            case 5:
                ((View)message.obj).invalidate();
                break;
            case 6:
                ((View)message.obj).requestLayout();
                break;
            case 7:
            {
                AutoVideoCover autoVideoCover = (AutoVideoCover)message.obj;
                break;
            }
            case 8:
            {
                AreaDataHolder areaDataHolder = (AreaDataHolder)message.obj;
                // The target area comes from the holder itself, and the holder is then given back
                // to that same area after the drawable is delivered.
                SubArea subArea = areaDataHolder.getSubArea();
                subArea.onDrawableLoaded(message.arg1, message.arg2, areaDataHolder);
                subArea.recycle(areaDataHolder);
                break;
            }
            default:
                break;
            }
        }
    }
}
