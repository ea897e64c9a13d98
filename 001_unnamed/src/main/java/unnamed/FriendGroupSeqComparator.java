/*
 * Orders FriendGroup objects by ascending seqId; compare delegates to compareSeqId, which returns
 * the difference of the two ids.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.friend.business.model.FriendGroup;

import java.util.Comparator;

import mqq.app.MobileQQ;

public class FriendGroupSeqComparator implements Comparator<FriendGroup>
{
  public FriendGroupSeqComparator()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public int compare(FriendGroup paramFriendGroup1, FriendGroup paramFriendGroup2)
  {
    return compareSeqId(paramFriendGroup1, paramFriendGroup2);
  }

  public int compareSeqId(FriendGroup paramFriendGroup1, FriendGroup paramFriendGroup2) {
    // The sign of the difference gives the order, e.g. seqIds 3 and 7 give -4, so the group with 3
    // sorts first.
    return paramFriendGroup1.seqId - paramFriendGroup2.seqId;
  }
}
