package com.syteria.module.feedcomponent.ui;

import com.syteria.proxy.feedcomponent.model.FeedPictureInfo;

/**
 * Tag attached to a picture view. onClick reads index from it to build the ClickedPicture.
 */
public class FeedContent$FeedImageTagData
{
  public int index;
  public FeedPictureInfo pictureInfo;
}
