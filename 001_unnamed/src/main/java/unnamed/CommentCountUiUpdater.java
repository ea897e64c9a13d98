/*
 * Carries the count computed by CommentCountUpdateTask, which posts it to the controller's
 * handler; when run, it updates the controller's comment count and then shows a fixed success
 * toast.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;

import mqq.app.MobileQQ;

class CommentCountUiUpdater
  implements Runnable
{
  final CommentCountUpdateTask updateTask;
  final int commentCount;

  CommentCountUiUpdater(CommentCountUpdateTask updateTask, int commentCount)
  {
    this.updateTask = updateTask;
    this.commentCount = commentCount;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    ViewerModelController.updateCommentCount(this.updateTask.controller, this.commentCount);
    this.updateTask.controller.showToast("评论成功");
  }
}
