/*
 * Lays out "QzText" content. The non-virtual node is measured through a shared measure function,
 * while nested virtual nodes only contribute text and styles. Before each layout the non-virtual
 * node flattens its own text and all its descendants into one Spanned, which onCollectExtraUpdates
 * then queues as extra data for the view. The setters store values with -1 or null meaning unset
 * and call markUpdated, which for the non-virtual node also dirties the layout so the text is
 * measured again.
 */
package com.syteria.react.ui.text;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import com.facebook.csslayout.CSSNode;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.IllegalViewOperationException;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ReactProp;
import com.facebook.react.uimanager.ReactShadowNode;
import com.facebook.react.uimanager.UIViewOperationQueue;
import com.facebook.react.views.text.CustomStyleSpan;
import com.facebook.react.views.text.ReactTagSpan;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import mqq.app.MobileQQ;

import unnamed.SpanHolder;
import unnamed.TextMeasureFunction;

public class QzoneReactTextShadowNode extends LayoutShadowNode
{
  public static final int NONE = -1;
  public static final int SCREEN_WIDTH = GlobalEnv.getScreenWidth();
  private static final TextPaint TEXT_PAINT;
  public static final String TEXT_KEY = "text";
  public static final Pattern URL_PATTERN = Pattern.compile("(\\{url:).*?(\\})");
  public static final Pattern EMOTION_PATTERN = Pattern.compile("(\\[em]).*?(\\[/em])");
  private static final CSSNode.MeasureFunction MEASURE_FUNCTION;
  private int backgroundColor;
  private String fontFamily;
  public int fontSize;
  private int fontStyle;
  private int fontWeight;
  private boolean hasBackgroundColor;
  private boolean hasTextColor;
  private final boolean isVirtualNode;
  private int lineHeight;
  private int maxWidth;
  public int numberOfLines;
  private Spanned spannedText;
  private String text;
  private int textColor;

  static
  {
    TEXT_PAINT = new TextPaint();
    // Flag 1 is Paint.ANTI_ALIAS_FLAG.
    TEXT_PAINT.setFlags(1);
    MEASURE_FUNCTION = new TextMeasureFunction();
  }

  public QzoneReactTextShadowNode(boolean isVirtualNode)
  {
    // references MobileQQ only while the class verification flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    // -1 is the unset marker (NONE) that collectSpans and buildSpannedText test for.
    this.numberOfLines = -1;
    this.lineHeight = -1;
    this.fontSize = -1;
    this.fontStyle = -1;
    this.fontWeight = -1;
    this.fontFamily = null;
    this.isVirtualNode = isVirtualNode;
    // Only non-virtual nodes get the measure function; virtual nodes are never measured on their
    // own.
    if (!this.isVirtualNode)
      setMeasureFunction(MEASURE_FUNCTION);
  }

  public static int getMaxWidth(QzoneReactTextShadowNode node)
  {
    return node.maxWidth;
  }

  public static int getLineHeight(QzoneReactTextShadowNode node)
  {
    return node.lineHeight;
  }

  public static Spanned getSpannedText(QzoneReactTextShadowNode node)
  {
    return node.spannedText;
  }

  /**
   * Walks the subtree depth first, appending each node's text before its children's text. For each
   * style it records one span covering the node's full range [start, end), children included. A
   * child's spans are therefore listed before its parent's.
   */
  private static final void collectSpans(QzoneReactTextShadowNode node, SpannableStringBuilder builder, List spans)
  {
    int start = builder.length();
    if (node.text != null)
      builder.append(node.text);
    int childCount = node.getChildCount();
    for (int i = 0; i < childCount; i++)
    {
      ReactShadowNode child = node.getChildAt(i);
      // Only text nodes may be nested; any other child type aborts the whole build.
      if (!(child instanceof QzoneReactTextShadowNode))
        throw new IllegalViewOperationException("Unexpected view type nested under text node: " + String.valueOf(child.getClass()));
      collectSpans((QzoneReactTextShadowNode)child, builder, spans);
      ((QzoneReactTextShadowNode)child).markUpdateSeen();
    }
    int end = builder.length();
    // A node that adds no text still gets zero-length spans at its position.
    if (end >= start)
    {
      if (node.hasTextColor)
        spans.add(new SpanHolder(start, end, new ForegroundColorSpan(node.textColor)));
      if (node.hasBackgroundColor)
        spans.add(new SpanHolder(start, end, new BackgroundColorSpan(node.backgroundColor)));
      if (node.fontSize != -1)
        spans.add(new SpanHolder(start, end, new AbsoluteSizeSpan(node.fontSize)));
      if ((node.fontStyle != -1) || (node.fontWeight != -1) || (node.fontFamily != null))
        spans.add(new SpanHolder(start, end, new CustomStyleSpan(node.fontStyle, node.fontWeight, node.fontFamily, node.getThemedContext().getAssets())));
      // The tag span is always added, so each character can be traced back to the node that
      // produced it.
      spans.add(new SpanHolder(start, end, new ReactTagSpan(node.getReactTag())));
    }
  }

  protected static final Spanned buildSpannedText(QzoneReactTextShadowNode node)
  {
    SpannableStringBuilder builder = new SpannableStringBuilder();
    ArrayList spans = new ArrayList();
    collectSpans(node, builder, spans);
    // When the root has no fontSize, the whole text gets a default size of 14sp rounded up to
    // pixels, for example 28 px at a scale of 2. Flag 17 is SPAN_INCLUSIVE_INCLUSIVE, and this
    // span is set before the collected spans.
    if (node.fontSize == -1)
      builder.setSpan(new AbsoluteSizeSpan((int)Math.ceil(PixelUtil.toPixelFromSP(14.0F))), 0, builder.length(), 17);
    // The list is applied back to front, so a parent's spans are set before those of its children.
    for (int i = -1 + spans.size(); ; i--)
    {
      if (i < 0)
        return builder;
      ((SpanHolder)spans.get(i)).apply(builder);
    }
  }

  public static TextPaint getTextPaint()
  {
    return TEXT_PAINT;
  }

  private static int parseFontWeight(String weight)
  {
    // Accepts only "100" to "900" in steps of 100: "700" gives 700, while "750", "1000" and "bold"
    // give -1.
    if ((weight.length() == 3) && (weight.endsWith("00")) && (weight.charAt(0) <= '9') && (weight.charAt(0) >= '1'))
      return 100 * (weight.charAt(0) - '0');
    return -1;
  }

  public boolean isVirtual()
  {
    return this.isVirtualNode;
  }

  public boolean isVirtualAnchor()
  {
    return !this.isVirtualNode;
  }

  protected void markUpdated()
  {
    super.markUpdated();
    // Dirtying the CSS node makes layout call the measure function again; virtual nodes are only
    // flagged.
    if (!this.isVirtualNode)
      super.dirty();
  }

  public void onBeforeLayout()
  {
    if (!this.isVirtualNode)
    {
      // The spanned text is rebuilt from the current props of the whole subtree before each
      // layout.
      this.spannedText = buildSpannedText(this);
      markUpdated();
    }
  }

  public void onCollectExtraUpdates(UIViewOperationQueue queue)
  {
    if (!this.isVirtualNode)
    {
      super.onCollectExtraUpdates(queue);
      // The Spanned reaches QzoneReactTextViewManager.updateExtraData for this node's view.
      if (this.spannedText != null)
        queue.enqueueUpdateExtraData(getReactTag(), this.spannedText);
    }
  }

  @ReactProp(name="backgroundColor")
  public void setBackgroundColor(Integer color)
  {
    // isVirtualAnchor is true for non-virtual nodes, so only virtual nodes record a background
    // color span here.
    if (!isVirtualAnchor())
    {
      this.hasBackgroundColor = color != null;
      if (this.hasBackgroundColor)
        this.backgroundColor = color.intValue();
      markUpdated();
    }
  }

  @ReactProp(name="fontFamily")
  public void setFontFamily(String fontFamily)
  {
    this.fontFamily = fontFamily;
    markUpdated();
  }

  @ReactProp(name="fontStyle")
  public void setFontStyle(String style)
  {
    int i = -1;
    // 2 and 0 are Typeface.ITALIC and Typeface.NORMAL; any other value, including null, resets the
    // style to -1.
    if ("italic".equals(style))
      i = 2;
    else if ("normal".equals(style))
      i = 0;
    if (i != this.fontStyle)
    {
      this.fontStyle = i;
      markUpdated();
    }
  }

  @ReactProp(name="fontWeight")
  public void setFontWeight(String weight)
  {
    int k = -1;
    int j;
    if (weight != null)
      j = parseFontWeight(weight);
    else
      j = -1;
    // Traced: "bold" and "600" give 1 (Typeface.BOLD), "normal" and "300" give 0, and null or
    // "heavy" give -1.
    if ((j < 500) && (!"bold".equals(weight)))
    {
      if (("normal".equals(weight)) || ((j != -1) && (j < 500)))
        k = 0;
    }
    else
      k = 1;
    if (k != this.fontWeight)
    {
      this.fontWeight = k;
      markUpdated();
    }
  }

  @ReactProp(name="text")
  public void setTextProps(ReadableMap props)
  {
    if (props != null)
    {
      this.text = props.getString("text");
      // numberOfLines and lineHeight keep their previous values when absent, unlike fontSize,
      // which resets to -1.
      if (props.hasKey("numberOfLines"))
        this.numberOfLines = props.getInt("numberOfLines");
      int i = 0;
      if (props.hasKey("maxWidth"))
        i = props.getInt("maxWidth");
      // A missing or zero maxWidth means screen width minus 20 dp: on a 1080 px screen at density
      // 3 that is 1080 - 60 = 1020.
      if (i == 0)
        this.maxWidth = (SCREEN_WIDTH - ViewUtils.dpToPx(20.0F));
      else
        this.maxWidth = i;
      if (props.hasKey("lineHeight"))
        this.lineHeight = props.getInt("lineHeight");
      float f;
      if (props.hasKey("fontSize"))
        f = (float)props.getDouble("fontSize");
      else
        f = -1.0F;
      // A given size is converted from sp to pixels and rounded up, so 15 at scale 2 gives 30; an
      // absent size stays -1.
      this.fontSize = (int)(f != -1.0F ? (float)Math.ceil(PixelUtil.toPixelFromSP(f)) : f);
      String color = props.getString("color");
      // An empty color keeps the earlier textColor and hasTextColor.
      if (!TextUtils.isEmpty(color))
      {
        try
        {
          // An unparseable color is logged and the previous textColor is kept. hasTextColor is
          // set once a color parses, so collectSpans adds a foreground span for it.
          this.textColor = Color.parseColor(color);
          this.hasTextColor = true;
        }
        catch (Throwable e)
        {
          QZLog.w("QzText", "exception parsing color " + color, e);
        }
      }
      markUpdated();
    }
  }
}
