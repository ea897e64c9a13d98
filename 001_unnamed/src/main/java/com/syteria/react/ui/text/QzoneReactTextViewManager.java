/*
 * Registers the "QzText" view type. It creates QzoneReactTextView instances with cell and view
 * click listeners, applies the "text" prop map directly to the view, and uses a non-virtual
 * QzoneReactTextShadowNode for layout. After layout, the shadow node's Spanned arrives through
 * updateExtraData and reaches the view as plain text. dispatchClickOptEvent wraps a click result
 * in the same code, msg and data envelope the view uses for onQzTextChangeFrame, and sends it
 * through the UI manager's event dispatcher.
 */
package com.syteria.react.ui.text;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ReactProp;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Map;

import mqq.app.MobileQQ;

import unnamed.TextCellClickListener;
import unnamed.TextViewClickListener;

public class QzoneReactTextViewManager extends BaseViewManager<QzoneReactTextView, QzoneReactTextShadowNode>
{
  public static final String REACT_CLASS = "QzText";
  public static final int SCREEN_WIDTH = GlobalEnv.getScreenWidth();

  public QzoneReactTextViewManager()
  {
    // references MobileQQ only while the class verification flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public String getName()
  {
    return getStaticName();
  }

  public static String getStaticName()
  {
    return "QzText";
  }

  public Map getExportedCustomDirectEventTypeConstants()
  {
    return getStaticExportedCustomDirectEventTypeConstants();
  }

  public static Map getStaticExportedCustomDirectEventTypeConstants()
  {
    // Both events are direct, not bubbling; a JavaScript prop with the same name as the event
    // receives it.
    return MapBuilder.of("onQzTextTouch", MapBuilder.of("registrationName", "onQzTextTouch"), "onQzTextChangeFrame", MapBuilder.of("registrationName", "onQzTextChangeFrame"));
  }

  public Map getExportedViewConstants()
  {
    return super.getExportedViewConstants();
  }

  public Map getExportedCustomBubblingEventTypeConstants()
  {
    return super.getExportedCustomBubblingEventTypeConstants();
  }

  public QzoneReactTextView createViewInstance(ThemedReactContext context)
  {
    QzoneReactTextView view = new QzoneReactTextView(context);
    // Cell clicks inside the text and clicks on the whole view are both enabled, each with its own
    // listener.
    view.setCellClickable(true);
    view.setClickable(true);
    view.setOnCellClickListener(new TextCellClickListener(this));
    view.setOnClickListener(new TextViewClickListener(this));
    return view;
  }

  /**
   * Reads the same "text" map as QzoneReactTextShadowNode.setTextProps, but applies it to the
   * drawn view.
   */
  @ReactProp(name="text")
  public void setText(QzoneReactTextView view, ReadableMap props)
  {
    if (props != null)
    {
      int maxLines;
      if (props.hasKey("numberOfLines"))
        maxLines = props.getInt("numberOfLines");
      else
        maxLines = -1;
      // -1, used when numberOfLines is absent, keeps the view's current line limit.
      if (maxLines != -1)
        view.setMaxLine(maxLines);
      int maxWidth = 0;
      if (props.hasKey("maxWidth"))
        maxWidth = props.getInt("maxWidth");
      // Uses the same default as the shadow node, screen width minus 20 dp, so measuring and
      // drawing use one width.
      view.setMaxWidth(maxWidth == 0 ? SCREEN_WIDTH - ViewUtils.dpToPx(20.0F) : maxWidth);
      // fontSize in sp is converted to pixels and rounded up, as in the shadow node.
      view.setTextSize((int)(float)Math.ceil(PixelUtil.toPixelFromSP((float)props.getDouble("fontSize"))));
      try
      {
        view.setTextColor(Color.parseColor(props.getString("color")));
      }
      catch (Throwable e)
      {
        // a missing or invalid color leaves the current one
      }
      if (props.hasKey("customFont"))
      {
        String customFont = props.getString("customFont");
        if (!TextUtils.isEmpty(customFont))
        {
          try
          {
            String[] fontParts = customFont.split(",");
            // customFont has the form "id,name": "3,name" calls setFont(3, "name"), while a
            // non-numeric id or a missing name throws and is only logged.
            view.setFont(Integer.parseInt(fontParts[0]), fontParts[1]);
          }
          catch (Throwable e)
          {
            QZLog.e("QzText", "exception, ", e);
          }
        }
      }
      if (props.hasKey("colorAnimation"))
      {
        String colorAnimation = props.getString("colorAnimation");
        if (!TextUtils.isEmpty(colorAnimation))
        {
          try
          {
            // Expected as "color1,color2,duration": every part but the last is parsed as a color,
            // and the duration is read from the last part.
            String[] animationParts = colorAnimation.split(",");
            ArrayList colors = new ArrayList(2);
            // For "#FF0000,#0000FF,2000" there are 3 parts, so colorCount is 2: two colors, then a
            // 2000 ms duration read from part 2.
            int colorCount = animationParts.length - 1;
            for (int k = 0; k < colorCount; k++)
              colors.add(Integer.valueOf(Color.parseColor(animationParts[k])));
            view.setTextColorAnimation(colors, Integer.parseInt(animationParts[colorCount]));
          }
          catch (Throwable e)
          {
            QZLog.e("QzText", "exception, ", e);
          }
        }
      }
      if (props.hasKey("extend"))
      {
        String extend = props.getString("extend");
        // An empty or absent extend keeps the previously stored value, which dispatchClickOptEvent
        // sends back.
        if (!TextUtils.isEmpty(extend))
          view.setExtendInfo(extend);
      }
      view.setText(props.getString("text"));
    }
  }

  public QzoneReactTextShadowNode createShadowNodeInstance()
  {
    // Nodes made here are non-virtual, so they carry the measure function and build the spanned
    // text.
    return new QzoneReactTextShadowNode(false);
  }

  public Class getShadowNodeClass()
  {
    return getStaticShadowNodeClass();
  }

  public static Class getStaticShadowNodeClass()
  {
    return QzoneReactTextShadowNode.class;
  }

  public void updateExtraData(QzoneReactTextView view, Object extraData)
  {
    // extraData is the Spanned queued by the shadow node. Turning it into a String drops its
    // spans, and the view skips setText when the text is unchanged.
    view.updateText((CharSequence)((Spanned)extraData).toString());
  }

  public final void dispatchClickOptEvent(View view, String action, WritableMap data)
  {
    WritableMap event = Arguments.createMap();
    event.putInt("code", 0);
    event.putString("msg", "SUCCESS");
    if (!TextUtils.isEmpty(action))
      event.putString("action", action);
    event.putMap("data", data);
    // The cast limits this to QzoneReactTextView; extend may be null if none was set.
    event.putString("extend", ((QzoneReactTextView)view).getExtendInfo());
    ReactContext reactContext = (ReactContext)view.getContext();
    // With no bridge instance, the event is dropped.
    if ((reactContext != null) && (reactContext.getCatalystInstance() != null))
    {
      UIManagerModule uiManager = reactContext.getNativeModule(UIManagerModule.class);
      int viewId = view.getId();
      // Events are stamped with uptime, not wall-clock time.
      long timestamp = SystemClock.uptimeMillis();
      uiManager.getEventDispatcher().dispatchEvent(new TextClickEvent(viewId, timestamp, event));
    }
  }
}
