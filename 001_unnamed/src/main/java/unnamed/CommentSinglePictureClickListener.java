/*
 * Wraps the one picture in a new single-entry list so the multi-picture viewer can open it at
 * index 0. The context is taken from the comment component.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.syteria.detail.ui.component.FeedDetailComment;
import com.syteria.preview.PictureViewerFactory;
import com.syteria.proxy.feedcomponent.model.PictureItem;

import java.util.ArrayList;

/**
 * Tap on the single picture of a comment in the feed detail: opens it in the picture viewer.
 */
public class CommentSinglePictureClickListener implements View.OnClickListener {
    final FeedDetailComment comment;
    final PictureItem picture;

    public CommentSinglePictureClickListener(FeedDetailComment comment, PictureItem picture) {
        this.comment = comment;
        this.picture = picture;
    }

    @Override
    public void onClick(View v) {
        Context context = FeedDetailComment.accessContext(comment);
        // A context that is not an Activity, or a missing picture, makes the tap do nothing.
        if (!(context instanceof Activity) || picture == null) {
            return;
        }
        ArrayList pictures = new ArrayList();
        pictures.add(picture);
        PictureViewerFactory.showMultiPictureViewer((Activity) context, pictures, null, 0);
    }
}
