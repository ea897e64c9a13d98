/*
 * Adapter that turns each seal item into a plain async image view loading the seal's small
 * picture, reusing the passed-in view when there is one.
 */
package com.syteria.signin.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syteria.common.business.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.signin.business.model.SealInfo;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.SafeAdapter;
import com.tencent.qphone.base.util.BaseApplication;

public class SealGuideIconAdapter extends SafeAdapter
{
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    AsyncImageView imageView;
    // A new view is fitted to centre and gets the same placeholder for the loading and failed
    // states; a recycled view keeps these settings.
    if (convertView == null)
    {
      imageView = new AsyncImageView(BaseApplication.getContext());
      imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      imageView.setDefaultImage(2130840063);
      imageView.setFailImage(2130840063);
    }
    else
    {
      imageView = (AsyncImageView)convertView;
    }
    SealInfo sealInfo = (SealInfo)getItem(position);
    // If the seal, its picture or the picture's URL is missing, the drawable is cleared, so a
    // recycled view never keeps the previous item's image.
    if (sealInfo != null)
    {
      PictureItem picture = sealInfo.getSmallPicture();
      if (picture != null)
      {
        PictureUrl pictureUrl = picture.imageUrl;
        if (pictureUrl != null)
        {
          imageView.setAsyncPriority(false);
          imageView.setAsyncImage(pictureUrl.url);
        }
        else
        {
          imageView.setImageDrawable(null);
        }
      }
      else
      {
        imageView.setImageDrawable(null);
      }
    }
    else
    {
      imageView.setImageDrawable(null);
    }
    return imageView;
  }
}
