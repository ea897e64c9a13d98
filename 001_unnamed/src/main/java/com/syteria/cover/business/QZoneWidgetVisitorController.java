/*
 * Draws a visitor-count widget onto a canvas in one of two layouts: a level layout when the data's
 * level is 1 to 4, and otherwise a plain layout with an avatar, a row of three lit or dim icons, a
 * separator and two label/value text rows. setData screens input through isDataChanged, stores the
 * WidgetVisitorsData and calls refreshVisuals, which decodes and scales the bitmaps, copies the
 * counts and, when there are new visitors, builds a "+N" badge with a grow-then-hold animation.
 * drawWidget paints from those cached bitmaps and counts, advances the badge animation on each
 * call and posts MSG_UPDATE to the handler until it ends. getDesiredWidth and getDesiredHeight
 * size the widget from the same dimensions the drawing uses, and one Paint is shared by measuring,
 * badge rendering and drawing.
 */
package com.syteria.cover.business;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

import com.syteria.cover.business.model.WidgetVisitorsData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.image.ImageUtil;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.WidgetVisitorClickListener;

public class QZoneWidgetVisitorController extends QZoneWidgetBaseController
{
  private Bitmap avatarBitmap;
  private Drawable backgroundDrawable;
  private int badgeCount;
  /**
   * Holds the rendered "+N" badge; refreshVisuals creates it and drawWidget recycles it and sets
   * it to null once its animation has finished.
   */
  private Bitmap badgeBitmap;
  private AnimationSet animationSet;
  private Transformation transformation;
  private Bitmap litIconBitmap;
  private Bitmap dimIconBitmap;
  private WidgetVisitorsData visitorsData;
  /**
   * Set by isDataChanged: true for the first data and whenever the level changes. refreshVisuals
   * then re-decodes the avatar, icon and level bitmaps at the sizes for the new layout, even if
   * they are already cached.
   */
  private boolean dataChanged;
  private Paint paint;
  private String description;
  private Bitmap levelBitmap;
  private Bitmap separatorBitmap;
  private int newVisitors;
  private int todayVisitors;
  private int totalVisitors;
  private final String todayLabel = "今日访客";
  private final String totalLabel = "总浏览量";
  private final int MAX_COUNT = 999;
  private final int MIN_COUNT = 0;
  private final int ICON_LIMIT_1 = 10;
  private final int ICON_LIMIT_2 = 20;
  private final int LEVEL_LIMIT = 3;
  private final int SEPARATOR_WIDTH = 2;
  /**
   * Replaced wholesale with the data's visitor list on each refreshVisuals, so it never mixes
   * entries from two data sets.
   */
  public ArrayList<WidgetVisitorsData.WidgetVistor> visitors = new ArrayList<>();
  private int bgWidth;
  private int bgHeight;
  private int iconStartX;
  private int iconStartY;
  private int iconWidth;
  private int iconHeight;
  private int iconSpacing;
  private int separatorHeight;
  private int valueGap;
  private int labelGap;
  private int badgePadding;
  private int minLevelWidth;
  private int levelBgHeight;
  private int levelTop;
  private int levelIconSize;
  private int levelBgWidth;
  private int levelIconWidth;
  private int levelBottomY;
  private int levelLeft;
  private int avatarX;
  private int centerX;
  private int iconSpacingX;
  private int iconOffsetY;
  private int levelTextGap;
  private int levelTextOffset;
  private int levelIconOffset;

  /**
   * These static readers give access to the new-visitor count and the current data without adding
   * instance getters.
   */
  public static int getNewVisitors(QZoneWidgetVisitorController controller)
  {
    return controller.newVisitors;
  }

  public static WidgetVisitorsData getVisitorsData(QZoneWidgetVisitorController controller)
  {
    return controller.visitorsData;
  }

  public QZoneWidgetVisitorController(Context context, Handler handler)
  {
    super(context, handler);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
    this.type = 4;
    this.context = context;
    // With a null context every dimension stays 0 and paint stays null, and drawWidget and
    // getDesiredWidth then return early because they check paint.
    if (this.context != null)
    {
      this.bgWidth = this.context.getResources().getDimensionPixelSize(2131232477);
      this.bgHeight = this.context.getResources().getDimensionPixelSize(2131232478);
      this.iconStartX = this.context.getResources().getDimensionPixelSize(2131232479);
      this.iconStartY = this.context.getResources().getDimensionPixelSize(2131232480);
      this.iconWidth = this.context.getResources().getDimensionPixelSize(2131232481);
      this.iconHeight = this.context.getResources().getDimensionPixelSize(2131232482);
      this.iconSpacing = this.context.getResources().getDimensionPixelSize(2131232484);
      this.separatorHeight = this.context.getResources().getDimensionPixelSize(2131232485);
      this.valueGap = this.context.getResources().getDimensionPixelSize(2131232486);
      this.labelGap = this.context.getResources().getDimensionPixelSize(2131232487);
      this.badgePadding = this.context.getResources().getDimensionPixelSize(2131232488);
      this.minLevelWidth = this.context.getResources().getDimensionPixelSize(2131232492);
      this.levelBgHeight = this.context.getResources().getDimensionPixelSize(2131232493);
      this.levelTop = this.context.getResources().getDimensionPixelSize(2131232494);
      this.levelIconSize = this.context.getResources().getDimensionPixelSize(2131232496);
      this.levelBgWidth = this.context.getResources().getDimensionPixelSize(2131232497);
      this.levelIconWidth = this.context.getResources().getDimensionPixelSize(2131232499);
      this.levelBottomY = (this.levelTop + this.context.getResources().getDimensionPixelSize(2131232500));
      this.levelLeft = this.context.getResources().getDimensionPixelSize(2131232495);
      this.avatarX = this.context.getResources().getDimensionPixelSize(2131232498);
      this.centerX = this.context.getResources().getDimensionPixelSize(2131232501);
      this.iconSpacingX = this.context.getResources().getDimensionPixelSize(2131232502);
      this.iconOffsetY = this.context.getResources().getDimensionPixelSize(2131232503);
      this.levelTextGap = this.context.getResources().getDimensionPixelSize(2131232504);
      this.levelTextOffset = this.context.getResources().getDimensionPixelSize(2131232505);
      this.levelIconOffset = this.context.getResources().getDimensionPixelSize(2131232506);
      this.paint = new Paint();
      this.paint.setAntiAlias(true);
      // The shadow layer applies to everything drawn with this paint, including bitmaps and text
      // in both layouts.
      this.paint.setShadowLayer(1.0F, 1.0F, 1.0F, this.context.getResources().getColor(2131297158));
    }
  }

  @Override
  public void drawWidget(Canvas canvas)
  {
    // Without data there is nothing to lay out, so setData must have accepted a value before
    // anything is drawn.
    if ((canvas == null) || (this.visitorsData == null) || (this.paint == null) || (this.context == null))
      return;
    int textX;
    if ((this.visitorsData.level > 0) && (this.visitorsData.level <= 4))
    {
      int i = this.levelLeft - this.levelLeft;
      int j = this.levelTop - this.levelTop;
      if (this.backgroundDrawable != null)
      {
        // The level background is at least minLevelWidth wide and otherwise grows with the widest
        // label/value row plus the level icon and gaps, so long counts stay inside it.
        int k = Math.max(this.minLevelWidth, measureContentWidth() + this.levelIconSize + this.levelTextGap + this.labelGap - this.levelLeft);
        this.backgroundDrawable.setBounds(i + this.levelLeft, j + this.levelTop, i + this.levelLeft + k, j + this.levelTop + this.levelBgHeight);
        this.backgroundDrawable.draw(canvas);
      }
      if (this.levelBitmap != null)
      {
        int iconOffset = 0;
        // Only level 1 moves its icon down by levelIconOffset; the other levels draw the icon at
        // the top.
        if (this.visitorsData.level == 1)
          iconOffset = this.levelIconOffset;
        canvas.drawBitmap(this.levelBitmap, i, j + iconOffset, this.paint);
      }
      Bitmap leftIcon;
      // Each of the three icons lights at its own threshold of today's count: above 0, above 10
      // and above 20. For example, 15 visitors light the left and middle icons and leave the right
      // one dim.
      if (this.visitorsData.todayCount > 0)
        leftIcon = this.litIconBitmap;
      else
        leftIcon = this.dimIconBitmap;
      if (leftIcon != null)
        canvas.drawBitmap(leftIcon, i + this.centerX - this.levelIconWidth - this.iconSpacingX, j + this.levelBottomY + this.iconOffsetY, this.paint);
      Bitmap middleIcon;
      if (this.visitorsData.todayCount > 10)
        middleIcon = this.litIconBitmap;
      else
        middleIcon = this.dimIconBitmap;
      if (middleIcon != null)
        canvas.drawBitmap(middleIcon, i + this.centerX, j + this.levelBottomY, this.paint);
      Bitmap rightIcon;
      if (this.visitorsData.todayCount > 20)
        rightIcon = this.litIconBitmap;
      else
        rightIcon = this.dimIconBitmap;
      if (rightIcon != null)
        canvas.drawBitmap(rightIcon, i + this.centerX + this.levelIconWidth + this.iconSpacingX, j + this.levelBottomY + this.iconOffsetY, this.paint);
      if (this.avatarBitmap != null)
        canvas.drawBitmap(this.avatarBitmap, i + this.avatarX, j + this.levelBottomY + this.levelIconWidth + this.iconOffsetY, this.paint);
      // The text starts to the right of the level icon, separated by levelTextGap.
      textX = i + this.levelIconSize + this.levelTextGap;
    }
    else
    {
      int top = this.iconStartY;
      if (this.avatarBitmap != null)
        canvas.drawBitmap(this.avatarBitmap, 0, top, this.paint);
      if (this.badgeBitmap != null)
      {
        // getTransformation fills transformation with the scale for the current time and returns
        // false once the set has ended; that return value decides which branch below runs.
        boolean animating = this.animationSet.getTransformation(AnimationUtils.currentAnimationTimeMillis(), this.transformation);
        int badgeX = 0;
        int badgeY = 0;
        if (this.avatarBitmap != null)
        {
          // the badge sits centred on the avatar's right edge
          badgeX = this.avatarBitmap.getWidth() - this.badgeBitmap.getWidth() / 2;
          badgeY = top;
        }
        if (animating)
        {
          Matrix matrix = this.transformation.getMatrix();
          // The animation's matrix scales around the badge's centre in bitmap coordinates, so
          // translating after it moves the scaled badge to its place on the avatar.
          matrix.postTranslate(badgeX, badgeY);
          canvas.drawBitmap(this.badgeBitmap, matrix, this.paint);
          // A message is posted on every animated frame so that drawWidget runs again and the
          // animation advances.
          if (this.handler != null)
            this.handler.sendEmptyMessage(MSG_UPDATE);
        }
        else
        {
          // animation finished: draw once more, then drop the badge
          canvas.drawBitmap(this.badgeBitmap, badgeX, badgeY, this.paint);
          if (this.handler != null)
            this.handler.sendEmptyMessage(MSG_UPDATE);
          // After recycling, the next refreshVisuals that sees new visitors must build a new
          // bitmap and animation, because both are now null.
          this.badgeBitmap.recycle();
          this.badgeBitmap = null;
          this.transformation = null;
          this.animationSet = null;
        }
      }
      // The icon row starts below the avatar area, bgHeight plus iconSpacing under its top.
      int iconY = top + (this.bgHeight + this.iconSpacing);
      int iconX = 0;
      // The three icons are centred under the avatar when they fit; for example, bgWidth 120 and
      // iconWidth 30 give a start of (120 - 90) / 2 = 15. If they are wider, the row starts at 0.
      if (this.bgWidth > this.iconWidth * 3)
        iconX = (this.bgWidth - this.iconWidth * 3) / 2;
      if ((this.visitorsData.todayCount > 0) && (this.litIconBitmap != null))
        canvas.drawBitmap(this.litIconBitmap, iconX, iconY, this.paint);
      else if ((this.visitorsData.todayCount <= 0) && (this.dimIconBitmap != null))
        canvas.drawBitmap(this.dimIconBitmap, iconX, iconY, this.paint);
      iconX += this.iconWidth;
      if ((this.visitorsData.todayCount > 10) && (this.litIconBitmap != null))
        canvas.drawBitmap(this.litIconBitmap, iconX, iconY, this.paint);
      else if ((this.visitorsData.todayCount <= 10) && (this.dimIconBitmap != null))
        canvas.drawBitmap(this.dimIconBitmap, iconX, iconY, this.paint);
      iconX += this.iconWidth;
      if ((this.visitorsData.todayCount > 20) && (this.litIconBitmap != null))
        canvas.drawBitmap(this.litIconBitmap, iconX, iconY, this.paint);
      else if ((this.visitorsData.todayCount <= 20) && (this.dimIconBitmap != null))
        canvas.drawBitmap(this.dimIconBitmap, iconX, iconY, this.paint);
      // The separator sits right of the avatar column and is centred vertically in the measured
      // height; for example, a height of 100 and a separator of 40 give y = 30.
      int separatorX = this.iconStartX + this.bgWidth;
      int separatorY = 0;
      if (this.measuredHeight > this.separatorHeight)
        separatorY = (this.measuredHeight - this.separatorHeight) / 2;
      if (this.separatorBitmap != null)
        canvas.drawBitmap(this.separatorBitmap, separatorX, separatorY, this.paint);
      // The text starts after the separator's fixed 2-pixel width plus valueGap, the same amounts
      // that getDesiredWidth adds up.
      textX = this.valueGap + 2 + separatorX;
    }
    boolean levelText = true;
    // Level 4 takes the level layout above, but here it counts as non-level, so its text uses the
    // plain text size and no levelTextOffset.
    if ((this.visitorsData.level <= 0) || (this.visitorsData.level >= 4))
      levelText = false;
    this.paint.setTextSize(this.context.getResources().getDimensionPixelSize(levelText ? 2131232491 : 2131232490));
    this.paint.setColor(this.context.getResources().getColor(2131297124));
    int textHeight = (int)(this.paint.getFontMetrics().descent - this.paint.getFontMetrics().ascent);
    int padding = 0;
    // The spare height is split into four parts so that each text row gets one part above and
    // below it. For example, a height of 100 and a text height of 30 give a padding of 10, a first
    // baseline at 40 and a second baseline at 100 - descent - 10.
    if (this.measuredHeight > 2 * textHeight)
      padding = (this.measuredHeight - 2 * textHeight) / 4;
    int offset = 0;
    if (levelText)
      offset = this.levelTextOffset;
    canvas.drawText("今日访客", textX, textHeight + padding + offset, this.paint);
    canvas.drawText("总浏览量", textX, this.measuredHeight - this.paint.getFontMetrics().descent - padding - offset, this.paint);
    // Both values are placed after the width of the first label plus labelGap, so the two value
    // columns line up.
    int valueX = (int)(textX + this.paint.measureText("今日访客")) + this.labelGap;
    this.paint.setColor(this.context.getResources().getColor(2131297168));
    canvas.drawText("" + this.todayVisitors, valueX, textHeight + padding + offset, this.paint);
    canvas.drawText("" + this.totalVisitors, valueX, this.measuredHeight - this.paint.getFontMetrics().descent - padding - offset, this.paint);
  }

  @Override
  public void setData(Object value)
  {
    // Null or non-WidgetVisitorsData values are ignored, and so is data that isDataChanged finds
    // equal to what is already shown.
    if (value == null)
      return;
    if (!(value instanceof WidgetVisitorsData))
      return;
    if (!isDataChanged(value))
      return;
    this.visitorsData = ((WidgetVisitorsData)value);
    refreshVisuals();
  }

  @Override
  public boolean isDataChanged(Object value)
  {
    // The return value and the dataChanged flag mean different things. The return value reports
    // any difference by equals, while the flag is set only for the first data or a level change. A
    // new count at the same level returns true but leaves the flag false, so the cached bitmaps
    // are reused.
    boolean changed;
    if (value == null)
    {
      changed = false;
      this.dataChanged = false;
      return changed;
    }
    if (!(value instanceof WidgetVisitorsData))
    {
      changed = false;
      this.dataChanged = false;
      return changed;
    }
    if (this.visitorsData == null)
    {
      changed = true;
      this.dataChanged = true;
      return changed;
    }
    if (((WidgetVisitorsData)value).level != this.visitorsData.level)
    {
      this.dataChanged = true;
      return !this.visitorsData.equals((WidgetVisitorsData)value);
    }
    this.dataChanged = false;
    return !this.visitorsData.equals((WidgetVisitorsData)value);
  }

  @Override
  public String getContentDescription()
  {
    return this.description;
  }

  protected void refreshVisuals()
  {
    if ((this.visitorsData == null) || (this.context == null))
      return;
    // The accessibility text is rebuilt from the raw data counts each time the data is refreshed.
    this.description = ("今日访客 " + this.visitorsData.todayCount + "  总浏览量 " + this.visitorsData.totalCount);
    if ((this.visitorsData.visitors != null) && (this.visitors != null))
    {
      if (this.visitors.size() > 0)
        this.visitors.clear();
      this.visitors.addAll(this.visitorsData.visitors);
    }
    boolean levelStyle = false;
    if ((this.visitorsData.level > 0) && (this.visitorsData.level <= 4))
      levelStyle = true;
    // The avatar is decoded only when missing or when the level changed. The level layout uses a
    // square of levelBgWidth, and the plain layout uses bgWidth by bgHeight.
    if ((this.avatarBitmap == null) || (this.dataChanged))
    {
      int i = 2130843108;
      int width;
      int height;
      if (levelStyle)
      {
        width = this.levelBgWidth;
        height = this.levelBgWidth;
      }
      else
      {
        width = this.bgWidth;
        height = this.bgHeight;
      }
      Bitmap bitmap = ImageUtil.decodeBitmap(this.context.getResources(), i, width, height);
      if (bitmap != null)
        this.avatarBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
    }
    // The lit icon is needed only when at least one icon can light, so it is decoded only when
    // today's count is above 0.
    if (((this.litIconBitmap == null) || (this.dataChanged)) && (this.visitorsData.todayCount > 0))
    {
      int i = 2130843109;
      int width;
      int height;
      if (levelStyle)
      {
        width = this.levelIconWidth;
        height = this.levelIconWidth;
      }
      else
      {
        width = this.iconWidth;
        height = this.iconHeight;
      }
      Bitmap bitmap = ImageUtil.decodeBitmap(this.context.getResources(), i, width, height);
      if (bitmap != null)
        this.litIconBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
    }
    // The dim icon is needed only when at least one icon stays dim, so it is decoded only for
    // counts of 20 or less. Above 20 all three icons are lit.
    if (((this.dimIconBitmap == null) || (this.dataChanged)) && (this.visitorsData.todayCount <= 20))
    {
      int i = 2130843110;
      int width;
      int height;
      if (levelStyle)
      {
        width = this.levelIconWidth;
        height = this.levelIconWidth;
      }
      else
      {
        width = this.iconWidth;
        height = this.iconHeight;
      }
      Bitmap bitmap = ImageUtil.decodeBitmap(this.context.getResources(), i, width, height);
      if (bitmap != null)
        this.dimIconBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
    }
    if (levelStyle)
    {
      if (this.backgroundDrawable == null)
        this.backgroundDrawable = this.context.getResources().getDrawable(2130843088);
      if ((this.levelBitmap == null) || (this.dataChanged))
      {
        // Levels 1 to 3 each map to their own icon resource. Level 4 leaves the id at 0, so
        // levelBitmap is cleared and drawWidget draws no level icon.
        int i = 0;
        if (this.visitorsData.level == 1)
          i = 2130843077;
        else if (this.visitorsData.level == 2)
          i = 2130843105;
        else if (this.visitorsData.level == 3)
          i = 2130843078;
        if (i == 0)
        {
          this.levelBitmap = null;
        }
        else
        {
          Bitmap bitmap = ImageUtil.decodeBitmap(this.context.getResources(), i, this.levelIconSize, this.levelIconSize);
          if (bitmap != null)
            this.levelBitmap = Bitmap.createScaledBitmap(bitmap, this.levelIconSize, this.levelIconSize, false);
        }
      }
    }
    else
    {
      // Dropping these when leaving the level layout keeps stale level graphics from lingering,
      // and they are fetched again if the level returns to 1 to 4.
      this.backgroundDrawable = null;
      this.levelBitmap = null;
    }
    if (this.separatorBitmap == null)
    {
      Bitmap bitmap = ImageUtil.decodeBitmap(this.context.getResources(), 2130843111, 2, this.separatorHeight);
      if (bitmap != null)
        this.separatorBitmap = Bitmap.createScaledBitmap(bitmap, 2, this.separatorHeight, false);
    }
    this.todayVisitors = this.visitorsData.todayCount;
    this.totalVisitors = this.visitorsData.totalCount;
    this.newVisitors = this.visitorsData.newCount;
    // A badge is built only when there are new visitors and their number does not exceed today's
    // total. Otherwise the method returns before the badge code, and any badge still animating
    // keeps its old bitmap.
    if ((this.visitorsData.newCount <= 0) || (this.todayVisitors - this.newVisitors < 0))
      return;
    this.badgeCount = this.newVisitors;
    // The badge shows at most three digits; for example, 1500 new visitors display as "+999".
    if (this.badgeCount > 999)
      this.badgeCount = 999;
    this.paint.setTextSize(this.context.getResources().getDimensionPixelSize(2131232489));
    int textHeight = (int)(this.paint.getFontMetrics().descent - this.paint.getFontMetrics().ascent);
    String badgeText = "+" + this.badgeCount;
    int textWidth = (int)this.paint.measureText(badgeText);
    int badgeHeight = 2 * this.badgePadding + textHeight;
    int badgeWidth = 2 * this.badgePadding + textWidth;
    // The badge image is square with the larger of the padded text height and width as its side.
    // For example, text 40 wide and 20 high with padding 4 gives a 48 by 48 badge.
    int i = Math.max(badgeHeight, badgeWidth);
    if ((this.badgeBitmap == null) || (this.badgeBitmap.getHeight() != badgeHeight) || (this.badgeBitmap.getWidth() != badgeWidth))
    {
      Bitmap bitmap = ImageUtil.decodeBitmap(this.context.getResources(), 2130843559, i, i);
      if (bitmap != null)
      {
        // A mutable ARGB_8888 copy is needed so that the text can be drawn onto the badge through
        // a Canvas.
        this.badgeBitmap = Bitmap.createScaledBitmap(bitmap, i, i, false).copy(Bitmap.Config.ARGB_8888, true);
        Canvas badgeCanvas = new Canvas(this.badgeBitmap);
        int color = this.paint.getColor();
        // The text is drawn in white (-1), and the paint's previous colour is restored afterwards
        // because drawWidget shares the same paint.
        this.paint.setColor(-1);
        badgeCanvas.drawText("+" + this.badgeCount, badgeWidth / 2 - textWidth / 2, textHeight, this.paint);
        this.paint.setColor(color);
      }
    }
    if ((this.badgeBitmap != null) && (this.animationSet == null))
    {
      // grow the badge in, then hold it before it is dropped
      ScaleAnimation growAnimation = new ScaleAnimation(0.3F, 1.0F, 0.3F, 1.0F, 0, this.badgeBitmap.getWidth() / 2, 0, this.badgeBitmap.getHeight() / 2);
      // Both children start on the first frame, so the grow step runs for the first 500 ms and the
      // set ends when the 1500 ms hold ends.
      growAnimation.setDuration(500L);
      growAnimation.setInterpolator(new AccelerateInterpolator());
      growAnimation.setStartTime(-1L);
      ScaleAnimation holdAnimation = new ScaleAnimation(1.0F, 1.0F, 1.0F, 1.0F, 0, this.badgeBitmap.getWidth() / 2, 0, this.badgeBitmap.getHeight() / 2);
      holdAnimation.setDuration(1500L);
      holdAnimation.setStartTime(-1L);
      this.animationSet = new AnimationSet(true);
      this.animationSet.addAnimation(growAnimation);
      this.animationSet.addAnimation(holdAnimation);
    }
    // drawWidget needs a Transformation to receive each frame's matrix, and the badge branch there
    // assumes this object exists whenever badgeBitmap does.
    if (this.transformation == null)
      this.transformation = new Transformation();
  }

  @Override
  public int getDesiredWidth()
  {
    int i = 0;
    if ((this.visitorsData == null) || (this.context == null) || (this.paint == null))
      return i;
    if ((this.visitorsData.level > 0) && (this.visitorsData.level <= 4))
    {
      // For the level layout the width is the larger of the minimum background width plus its left
      // offset and the text block beside the level icon. This keeps the background and the text
      // inside the reported width.
      i += Math.max(this.minLevelWidth + this.levelLeft, measureContentWidth() + this.levelIconSize + this.levelTextGap + this.labelGap);
    }
    else
    {
      // The plain layout adds up its parts from left to right: the avatar column, its offset, the
      // 2-pixel separator, the gap before the labels, the gap between label and value, and the
      // widest label/value row.
      i += this.bgWidth;
      i += this.iconStartX;
      i += 2;
      i += this.valueGap;
      i += this.labelGap;
      i += measureContentWidth();
    }
    return i;
  }

  private int measureContentWidth()
  {
    // This sets the shared paint's text size as a side effect. It uses the same size choice as
    // drawWidget for non-level data, so widths measured here match the drawn text.
    if ((this.visitorsData.level > 0) && (this.visitorsData.level <= 4))
      this.paint.setTextSize(this.context.getResources().getDimensionPixelSize(2131232491));
    else
      this.paint.setTextSize(this.context.getResources().getDimensionPixelSize(2131232490));
    // Each row's width is its label plus its value, measured separately, and the wider of the two
    // rows is returned.
    return Math.max((int)((int)this.paint.measureText("今日访客") + this.paint.measureText("" + this.todayVisitors)), (int)((int)this.paint.measureText("总浏览量") + this.paint.measureText("" + this.totalVisitors)));
  }

  @Override
  public int getDesiredHeight()
  {
    int i = 0;
    if (this.visitorsData == null)
      return i;
    // For the level layout the height is levelIconSize. The plain layout stacks the avatar top
    // offset, the avatar height, the spacing and the icon row, matching where drawWidget places
    // them.
    if ((this.visitorsData.level > 0) && (this.visitorsData.level <= 4))
      i += this.levelIconSize;
    else
      i = i + this.bgHeight + this.iconHeight + this.iconSpacing + this.iconStartY;
    return i;
  }

  @Override
  public int getType()
  {
    return this.type;
  }

  @Override
  public View.OnClickListener createClickListener()
  {
    // Each call returns a new listener bound to this controller.
    return new WidgetVisitorClickListener(this);
  }
}
