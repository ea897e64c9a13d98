/*
 * Parcelable creator for Comment. createFromParcel and newArray hand off to typed helpers, and
 * readComment logs before it passes the parcel to a fresh Comment.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.Comment;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class CommentCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return readComment(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newCommentArray(size);
  }
  
  public Comment[] newCommentArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5YeLSeaL0SRG9lgM1HgUz+CKWADpd79XpK4IY6CQPIomk4cAUgXzVEL", 0);
    return null;
  }
  
  public Comment readComment(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5YeLSeaL0SRG9lgM1HgUz+CR5aJFazT/mMjNI60Vcvk8PYAI/IJkeSAXPN01P8gBhE=", 0);
    Comment comment = new Comment();
    // Comment.readFields decodes every field, so the parcel layout is set by that class and not
    // here.
    comment.readFields(parcel);
    return comment;
  }
}
