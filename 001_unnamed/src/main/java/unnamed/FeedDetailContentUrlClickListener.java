/*
 * Receives clicks on custom url spans in the detail content but only logs them; the url and text
 * arguments are never read.
 */
package unnamed;

import com.syteria.detail.ui.component.FeedDetailContent2;
import com.syteria.feed.ui.component.CustomUrlSpan;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FeedDetailContentUrlClickListener
  implements CustomUrlSpan.OnCustomUrlClickListener
{
  final FeedDetailContent2 content;

  public FeedDetailContentUrlClickListener(FeedDetailContent2 content)
  {
    this.content = content;
  }

  @Override
  public void onCustomUrlClick(String url, String text)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYWuGwXpC5AY3Q+M+KR2aWaXW0Q1JQjQA80Phx9EyJUsY+G6hLvV0s6i00Bgr0zUXxowI3BEEfSuuVM7nBj0d4dYKi64XD7XueA==", 0);
  }
}
