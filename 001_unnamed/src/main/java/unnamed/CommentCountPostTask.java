/*
 * Runnable that applies a new comment count to the controller held by the given update task, then
 * shows a fixed success toast.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;

import mqq.app.MobileQQ;

class CommentCountPostTask implements Runnable
{
  CommentCountPostTask(CommentCountUpdateTask commentCountUpdateTask, int commentNum){
    task = commentCountUpdateTask;
    this.commentNum = commentNum;
    // class-verification hook, inert unless the flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  final CommentCountUpdateTask task;
  final int commentNum;

  @Override
  public void run() {
    // The count is applied first and the toast second, both through the update task's controller.
    ViewerModelController.updateCommentCount(task.controller, this.commentNum);
    task.controller.showToast("评论成功");
  }
}
