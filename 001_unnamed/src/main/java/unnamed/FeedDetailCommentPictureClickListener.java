/*
 * Logs a click on a comment picture, then opens a single-picture viewer for that picture, hosted
 * by the activity taken from the comment's context.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.syteria.common.business.model.PictureItem;
import com.syteria.detail.ui.component.FeedDetailComment;
import com.syteria.preview.PictureViewerFactory;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedDetailCommentPictureClickListener
  implements View.OnClickListener
{
  final FeedDetailComment comment;
  private PictureItem pictureItem;

  public FeedDetailCommentPictureClickListener(FeedDetailComment comment, PictureItem pictureItem)
  {
    this.comment = comment;
    this.pictureItem = pictureItem;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3Mzx7iIvMSp87HD6EbDjOnEX6Doc98JRvI9iXvm3mG4+Qp/MrdNg7AwrKV06DjaCf", 0);
    // The cast requires the comment's context to be an Activity; any other context type throws
    // ClassCastException here.
    PictureViewerFactory.showSinglePictureViewer((Activity)this.comment.getContext(), this.pictureItem, null);
  }
}
