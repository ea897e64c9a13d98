package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.EmoEditPanel;
import com.syteria.widget.EmoEditPanel.ImageTipsAdapter;
import com.tencent.widget.AdapterView;

import mqq.app.MobileQQ;

public class ImageTipsItemClickListener
  implements AdapterView.OnItemClickListener
{
  final EmoEditPanel panel;

  public ImageTipsItemClickListener(EmoEditPanel panel)
  {
    this.panel = panel;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // Without an adapter the tap is dropped; only the position is used, never the view or id.
    if (EmoEditPanel.getImageTipsAdapter(this.panel) != null)
      EmoEditPanel.ImageTipsAdapter.onItemSelected(EmoEditPanel.getImageTipsAdapter(this.panel), position);
  }
}
