/*
 * Forwards item clicks from an image-tips list to the EmoEditPanel's tips adapter, which selects
 * the item at the clicked position.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.EmoEditPanel;
import com.tencent.widget.AdapterView;

import mqq.app.MobileQQ;

public class EmoImageTipsItemClickListener
  implements AdapterView.OnItemClickListener
{
  final EmoEditPanel panel;

  public EmoImageTipsItemClickListener(EmoEditPanel panel)
  {
    this.panel = panel;
    // Referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // When the panel has no tips adapter the click is dropped. The position is passed through
    // unchanged, and the id argument is never used.
    if (EmoEditPanel.getImageTipsAdapter(this.panel) != null)
      EmoEditPanel.ImageTipsAdapter.selectItem(EmoEditPanel.getImageTipsAdapter(this.panel), position);
  }
}
