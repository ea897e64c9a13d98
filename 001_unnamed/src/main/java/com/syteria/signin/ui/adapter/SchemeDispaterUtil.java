/*
 * Routes an incoming URI to an activity or to the in-app browser. analyUri sorts by scheme: the
 * five app schemes go through jump, http URIs on the fixed host and forward path go through
 * constructedIntent and a schema and action check, and any other http or https URI is passed to
 * the browser. constructedIntent turns the query into string extras and rejects anything without
 * version 1; action then dispatches on the action name, handling only web view, sign-in, new
 * sign-in and seal group. isSchemaUrl applies the same scheme tests without starting anything.
 */
package com.syteria.signin.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syteria.signin.ui.activity.QZonePublishSealActivity;
import com.syteria.signin.ui.activity.QZoneSealDetailActivity;
import com.syteria.signin.ui.activity.QzoneSealSelectActivity;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.activity.QQBrowserDelegationActivity;
import com.tencent.qphone.base.util.BaseApplication;

public class SchemeDispaterUtil
{
  public static final String ACTION_ALBUM = "album";
  public static final String ACTION_ALBUM_LIST = "albumlist";
  public static final String ACTION_CHOOSE_DIY_GIFT = "choosediygift";
  public static final String ACTION_CHOOSE_GIFT = "choosegift";
  public static final String ACTION_COVER = "setcover";
  public static final String ACTION_DIRECT_SEND_GIFT = "sendagiftto";
  public static final String ACTION_DONOTHING = "donothing";
  public static final String ACTION_FEEDDETAIL = "feeddetail";
  public static final String ACTION_GROUP_GIFT = "groupgift";
  public static final String ACTION_IMAGEVIEW = "imageview";
  public static final String ACTION_LBS_SIGN_IN = "lbssignin";
  public static final String ACTION_MOODSIGNIN = "moodsignin";
  public static final String ACTION_NEWWATERMARK = "newwatermark";
  public static final String ACTION_NEW_SIGN_IN = "newmoodsignin";
  public static final String ACTION_OPENHOMEPAGE = "openhomepage";
  public static final String ACTION_OPEN_PLUS_APP = "opapp";
  public static final String ACTION_OP_APP = "opapp";
  public static final String ACTION_OTHER_PUSH = "otherpush";
  public static final String ACTION_PASSIVITYFEED = "passivityfeed";
  public static final String ACTION_PHONE_TAG_SETTING = "setphonetag";
  public static final String ACTION_PICSIZE_SETTING = "picsetting";
  public static final String ACTION_PLUGIN = "plugin";
  public static final String ACTION_PLUGIN_DETAIL = "plugindetail";
  public static final String ACTION_READCENTER = "readcenter";
  public static final String ACTION_READZONES = "readzones";
  public static final String ACTION_SAMSUNG = "samsung";
  public static final String ACTION_SEAL_GROUP = "sealgroup";
  public static final String ACTION_SEAL_GROUP_ID = "groupid";
  public static final String ACTION_SEAL_GROUP_TYPE = "grouptype";
  public static final String ACTION_SEAL_ID = "sealid";
  public static final String ACTION_SENDGIFT = "sendgift";
  public static final String ACTION_SET_THEME = "settheme";
  public static final String ACTION_SPECIALCARE = "specialcare";
  public static final String ACTION_SPECIALFRIEND = "specialfriend";
  public static final String ACTION_TAKEPHOTO = "takephoto";
  public static final String ACTION_TAKEVIDEO = "takevideo";
  public static final String ACTION_TO_SIGNIN = "tosignin";
  public static final String ACTION_UPDATE_VERSION = "versioninfo";
  public static final String ACTION_UPLOADPHOTO = "uploadphoto";
  public static final String ACTION_VISITOR = "visitor";
  public static final String ACTION_VOICEMOOD = "voicemood";
  public static final String ACTION_WATERMARK = "watermark";
  public static final String ACTION_WEBVIEW = "webview";
  public static final String ACTION_WRITEBLOG = "writeblog";
  public static final String ACTION_WRITEMOOD = "writemood";
  public static final String ACTION_YELLOWDIAMOND = "yellowdiamond";
  /**
   * Whitelist that isValidAction scans for forwarded http links; action itself acts on only four
   * of these names, so the rest pass the check and then do nothing.
   */
  private static final String[] ACTIONS = { "donothing", "writeblog", "moodsignin", "uploadphoto", "takephoto", "writemood", "voicemood", "openhomepage", "sendgift", "specialfriend", "passivityfeed", "feeddetail", "imageview", "samsung", "takevideo", "specialcare", "watermark", "picsetting", "webview", "newwatermark", "albumlist", "album", "setcover", "newmoodsignin", "lbssignin", "yellowdiamond", "versioninfo", "opapp", "visitor", "setphonetag", "readcenter", "readzones", "tosignin", "choosegift", "choosediygift", "sendagiftto", "groupgift", "plugin", "plugindetail", "settheme", "opapp", "sealgroup" };
  public static final int FROM_COMMON = 0;
  public static final int FROM_QUA = 1;
  static final String HTTPS_SCHEMA = "https";
  static final String HTTP_SCHEMA = "http";
  public static final String INTENT_PARAM_KEY_FROMSCHEME = "scheme";
  public static final String INTENT_PARAM_KEY_SOURCE = "source";
  private static final String MQZONE_HOST = "m.syteria.com";
  private static final String NEW_SCHEMA = "mqzone";
  /**
   * Only query values under these keys are percent-decoded by decode; all other values stay in
   * their encoded form.
   */
  private static final String[] NEED_DECODE_KEY = { "title", "content", "name", "desc", "url", "nick", "n", "pkname", "introduce", "h5url", "icon", "download" };
  private static final String PATH = "/client/fwd";
  private static final String QQ2_SCHEMA = "mqzoneqq";
  private static final String QQ_SCHEMA = "QQ386D411A";
  private static final String SCHEMA_V2 = "mqzonev2";
  private static final String SCHEMA_VERSIONCODE = "1";
  private static final String TAG = SchemeDispaterUtil.class.getSimpleName();
  private static final String WX_SCHEMA = "mqzonewx";

  /**
   * Dispatches on the action name; a name matching none of the four branches falls through without
   * starting anything.
   */
  private static void action(Context context, Intent intent, String actionName)
  {
    if ("webview".equals(actionName))
    {
      String url = intent.getStringExtra("url");
      if (!TextUtils.isEmpty(url))
        goToWebView(context, url, 0);
    }
    else if ("tosignin".equals(actionName))
    {
      // The ids arrive as string extras from the query; for example groupid=12 and sealid=5 lead
      // to the publish screen with int extras 12 and 5, while a missing or non-numeric id gives 0
      // and sends the user to seal selection instead.
      int groupId = parseIdOrZero(intent.getStringExtra("groupid"));
      int sealId = parseIdOrZero(intent.getStringExtra("sealid"));
      if ((groupId != 0) && (sealId != 0))
      {
        // These int extras replace the string extras under the same keys, so the target reads
        // numbers.
        intent.putExtra("groupid", groupId);
        intent.putExtra("sealid", sealId);
        intent.putExtra("args_direct_call", true);
        intent.setClass(context, QZonePublishSealActivity.class);
      }
      else
      {
        intent.setClass(context, QzoneSealSelectActivity.class);
      }
      intent.putExtra("args_direct_call", true);
      context.startActivity(intent);
    }
    else if ("newmoodsignin".equals(actionName))
    {
      // Unlike tosignin, this route always opens seal selection and adds no extras.
      intent.setClass(context, QzoneSealSelectActivity.class);
      context.startActivity(intent);
    }
    else if ("sealgroup".equals(actionName))
    {
      intent.setClass(context, QZoneSealDetailActivity.class);
      // Missing or non-numeric group id and type both become 0 through parseIdOrZero.
      intent.putExtra("SealGroupId", parseIdOrZero(intent.getStringExtra("groupid")));
      intent.putExtra("SealGroupType", parseIdOrZero(intent.getStringExtra("grouptype")));
      context.startActivity(intent);
    }
  }

  /**
   * Integer.parseInt throws NumberFormatException for null as well as for text like "abc" or a
   * value outside the int range, so all of these map to 0.
   */
  private static int parseIdOrZero(String value)
  {
    try
    {
      return Integer.parseInt(value);
    }
    catch (NumberFormatException e)
    {
      return 0;
    }
  }

  public static void analyIntent(Context context, Intent intent)
  {
    analyIntent(context, intent, 0);
  }

  /**
   * Intents without data are ignored.
   */
  public static void analyIntent(Context context, Intent intent, int from)
  {
    Uri data = intent.getData();
    if (data != null)
      analyUri(context, data, from);
  }

  public static void analyUri(Context context, Uri uri, int from)
  {
    String scheme = uri.getScheme();
    if (("mqzone".equals(scheme)) || ("mqzonev2".equals(scheme)) || ("mqzonewx".equals(scheme)) || ("QQ386D411A".equals(scheme)) || ("mqzoneqq".equals(scheme)))
    {
      jump(context, uri, from);
    }
    else if ("http".equals(scheme))
    {
      String host = uri.getHost();
      String path = uri.getPath();
      if (("m.syteria.com".equals(host)) && ("/client/fwd".equals(path)))
      {
        // forwarded scheme: run the action only for a known schema and a valid action
        Intent intent = constructedIntent(context, uri);
        if (intent != null)
        {
          String schema = intent.getStringExtra("schema");
          String actionName = intent.getStringExtra("action");
          // Any failed check here, or a null intent from a bad query or wrong version, opens the
          // whole URL in the browser rather than dropping it.
          if ((schema != null) && (("mqzone".equals(schema)) || ("mqzonev2".equals(schema))) && (actionName != null) && (!"".equals(actionName)) && (isValidAction(actionName)))
            action(context, intent, actionName);
          else
            goToWebViewToQua(context, uri.toString());
        }
        else
        {
          goToWebViewToQua(context, uri.toString());
        }
      }
      else
      {
        goToWebView(context, uri.toString(), from);
      }
    }
    else if ("https".equals(scheme))
    {
      goToWebView(context, uri.toString(), from);
    }
    else
    {
      // Schemes other than the app ones, http and https only log an exception.
      QZLog.e(new Exception("SchemeDispaterActivity,太神奇了，怎么可能走到这个地方··bug"));
    }
  }

  /**
   * Builds extras from the raw query: pairs are split on & and then on =, and only pairs giving
   * exactly two parts are kept, so "a=" or "a=b=c" are dropped. For example
   * version=1&action=webview&title=a%20b yields extras version "1", action "webview" and title "a
   * b". Any exception while parsing, or a version other than "1", returns null.
   */
  public static Intent constructedIntent(Context context, Uri uri)
  {
    Intent intent = new Intent();
    uri.getScheme();
    // Marks the intent as coming from a scheme link before query extras are added.
    intent.putExtra("scheme", true);

    try
    {
      String encodedQuery = uri.getEncodedQuery();
      if (encodedQuery != null)
      {
        String[] pairs = encodedQuery.split("&");
        int count = pairs.length;
        int j = 0;
        while (j < count)
        {
          String[] keyValue = pairs[j].split("=");
          if (keyValue.length == 2)
          {
            String key = keyValue[0];
            intent.putExtra(key, decode(keyValue[0], keyValue[1]));
          }

          j++;
        }
      }
    }
    catch (Exception e)
    {
      QZLog.e(TAG, "解析URL 出错，url 有问题，请仔细查看url");
      return null;
    }

    String version = intent.getStringExtra("version");
    if ((version == null) || (!"1".equals(version)))
    {
      QZLog.e(TAG, "解析URL 出错，协议版本不对 有问题，请仔细查看url");
      return null;
    }

    return intent;
  }

  /**
   * For example key title with value a%20b returns "a b", while key action keeps a%20b unchanged.
   */
  private static String decode(String key, String value)
  {
    if (needDecode(key))
      value = Uri.decode(value);

    return value;
  }

  public static void goToWebView(Context context, String url, int from)
  {
    if ((!TextUtils.isEmpty(url)) && ((url.startsWith("http://")) || (url.startsWith("https://"))))
    {
      // The intent is built against the application context but started from the caller's context.
      Intent intent = new Intent(BaseApplication.getContext(), QQBrowserDelegationActivity.class);
      intent.putExtra("url", url);
      intent.putExtra("fromQZone", true);
      intent.addFlags(67108864);
      context.startActivity(intent);
    }
  }

  private static void goToWebViewToQua(Context context, String url)
  {
    goToWebView(context, url, 0);
  }

  public static void gotoSelectSealActivity(Context context)
  {
    Intent intent = new Intent(context, QzoneSealSelectActivity.class);
    context.startActivity(intent);
  }

  /**
   * Mirrors analyUri's scheme tests without side effects; unlike analyUri, https and other-host
   * http links return false, and a forward link counts only if its raw query contains the text
   * "schema" anywhere.
   */
  public static boolean isSchemaUrl(Uri uri)
  {
    String scheme = uri.getScheme();
    if (("mqzone".equals(scheme)) || ("mqzonev2".equals(scheme)) || ("mqzonewx".equals(scheme)) || ("QQ386D411A".equals(scheme)) || ("mqzoneqq".equals(scheme)))
      return true;
    if ("http".equals(scheme))
    {
      String host = uri.getHost();
      String path = uri.getPath();
      if (("m.syteria.com".equals(host)) && ("/client/fwd".equals(path)))
      {
        String query = uri.getEncodedQuery();
        if (query != null)
          return query.contains("schema");
      }
    }
    return false;
  }

  /**
   * Exact, case-sensitive linear match against ACTIONS.
   */
  private static boolean isValidAction(String actionName)
  {
    boolean valid = false;
    for (int i = 0; i < ACTIONS.length; i++)
    {
      if (ACTIONS[i].equals(actionName))
      {
        valid = true;
        break;
      }
    }
    return valid;
  }

  /**
   * The action name is the URI's path when it has exactly one segment; with zero or several
   * segments, or a null intent from constructedIntent, the user gets a toast instead. Unlike the
   * http route, no ACTIONS check is made here.
   */
  private static void jump(Context context, Uri uri, int from)
  {
    Intent intent = constructedIntent(context, uri);
    String actionName = "";
    if (uri.getPathSegments().size() == 1)
      actionName = uri.getPathSegments().get(0);

    if ((intent != null) && (!TextUtils.isEmpty(actionName)))
      action(context, intent, actionName);
    else
      ToastUtil.showToast("版本过低，无法体验，请升级");
  }

  /**
   * Linear scan of NEED_DECODE_KEY that returns true on the first exact, case-sensitive match.
   */
  private static boolean needDecode(String key)
  {
    boolean bool = false;
    String[] keys = NEED_DECODE_KEY;
    int i = keys.length;

    for (int j = 0; ; j++)
    {
      if (j >= i)
        return bool;

      if (keys[j].equals(key))
      {
        bool = true;
        break;
      }
    }
    return bool;
  }
}
