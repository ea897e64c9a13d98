/*
 * Wires up the guide-comment area inside a given root view. The constructor looks up an image
 * view, its container and a text view by id, and attaches one shared click listener to the image
 * and the text. setFeedData stores the feed, which the listener can read through the static
 * accessors. updateVisibility then hides the image and its container when that feed does not allow
 * inserting an image, so setFeedData must come first.
 */
package com.syteria.detail.ui.component;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import mqq.app.MobileQQ;

import unnamed.FeedDetailGuideCommentClickListener;

public class FeedDetailGuideComment
{
  public static final int TYPE_GUIDE_COMMENT = 8192;
  public static final int TYPE_GUIDE_REPLY = 8193;
  private Context context;
  private Handler handler;
  private View rootView;
  private ImageView insertImageView;
  private TextView guideTextView;
  private View imageContainer;
  private BusinessFeedData feedData;
  /**
   * Built during field initialisation with this, so it already exists when the constructor body
   * attaches it to both views.
   */
  private View.OnClickListener clickListener = new FeedDetailGuideCommentClickListener(this);

  // Gives the click listener access to the handler.
  public static Handler handlerOf(FeedDetailGuideComment paramFeedDetailGuideComment)
  {
    return paramFeedDetailGuideComment.handler;
  }

  /** The feed the guide was set up for, for the click listeners. */
  public static BusinessFeedData getFeedData(FeedDetailGuideComment paramFeedDetailGuideComment)
  {
    return paramFeedDetailGuideComment.feedData;
  }

  public FeedDetailGuideComment(Context context, Handler handler, View rootView)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
    this.context = context;
    this.handler = handler;
    this.rootView = rootView;
    // findView searches rootView, so rootView must be assigned before any of these lookups.
    this.insertImageView = ((ImageView)findView(2131302468));
    this.insertImageView.setOnClickListener(this.clickListener);
    this.imageContainer = findView(2131297240);
    this.guideTextView = ((TextView)findView(2131302469));
    this.guideTextView.setOnClickListener(this.clickListener);
  }

  private View findView(int id)
  {
    return this.rootView.findViewById(id);
  }

  public View getRootView()
  {
    return this.rootView;
  }

  public void setFeedData(BusinessFeedData feedData)
  {
    this.feedData = feedData;
  }

  public void updateVisibility()
  {
    // With no feed set, nothing changes. Nothing in this class sets the views back to visible, so
    // once hidden they stay hidden.
    if ((this.feedData != null) && (!this.feedData.isFeedCommentInsertImage()))
    {
      this.insertImageView.setVisibility(View.GONE);
      this.imageContainer.setVisibility(View.GONE);
    }
  }
}
