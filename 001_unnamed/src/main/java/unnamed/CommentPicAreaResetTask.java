/*
 * A Runnable that clears the pressed picture on a CommentPicArea. If the pressed index is not -1,
 * it sets it to -1 and invalidates the area so it is redrawn without the pressed state; otherwise
 * it does nothing.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.CommentPicArea;

import mqq.app.MobileQQ;

public final class CommentPicAreaResetTask implements Runnable
{
    final CommentPicArea commentPicArea;

    private CommentPicAreaResetTask(CommentPicArea commentPicArea) {
        // Init outer object
        this.commentPicArea = commentPicArea;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run()
    {
        if(CommentPicArea.getPressedIndex(commentPicArea) != -1)
        {
            CommentPicArea.setPressedIndex(commentPicArea, -1);
            commentPicArea.invalidate();
        }
    }
}
