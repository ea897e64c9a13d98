/*
 * Draws a themed album card onto a Canvas from the ThemeAlbumInfo given to setAlbumInfo, which
 * must be called first. drawCard paints the background, header and area row, and drawLayers paints
 * the summary, area row and footer. Each section is drawn between save and restore around a
 * translate, so one section's offset never shifts the next. Subclasses supply drawBackground and
 * may override getAlbumInfo. Only drawCard and drawLayers check for null info; the section methods
 * read the field directly.
 */
package unnamed;

import android.graphics.Canvas;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.AreaManager;
import com.syteria.proxy.feedcomponent.model.ThemeAlbumInfo;

import mqq.app.MobileQQ;

public abstract class AlbumRenderer
{
  protected ThemeAlbumInfo albumInfo;

  AlbumRenderer()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void setAlbumInfo(ThemeAlbumInfo paramThemeAlbumInfo)
  {
    this.albumInfo = paramThemeAlbumInfo;
  }

  protected ThemeAlbumInfo getAlbumInfo()
  {
    return this.albumInfo;
  }

  public abstract boolean drawBackground(Canvas paramCanvas);

  public boolean drawHeader(Canvas paramCanvas)
  {
    paramCanvas.save();
    // The header origin is its top plus half the header margin; top 40 and margin 12 put the text
    // at y 46.
    int i = this.albumInfo.getHeaderTop() + ThemeAlbumInfo.headerMargin / 2;
    paramCanvas.translate(0.0F, i);
    int j = this.albumInfo.cardWidth / 2;
    int k = (int)Math.ceil(this.albumInfo.headerTextHeight / 2);
    paramCanvas.drawText(this.albumInfo.headerText, j, k, ThemeAlbumInfo.headerPaint);
    paramCanvas.restore();
    return true;
  }

  public boolean drawAreas(Canvas paramCanvas)
  {
    // Five slots are drawn left to right, each shifted to its own x. A slot is skipped when its x
    // is zero or below, and an icon slot is also skipped when the shared AreaManager drawable is
    // null.
    if ((this.albumInfo.leftIconX > 0) && (AreaManager.sSideIcon != null))
    {
      paramCanvas.save();
      paramCanvas.translate(this.albumInfo.leftIconX, 0.0F);
      AreaManager.sSideIcon.draw(paramCanvas);
      paramCanvas.restore();
    }
    if (this.albumInfo.firstTextX > 0)
    {
      paramCanvas.save();
      paramCanvas.translate(this.albumInfo.firstTextX, 0.0F);
      // Text is anchored at half the slot's width and half its height inside the translated slot.
      int m = this.albumInfo.firstTextWidth / 2;
      int n = (int)Math.ceil(this.albumInfo.firstTextHeight / 2);
      paramCanvas.drawText(this.albumInfo.firstText, m, n, ThemeAlbumInfo.areaTextPaint);
      paramCanvas.restore();
    }
    if ((this.albumInfo.middleIconX > 0) && (AreaManager.sTopIcon != null))
    {
      paramCanvas.save();
      paramCanvas.translate(this.albumInfo.middleIconX, 0.0F);
      AreaManager.sTopIcon.draw(paramCanvas);
      paramCanvas.restore();
    }
    if (this.albumInfo.secondTextX > 0)
    {
      paramCanvas.save();
      paramCanvas.translate(this.albumInfo.secondTextX, 0.0F);
      int j = this.albumInfo.secondTextWidth / 2;
      int k = (int)Math.ceil(this.albumInfo.secondTextHeight / 2);
      paramCanvas.drawText(((ThemeAlbumInfo)this.albumInfo).secondText, j, k, ThemeAlbumInfo.areaTextPaint);
      paramCanvas.restore();
    }
    if ((this.albumInfo.rightIconX > 0) && (AreaManager.sSideIcon != null))
    {
      paramCanvas.save();
      paramCanvas.translate(this.albumInfo.rightIconX, 0.0F);
      AreaManager.sSideIcon.draw(paramCanvas);
      paramCanvas.restore();
    }
    return true;
  }

  public boolean drawCard(Canvas paramCanvas)
  {
    boolean bool;
    // This calls getAlbumInfo rather than reading the field, so a subclass that rejects the info
    // type makes the whole card draw nothing and return false.
    if (getAlbumInfo() == null)
    {
      bool = false;
    }
    else
    {
      paramCanvas.save();
      // Centres the background on the card: card width 600 and background width 400 give a shift
      // of 100. A wider background shifts left.
      int i = (this.albumInfo.cardWidth - this.albumInfo.getBackgroundWidth()) / 2;
      paramCanvas.translate(i, 0.0F);
      drawBackground(paramCanvas);
      paramCanvas.restore();
      drawHeader(paramCanvas);
      paramCanvas.save();
      int k = this.albumInfo.getAreaTop() + ThemeAlbumInfo.areaMargin / 2;
      paramCanvas.translate(0.0F, k);
      drawAreas(paramCanvas);
      paramCanvas.restore();
      bool = true;
    }
    return bool;
  }

  public boolean drawSummary(Canvas paramCanvas)
  {
    int i = this.albumInfo.cardWidth / 2;
    int j = this.albumInfo.getSummaryHeight() / 2;
    paramCanvas.drawText(this.albumInfo.getSummaryText(), i, j, this.albumInfo.getSummaryPaint());
    return true;
  }

  public boolean drawAreaLayer(Canvas paramCanvas)
  {
    // drawLayers calls this rather than drawAreas, so a subclass can override the layer's area row
    // without changing the card's.
    return drawAreas(paramCanvas);
  }

  public boolean drawFooter(Canvas paramCanvas)
  {
    // Centres the footer line: card width 600 and line width 80 give a rect from x 260 to 340.
    int i = (this.albumInfo.cardWidth - ThemeAlbumInfo.footerLineWidth) / 2;
    int j = (this.albumInfo.cardWidth + ThemeAlbumInfo.footerLineWidth) / 2;
    paramCanvas.drawRect(i, 0.0F, j, ThemeAlbumInfo.footerLineHeight, ThemeAlbumInfo.footerLinePaint);
    int k = this.albumInfo.cardWidth / 2;
    // The footer text is placed at half the sum of the line height and the text height.
    int m = (ThemeAlbumInfo.footerLineHeight + this.albumInfo.getFooterTextHeight()) / 2;
    paramCanvas.drawText(this.albumInfo.getFooterText(), k, m, this.albumInfo.getFooterPaint());
    return true;
  }

  public boolean drawLayers(Canvas paramCanvas)
  {
    boolean bool;
    if (getAlbumInfo() == null)
    {
      bool = false;
    }
    else
    {
      paramCanvas.save();
      // The summary is offset only by half its margin, with no top position taken from the info.
      int i = ThemeAlbumInfo.summaryMargin / 2;
      paramCanvas.translate(0.0F, i);
      drawSummary(paramCanvas);
      paramCanvas.restore();
      paramCanvas.save();
      int k = this.albumInfo.getLayerAreaTop() + ThemeAlbumInfo.areaMargin / 2;
      paramCanvas.translate(0.0F, k);
      drawAreaLayer(paramCanvas);
      paramCanvas.restore();
      paramCanvas.save();
      int m = this.albumInfo.getFooterTop();
      paramCanvas.translate(0.0F, m);
      drawFooter(paramCanvas);
      paramCanvas.restore();
      bool = true;
    }
    return bool;
  }
}
