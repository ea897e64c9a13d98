package unnamed;

import android.os.CountDownTimer;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Waits for the given time and then starts autoplay of the adapter's current item.
 */
public class AdapterAutoPlayTimer extends CountDownTimer
{
  final QzoneVideoRecommendListAdapter adapter;

  public AdapterAutoPlayTimer(QzoneVideoRecommendListAdapter recommendAdapter, long millisInFuture, long countDownInterval)
  {
    super(millisInFuture, countDownInterval);
    this.adapter = recommendAdapter;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onFinish()
  {
    // currentHolder is read when the timer finishes, not when it is created, so the overlay of the
    // item current at that moment hides.
    this.adapter.hideHolderOverlay(this.adapter.currentHolder);
  }

  @Override
  public void onTick(long millisUntilFinished)
  {
  }
}
