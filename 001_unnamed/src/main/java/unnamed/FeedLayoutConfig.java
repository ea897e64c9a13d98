/*
 * Fills the inherited layout fields with pixel sizes derived from screen width, density, the area
 * margins and a dimension resource, all computed once at construction.
 */
package unnamed;

import com.syteria.config.BaseConfig;
import com.syteria.feed.ui.comment.AreaManager;
import com.syteria.util.ViewUtils;
import com.tencent.qphone.base.util.BaseApplication;

public final class FeedLayoutConfig extends FeedMultiPicLayoutParams
{
  public FeedLayoutConfig()
  {
    this.layoutMode = ((int)(54.0F * ViewUtils.getDensity()));
    this.columnCount = (ViewUtils.getScreenWidth() - this.layoutMode);
    int i = BaseApplication.getContext().getResources().getDimensionPixelSize(2131427693);
    int j = (int)(9.0F * BaseConfig.getDensity()) + i;
    // rowCount is the screen width less both side margins and j; itemCount then trims both content
    // margins from it.
    this.rowCount = (BaseConfig.getScreenWidth() - AreaManager.margin * 2 - j);
    this.itemCount = (this.rowCount - AreaManager.contentMargin * 2);
  }
}
