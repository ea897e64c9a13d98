/*
 * Runnable that sets the picture viewer's collect button label from one boolean captured at
 * construction. The viewer is taken from the listener that built it.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QzonePictureViewer;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class FavoriteStateRunnable
  implements Runnable
{
  final FavoriteStateListener listener;
  final boolean isFavorite;

  FavoriteStateRunnable(FavoriteStateListener listener, boolean isFavorite)
  {
    this.listener = listener;
    this.isFavorite = isFavorite;
    // dalvik pre-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZH7ERHRYQQ4+yglQVSDh4tPvALX4TEmFFUchI9BOP30YaKO8rAEjaVbEysLsJXHPwRkvQW02dyBjGtQFx2I+S+LFF1401xT7f6iGkjdvYILVm7ZNI6ACptAZHCZIjz8EX");
    // True shows the remove-from-favorites label and false shows the add label, so the button
    // offers the opposite of the current state.
    QzonePictureViewer.getCollectButton(this.listener.viewer).setText(this.isFavorite ? "取消收藏" : "收藏");
  }
}
