package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.biz.webviewplugin.GetKeyPlugin;
import com.tencent.biz.webviewplugin.OfflinePlugin;
import com.tencent.biz.webviewplugin.OpenCenterPlugin;
import com.tencent.biz.webviewplugin.PtloginPlugin;
import com.tencent.biz.webviewplugin.ReportPlugin;
import com.tencent.biz.webviewplugin.SosoPlugin;
import com.tencent.mobileqq.antiphing.AntiphingHandler;
import com.tencent.mobileqq.jsp.EventApiPlugin;
import com.tencent.mobileqq.vaswebviewplugin.VasWebReport;
import com.tencent.mobileqq.webprocess.WebAccelerateHelper;
import com.tencent.mobileqq.webviewplugin.WebViewJumpPlugin;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

public final class JsPluginFactory extends WebAccelerateHelper.CommonJsPluginFactory
{
  public JsPluginFactory()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
  }

  /**
   * Each call builds a new list of ten new plugin instances, so separate calls never share plugin
   * objects. The list keeps the order in which the plugins are added below.
   */
  public List createPlugins()
  {
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(new AntiphingHandler());
    localArrayList.add(new OfflinePlugin());
    localArrayList.add(new SosoPlugin());
    localArrayList.add(new GetKeyPlugin());
    localArrayList.add(new ReportPlugin());
    localArrayList.add(new PtloginPlugin());
    localArrayList.add(new WebViewJumpPlugin());
    localArrayList.add(new VasWebReport());
    localArrayList.add(new EventApiPlugin());
    localArrayList.add(new OpenCenterPlugin());
    // The result is a plain mutable ArrayList, so a caller can add or remove plugins before use.
    return localArrayList;
  }
}
