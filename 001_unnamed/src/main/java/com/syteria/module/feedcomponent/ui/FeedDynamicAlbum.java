/*
 * Shows a dynamic-album banner over a feed cell, either as four fading overlay views or as a
 * static drawing on the canvas. setCell and setContent both run initAnimations, which builds four
 * alpha animations and then, once a cell and a FeedContent are both set, four hidden overlay views
 * added to that content; either call order ends with everything built. draw picks the path: a cell
 * without its flag starts the background fade, while a flagged cell for which no animations were
 * built is painted directly with the shared static paints. reset tears everything down so the
 * instance can take a new cell.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.syteria.proxy.feedcomponent.model.CellDynamicAlbum;

import unnamed.DynamicAlbumBottomTextView;
import unnamed.DynamicAlbumContentView;
import unnamed.DynamicAlbumFirstAnimListener;
import unnamed.DynamicAlbumSecondAnimListener;
import unnamed.DynamicAlbumThirdAnimListener;
import unnamed.DynamicAlbumTopTextView;

public class FeedDynamicAlbum
{
  /**
   * Overlay views sit in the same horizontal bands where the static drawing puts title,
   * description and badge; createViews builds all four in one pass and reset sets them back to
   * null.
   */
  private View bottomView = null;

  private View topView = null;
  private View footerView = null;

  private View backgroundView = null;

  private CellDynamicAlbum cell = null;

  /**
   * A null animation means not yet built; draw only paints the static version when all four are
   * null.
   */
  private Animation bottomAnim = null;
  private Animation topAnim = null;
  private Animation footerAnim = null;
  private Animation backgroundAnim = null;

  private FeedContent feedContent = null;
  /**
   * Paints are static, so every instance shares them; only the first constructor call creates
   * them.
   */
  private static Paint titlePaint = null;

  private static Paint countPaint = null;

  private static Paint subtitlePaint = null;

  private static Paint shadePaint = null;

  /**
   * Ensures the shared AreaManager drawables get their bounds once, however many instances are
   * made.
   */
  private static boolean boundsInitialized = false;

  public void createViews()
  {
    // A Context comes from the content, so nothing is built until both cell and content are set;
    // each view is made only while its field is null, so repeated calls add no duplicates.
    if ((isCellInvalid()) || (this.feedContent == null))
      return;
    Context localContext = this.feedContent.getContext();
    if (this.backgroundView == null)
    {
      // The background covers the whole cached cell size, rounded up with ceil, and starts hidden
      // at 0,0.
      ViewGroup.LayoutParams localLayoutParams1 = new ViewGroup.LayoutParams((int)Math.ceil(this.cell.cachedWidth), (int)Math.ceil(this.cell.cachedHeight));
      this.backgroundView = new View(localContext);
      this.backgroundView.setVisibility(View.GONE);
      this.backgroundView.setLayoutParams(localLayoutParams1);
      this.backgroundView.setBackgroundColor(-16777216);
      this.feedContent.addOverlayView(this.backgroundView, 0, 0);
    }
    if (this.topView == null)
    {
      // The top band starts at iconTop and is titleHeight tall, the same band drawTitle centres
      // its text in.
      this.topView = new DynamicAlbumTopTextView(this, localContext);
      ViewGroup.LayoutParams localLayoutParams2 = new ViewGroup.LayoutParams(this.cell.cachedWidth, this.cell.titleHeight);
      this.topView.setVisibility(View.GONE);
      this.topView.setLayoutParams(localLayoutParams2);
      this.feedContent.addOverlayView(this.topView, 0, this.cell.iconTop);
    }
    if (this.bottomView == null)
    {
      this.bottomView = new DynamicAlbumBottomTextView(this, localContext);
      ViewGroup.LayoutParams localLayoutParams3 = new ViewGroup.LayoutParams(this.cell.cachedWidth, this.cell.descHeight);
      this.bottomView.setVisibility(View.GONE);
      this.bottomView.setLayoutParams(localLayoutParams3);
      this.feedContent.addOverlayView(this.bottomView, 0, this.cell.textTop);
    }
    if (this.footerView == null)
    {
      this.footerView = new DynamicAlbumContentView(this, localContext);
      ViewGroup.LayoutParams localLayoutParams4 = new ViewGroup.LayoutParams(this.cell.cachedWidth, CellDynamicAlbum.ICON_SIZE);
      this.footerView.setVisibility(View.GONE);
      this.footerView.setLayoutParams(localLayoutParams4);
      this.feedContent.addOverlayView(this.footerView, 0, this.cell.buttonTop);
    }
  }

  public void setCell(CellDynamicAlbum cell)
  {
    this.cell = cell;
    // A null cell only clears the field; existing animations and views are left in place.
    if (this.cell == null)
      return;
    initAnimations();
  }

  public void setContent(FeedContent feedContent)
  {
    this.feedContent = feedContent;
    // Runs even with no cell yet; initAnimations then returns at once, and the later setCell
    // builds everything.
    initAnimations();
  }

  public void initAnimations()
  {
    // A flagged cell gets no animations and no views, which is what lets draw take its static
    // path.
    if (isCellInvalid())
      return;
    if (this.bottomAnim == null)
    {
      // Each fade lasts 500 ms and keeps its end alpha through setFillAfter; the footer fade has
      // no listener.
      this.bottomAnim = new AlphaAnimation(0.0F, 1.0F);
      this.bottomAnim.setDuration(500L);
      this.bottomAnim.setFillAfter(true);
      this.bottomAnim.setAnimationListener(new DynamicAlbumFirstAnimListener(this));
    }
    if (this.topAnim == null)
    {
      this.topAnim = new AlphaAnimation(0.0F, 1.0F);
      this.topAnim.setDuration(500L);
      this.topAnim.setFillAfter(true);
      this.topAnim.setAnimationListener(new DynamicAlbumSecondAnimListener(this));
    }
    if (this.footerAnim == null)
    {
      this.footerAnim = new AlphaAnimation(0.0F, 1.0F);
      this.footerAnim.setDuration(500L);
      this.footerAnim.setFillAfter(true);
    }
    if (this.backgroundAnim == null)
    {
      // The background stops at 0.4 alpha, so it dims the cell instead of covering it fully.
      this.backgroundAnim = new AlphaAnimation(0.0F, 0.4F);
      this.backgroundAnim.setDuration(500L);
      this.backgroundAnim.setFillAfter(true);
      this.backgroundAnim.setAnimationListener(new DynamicAlbumThirdAnimListener(this));
    }
    createViews();
  }

  public FeedDynamicAlbum()
  {
    if (titlePaint == null)
    {
      titlePaint = new Paint();
      titlePaint.setAntiAlias(true);
      titlePaint.setColor(-1);
      titlePaint.setTextSize(CellDynamicAlbum.TEXT_SIZE_SMALL);
      titlePaint.setTextAlign(Paint.Align.CENTER);
    }
    if (countPaint == null)
    {
      countPaint = new Paint();
      countPaint.setAntiAlias(true);
      countPaint.setColor(-1);
      countPaint.setTextSize(CellDynamicAlbum.TITLE_TEXT_SIZE);
      countPaint.setTextAlign(Paint.Align.CENTER);
    }
    if (subtitlePaint == null)
    {
      subtitlePaint = new Paint();
      subtitlePaint.setAntiAlias(true);
      subtitlePaint.setColor(-1);
      subtitlePaint.setTextSize(CellDynamicAlbum.FONT_SIZE);
    }
    if (shadePaint == null)
    {
      shadePaint = new Paint();
      shadePaint.setColor(1711276032);
    }
    if (!boundsInitialized)
    {
      boundsInitialized = true;
      // The icon spans x from TITLE_MARGIN to TITLE_MARGIN + PADDING_SMALL and y from ICON_OFFSET
      // to ICON_OFFSET + ICON_PADDING, inside a button background DEFAULT_HEIGHT wide and
      // ICON_SIZE tall.
      int i = CellDynamicAlbum.TITLE_MARGIN + CellDynamicAlbum.PADDING_SMALL;
      int j = CellDynamicAlbum.ICON_OFFSET + CellDynamicAlbum.ICON_PADDING;
      AreaManager.dynamicAlbumButtonBg.setBounds(0, 0, CellDynamicAlbum.DEFAULT_HEIGHT, CellDynamicAlbum.ICON_SIZE);
      AreaManager.dynamicAlbumButtonIcon.setBounds(CellDynamicAlbum.TITLE_MARGIN, CellDynamicAlbum.ICON_OFFSET, i, j);
    }
  }

  private boolean isCellInvalid()
  {
    // True when there is no cell or the cell already carries its flag; draw uses it to choose
    // between starting the fade and painting statically.
    return (this.cell == null) || (this.cell.hasFlag());
  }

  private void showFooterView()
  {
    // The hasStarted check keeps each reveal to one run until reset drops the animation; the view
    // turns VISIBLE right after the fade starts, so it appears from alpha 0.
    if ((this.cell == null) || (this.footerView == null) || (this.footerAnim == null) || (this.footerAnim.hasStarted()))
      return;
    this.footerView.startAnimation(this.footerAnim);
    this.footerView.setVisibility(View.VISIBLE);
  }

  private void showBottomView()
  {
    if ((this.cell == null) || (this.bottomView == null) || (this.bottomAnim == null) || (this.bottomAnim.hasStarted()))
      return;
    this.bottomView.startAnimation(this.bottomAnim);
    this.bottomView.setVisibility(View.VISIBLE);
  }

  private void showTopView()
  {
    if ((this.cell == null) || (this.topView == null) || (this.topAnim == null) || (this.topAnim.hasStarted()))
      return;
    this.topView.startAnimation(this.topAnim);
    this.topView.setVisibility(View.VISIBLE);
  }

  private void startBackgroundAnimation()
  {
    if ((this.cell == null) || (this.backgroundView == null) || (this.backgroundAnim == null) || (this.backgroundAnim.hasStarted()))
      return;
    // The text overlays are hidden and their fades cleared before the background fade starts, so
    // only the dimming layer shows.
    this.bottomView.setVisibility(View.GONE);
    this.topView.setVisibility(View.GONE);
    this.footerView.setVisibility(View.GONE);
    this.bottomView.clearAnimation();
    this.topView.clearAnimation();
    this.footerView.clearAnimation();
    this.backgroundView.clearAnimation();
    // The cell is flagged before the fade begins; the hasStarted guard also keeps repeated draw
    // calls from restarting it.
    this.cell.addFlag();
    this.backgroundView.startAnimation(this.backgroundAnim);
    this.backgroundView.setVisibility(View.VISIBLE);
  }

  private void drawBackground(Canvas paramCanvas, Paint paramPaint)
  {
    paramCanvas.drawRect(0.0F, 0.0F, this.cell.cachedWidth, this.cell.cachedHeight, paramPaint);
  }

  public void draw(Canvas paramCanvas, Paint paramPaint)
  {
    // Cells whose opMask lacks FLAG_DEFAULT get no banner at all.
    if (!hasDynamicFlag())
      return;
    if (!isCellInvalid())
    {
      startBackgroundAnimation();
      return;
    }
    // With a flagged cell and animations present, the overlay views carry the banner, so nothing
    // is drawn here.
    if ((this.backgroundAnim != null) || (this.bottomAnim != null) || (this.topAnim != null) || (this.footerAnim != null))
      return;
    // Shade first, then the title with the TITLE_TEXT_SIZE paint, the description with the small
    // paint and the badge with the left-aligned paint.
    drawBackground(paramCanvas, shadePaint);
    drawTitle(paramCanvas, countPaint);
    drawSubtitle(paramCanvas, titlePaint);
    drawPhotoBadge(paramCanvas, subtitlePaint);
  }

  private void drawPhotoBadge(Canvas paramCanvas, Paint paramPaint)
  {
    if (this.cell == null)
      return;
    int i = this.cell.buttonTop;
    // Centres the button horizontally: a cachedWidth of 720 and DEFAULT_HEIGHT of 200 give an x
    // offset of 260.
    int j = (this.cell.cachedWidth - CellDynamicAlbum.DEFAULT_HEIGHT) / 2;
    paramCanvas.save();
    // save and restore keep this translate from shifting anything drawn after the badge.
    paramCanvas.translate(j, i);
    AreaManager.dynamicAlbumButtonBg.draw(paramCanvas);
    AreaManager.dynamicAlbumButtonIcon.draw(paramCanvas);
    int k = (int)Math.ceil((this.cell.fontHeight + CellDynamicAlbum.ICON_SIZE) / 2);
    // Text starts at the icon's right edge, TITLE_MARGIN + PADDING_SMALL, plus SPACING_SMALL of
    // gap.
    int l = CellDynamicAlbum.TITLE_MARGIN + CellDynamicAlbum.PADDING_SMALL + CellDynamicAlbum.SPACING_SMALL;
    paramCanvas.drawText(this.cell.buttonText, l, k, paramPaint);
    paramCanvas.restore();
  }

  private void drawTitle(Canvas paramCanvas, Paint paramPaint)
  {
    if (this.cell == null)
      return;
    // Baseline at the middle of the title band: iconTop 100 and titleHeight 60 give y 130; x is
    // the cell centre, matching the centre-aligned paint.
    int i = this.cell.iconTop + this.cell.titleHeight / 2;
    int j = this.cell.cachedWidth / 2;
    paramCanvas.drawText(this.cell.titleText, j, i, paramPaint);
  }

  private void drawSubtitle(Canvas paramCanvas, Paint paramPaint)
  {
    if (this.cell == null)
      return;
    int i = this.cell.textTop + this.cell.descHeight / 2;
    int j = this.cell.cachedWidth / 2;
    paramCanvas.drawText(this.cell.descText, j, i, paramPaint);
  }

  public boolean hasDynamicFlag()
  {
    // Tests the FLAG_DEFAULT bit in opMask; a null cell counts as no flag.
    return (this.cell != null) && ((this.cell.opMask & CellDynamicAlbum.FLAG_DEFAULT) > 0);
  }

  public void reset()
  {
    // A cell must be set when this runs, since its cached size is zeroed before any null check.
    this.cell.cachedWidth = 0;
    this.cell.cachedHeight = 0;
    if (this.bottomAnim != null)
    {
      this.bottomAnim.cancel();
      this.bottomAnim = null;
    }
    if (this.topAnim != null)
    {
      this.topAnim.cancel();
      this.topAnim = null;
    }
    if (this.footerAnim != null)
    {
      this.footerAnim.cancel();
      this.footerAnim = null;
    }
    if (this.backgroundAnim != null)
    {
      this.backgroundAnim.cancel();
      this.backgroundAnim = null;
    }
    if (this.bottomView != null)
      this.bottomView.clearAnimation();
    if (this.topView != null)
      this.topView.clearAnimation();
    if (this.footerView != null)
      this.footerView.clearAnimation();
    if (this.backgroundView != null)
      this.backgroundView.clearAnimation();
    // Overlays leave the content before the fields are nulled, so the next createViews adds fresh
    // views without leaving old ones behind.
    if (this.feedContent != null)
    {
      this.feedContent.removeOverlayView(this.bottomView);
      this.feedContent.removeOverlayView(this.topView);
      this.feedContent.removeOverlayView(this.footerView);
      this.feedContent.removeOverlayView(this.backgroundView);
    }
    this.bottomView = null;
    this.topView = null;
    this.footerView = null;
    this.backgroundView = null;
    this.cell = null;
    this.feedContent = null;
  }

  /**
   * Static accessors let other classes reach this instance's private cell and show methods; the
   * views and listeners built here are handed this instance.
   */
  public static CellDynamicAlbum getCell(FeedDynamicAlbum paramFeedDynamicAlbum)
  {
    return paramFeedDynamicAlbum.cell;
  }

  public static Paint getSubtitlePaint()
  {
    return subtitlePaint;
  }

  public static void startTopAnimation(FeedDynamicAlbum paramFeedDynamicAlbum)
  {
    paramFeedDynamicAlbum.showTopView();
  }

  public static void startBottomAnimation(FeedDynamicAlbum paramFeedDynamicAlbum)
  {
    paramFeedDynamicAlbum.showBottomView();
  }

  public static Paint getTitlePaint()
  {
    return titlePaint;
  }

  public static void startFooterAnimation(FeedDynamicAlbum paramFeedDynamicAlbum)
  {
    paramFeedDynamicAlbum.showFooterView();
  }

  public static Paint getCountPaint()
  {
    return countPaint;
  }
}
