/*
 * Receives clicks on user-name spans in the detail content and only logs them; the clicked name is
 * not used.
 */
package unnamed;

import com.syteria.detail.ui.component.FeedDetailContent2;
import com.syteria.feed.ui.component.UserNameSapn;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedDetailContentUserNameClickListener
  implements UserNameSapn.OnUserNameClickListener
{
  final FeedDetailContent2 content;

  public FeedDetailContentUserNameClickListener(FeedDetailContent2 content)
  {
    this.content = content;
  }

  @Override
  public void onUserNameClick(String name)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3Q+M+KR2aWaW97xQjBjIdASkuPQupGRLhHCa3tbtZqbnbS1whWPeuly96X6AwMl6N", 0);
  }
}
