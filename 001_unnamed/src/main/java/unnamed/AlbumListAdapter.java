/*
 * Supplies square image cells for the album list tab. It reads the controller's image-info list on
 * every call, so the count and items always follow that list's current contents. Each new cell is
 * an async-loading image view, 75 dp on each side, cropped to the controller's clip size. Its
 * selection marker is shown when the image path is in the controller's selected-key set. The path
 * is also stored as the cell's tag, so click handling can tell which image was hit.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumListTabSpecViewController;
import com.syteria.util.image.ImageInfo;
import com.syteria.widget.AsyncMarkImageView;
import com.tencent.component.media.image.processor.SpecifiedSizeCropByPivotProcessor;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;

public class AlbumListAdapter extends BaseAdapter
{
  final AlbumListTabSpecViewController controller;
  private Context context;

  public AlbumListAdapter(AlbumListTabSpecViewController paramAlbumListTabSpecViewController, Context paramContext)
  {
    this.controller = paramAlbumListTabSpecViewController;
    // references MobileQQ for the dalvik class-verify hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.context = paramContext;
  }

  @Override
  public int getCount()
  {
    // The size comes straight from the controller's list, so that list must exist whenever the
    // grid asks.
    return AlbumListTabSpecViewController.getImageInfos(this.controller).size();
  }

  public ImageInfo getImageInfo(int paramInt)
  {
    // A position outside the list throws, and the cast assumes the list holds only ImageInfo
    // objects.
    return (ImageInfo)AlbumListTabSpecViewController.getImageInfos(this.controller).get(paramInt);
  }

  @Override
  public Object getItem(int paramInt)
  {
    return getImageInfo(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    // Every row reports id 0, so ids cannot tell items apart. BaseAdapter's default hasStableIds
    // of false is kept.
    return 0L;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    AsyncMarkImageView localObject;
    // A recycled view is reused only when it is an AsyncMarkImageView. Anything else is replaced
    // by a new view, so the setup below runs once for each view created.
    if ((paramView != null) && ((paramView instanceof AsyncMarkImageView)))
    {
      localObject = (AsyncMarkImageView)paramView;
    }
    else
    {
      localObject = new AsyncMarkImageView(this.context);
      localObject.setLayoutParams(new ViewGroup.LayoutParams(ViewUtils.dpToPx(75.0F), ViewUtils.dpToPx(75.0F)));
      localObject.setScaleType(ImageView.ScaleType.CENTER_CROP);
      localObject.setAdjustViewBounds(false);
      localObject.setDefaultImage(2130841862);
      // The crop processor and the async clip size below take the same clip width and height from
      // the controller.
      localObject.setAsyncImageProcessor(new SpecifiedSizeCropByPivotProcessor(AlbumListTabSpecViewController.getClipWidth(this.controller), AlbumListTabSpecViewController.getClipHeight(this.controller)));
      localObject.setAsyncClipSize(AlbumListTabSpecViewController.getClipWidth(this.controller), AlbumListTabSpecViewController.getClipHeight(this.controller));
      localObject.setMarker(2130838704, 3);
      // The X offset is negated before use, while the Y offset is passed unchanged.
      localObject.setMarkerPaddingOffset(-AlbumListTabSpecViewController.getMarkerOffsetX(this.controller), AlbumListTabSpecViewController.getMarkerOffsetY(this.controller));
      localObject.setForgroundMaskColor(1728053247);
    }
    ImageInfo localImageInfo = getImageInfo(paramInt);
    // A null item or an empty path skips the image, tag and marker updates. A recycled view then
    // keeps the image, tag and marker it had at its previous position.
    if ((localImageInfo != null) && (!TextUtils.isEmpty(localImageInfo.path)))
    {
      localObject.setAsyncImage(localImageInfo.path);
      localObject.setTag(localImageInfo.path);
      // While the selected-key set is null, marker visibility is left as it was, which again keeps
      // the recycled view's old state.
      if (AlbumListTabSpecViewController.selectedKeys(this.controller) != null)
      {
        if (AlbumListTabSpecViewController.selectedKeys(this.controller).contains(localImageInfo.path))
          localObject.setMarkerVisible(true);
        else
          localObject.setMarkerVisible(false);
      }
    }
    return localObject;
  }
}
