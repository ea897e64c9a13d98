package unnamed;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.publish.ui.activity.QuotePhotoFromAIOToQzoneState;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;

/**
 * Uploads quoted photos into the album given at construction and posts results to the state
 * activity's handler.
 */
public class QuotePhotoUploadRunnable
  implements Runnable
{
  final QuotePhotoFromAIOToQzoneState state;
  final BusinessAlbumInfo albumInfo;
  final ArrayList photoList;
  final Object[] params;

  public QuotePhotoUploadRunnable(QuotePhotoFromAIOToQzoneState state, BusinessAlbumInfo albumInfo, ArrayList photoList, Object[] params)
  {
    this.state = state;
    this.albumInfo = albumInfo;
    this.photoList = photoList;
    this.params = params;
  }

  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkuojqCiNv7f4IcmqKpHNxaZJmqTd0hcuRRxOEOYSFkEyI4BIeu9N5vXNet+PsGuAsfdLRH74hoysqaHH9IurJgF7kFlOc3wu+Y1rQNboiz2fV09p4D8ThDsEI8ZKHdPMUZ++SyS6ganF3onubO4V4IxcIwocZ4aKk7SBCWliawfF8f/RE3t3PLo", 0);
    // params[0] must be a String or null, otherwise a ClassCastException is thrown, and albumInfo
    // must be non-null. Poi and quote info are read from the state at run time.
    // The chat photos are quoted from the sender's session into the chosen album, stamped now.
    long srcUin = QuotePhotoFromAIOToQzoneState.getPhotoSrcUin(this.state);
    QZoneBusinessService.getInstance().getWriteOperationService().quotePicsFromAio(this.state.activity.getHandler(), String.valueOf(srcUin), this.albumInfo.albumId, this.photoList, (String)this.params[0], srcUin, System.currentTimeMillis() / 1000L);
  }
}
