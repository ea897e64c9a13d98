/*
 * Packs each picture-viewer operation's arguments into an Android Bundle under fixed string keys
 * and hands it to the PictureManager given at construction, together with a command string and the
 * caller's Handler. Every public method takes the same path: it builds a fresh Bundle, fills it,
 * and returns whatever manager.sendData returns for that command. The key names and command
 * strings are a contract with ServiceHandler. For the commands it handles, its @ServiceCmd methods
 * read the same keys back, so renaming a key on only one side makes the other side see null or a
 * default of zero. The only state kept is the manager reference.
 */
package com.syteria.preview.service;

import NS_MOBILE_PHOTO.EditPhoto;

import android.os.Bundle;
import android.os.Handler;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.service.base.PictureConst;
import com.tencent.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mqq.app.MobileQQ;

public class RequestSender implements PictureConst
{
  /**
   * Set once in the constructor and shared by every request method; each method's int result comes
   * straight from its sendData.
   */
  private PictureManager manager;

  /**
   * Package-private, so only classes in this package can create a sender; the manager must be
   * non-null, since every request method dereferences it.
   */
  RequestSender(PictureManager manager)
  {
    // Touches MobileQQ so that its class gets loaded
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.manager = manager;
  }

  /**
   * The favor commands use their own param.favor. key prefix, not the param.ugckey style of the
   * comment and praise commands. On the receiving side, each URL in photos that is null or empty
   * is skipped and the rest become photo information objects. For example, photos of ["a", "",
   * null] yields a single entry for "a".
   */
  public int addFavor(Handler handler, long ownUin, long appId, long subId, String cellId, String sid, String ugcKey, HashMap<String, String> busiParam, ArrayList<String> photos)
  {
    Bundle bundle = new Bundle();
    bundle.putLong("param.favor.ownuin", ownUin);
    bundle.putLong("param.favor.appid", appId);
    bundle.putLong("param.favor.subid", subId);
    bundle.putString("param.favor.cellid", cellId);
    bundle.putString("param.favor.sid", sid);
    bundle.putString("param.favor.ugckey", ugcKey);
    bundle.putSerializable("param.favor.busiparam", busiParam);
    bundle.putStringArrayList("param.favor.photos", photos);
    return this.manager.sendData("cmd.addFavor", bundle, handler);
  }

  /**
   * busiParam is cast to HashMap before it is stored, so callers must pass a HashMap or null; any
   * other Map implementation throws ClassCastException here. pictureItem is stored only when
   * non-null, and the receiving handler rebuilds a picture item only when that key is present.
   */
  public int commentPhoto(Handler handler, String ugcKey, String feedKey, String fakeUniKey, int appId, long uin, String srcId, String content, int isVerify, String cacheUniKey, Map<Integer, String> busiParam, int syn, Pair<String, String> pictureItem, boolean isPrivate, ArrayList<String> commentPics)
  {
    Bundle bundle = new Bundle();
    bundle.putString("param.ugckey", ugcKey);
    bundle.putString("param.feedkey", feedKey);
    bundle.putString("param.fakeunikey", fakeUniKey);
    bundle.putInt("param.appid", appId);
    bundle.putLong("param.uin", uin);
    bundle.putString("param.srcid", srcId);
    bundle.putString("param.content", content);
    bundle.putInt("param.isverify", isVerify);
    bundle.putString("param.cacheunikey", cacheUniKey);
    bundle.putSerializable("param.busi_param", (HashMap)busiParam);
    bundle.putInt("param.syn", syn);
    if (pictureItem != null)
      bundle.putSerializable("param.pictureitem", pictureItem);
    // The receiving handler sets its own refer to this same value instead of reading this key
    // back.
    bundle.putString("refer", "getPhotoListEx");
    bundle.putBoolean("param.isPrivate", isPrivate);
    bundle.putStringArrayList("param.commentPics", commentPics);
    return this.manager.sendData("cmd.commentPhoto", bundle, handler);
  }

  /**
   * The busiParam cast rule from commentPhoto applies here too. This group variant also sends
   * qunId, albumId and lloc, and uses getQunPhotoListEx as its refer.
   */
  public int commentQunPhoto(Handler handler, String ugcKey, String feedKey, String fakeUniKey, long uin, String qunId, String albumId, String content, String lloc, String cacheUniKey, Map<Integer, String> busiParam, int syn, Pair<String, String> pictureItem)
  {
    Bundle bundle = new Bundle();
    bundle.putString("param.ugckey", ugcKey);
    bundle.putString("param.feedkey", feedKey);
    bundle.putString("param.fakeunikey", fakeUniKey);
    bundle.putLong("param.uin", uin);
    bundle.putString("param.qunid", qunId);
    bundle.putString("param.ablumid", albumId);
    bundle.putString("param.content", content);
    bundle.putString("param.lloc", lloc);
    bundle.putString("param.cacheunikey", cacheUniKey);
    bundle.putSerializable("param.busi_param", (HashMap)busiParam);
    bundle.putInt("param.syn", syn);
    if (pictureItem != null)
      bundle.putSerializable("param.pictureitem", pictureItem);
    bundle.putString("refer", "getQunPhotoListEx");
    return this.manager.sendData("cmd.commentQunPhoto", bundle, handler);
  }

  public int delFavor(Handler handler, long ownUin, String ugcKey, long appId, long subId)
  {
    Bundle bundle = new Bundle();
    bundle.putLong("param.favor.ownuin", ownUin);
    bundle.putString("param.favor.ugckey", ugcKey);
    bundle.putLong("param.favor.appid", appId);
    bundle.putLong("param.favor.subid", subId);
    return this.manager.sendData("cmd.delFavor", bundle, handler);
  }

  /**
   * ServiceHandler replies on the handler only when the local delete succeeds, with the path as
   * the message object, so a failed delete produces no message at all.
   */
  public int delLocalPhoto(Handler handler, String photoPath)
  {
    Bundle bundle = new Bundle();
    bundle.putString("param.del_photo_path", photoPath);
    return this.manager.sendData("cmd_del_photo", bundle, handler);
  }

  public int deletePhotoWall(Handler handler, String photoId, long ctime)
  {
    Bundle bundle = new Bundle();
    bundle.putString("param.photoid", photoId);
    bundle.putLong("param.ctime", ctime);
    return this.manager.sendData("cmd.deletePhotoWall", bundle, handler);
  }

  public int deleteQunPhoto(Handler handler, String ugcKey, String qunId, String albumId, String lloc)
  {
    Bundle bundle = new Bundle();
    bundle.putString("param.ugckey", ugcKey);
    bundle.putString("param.qunid", qunId);
    bundle.putString("param.ablumid", albumId);
    bundle.putString("param.lloc", lloc);
    return this.manager.sendData("cmd.deleteQunPhoto", bundle, handler);
  }

  /** Deletes a photo (its lloc) from a shared album. */
  public int deleteSharePhoto(Handler handler, String albumId, String lloc)
  {
    Bundle bundle = new Bundle();
    bundle.putString("param.ablumid", albumId);
    bundle.putString("param.lloc", lloc);
    return this.manager.sendData("cmd.deleteSharePhoto", bundle, handler);
  }

  /**
   * The handler reads operaType with a default of 2, which applies only if the key is missing;
   * this method always sets it. editPhoto is stored as a Serializable and cast back to EditPhoto
   * on the receiving side.
   */
  public int editPhotoDesc(Handler handler, String albumId, ArrayList<String> idList, EditPhoto editPhoto, int operaType, Map<Integer, String> busiParam, String cacheKey)
  {
    Bundle bundle = new Bundle();
    bundle.putString("param.ablumid", albumId);
    bundle.putStringArrayList("param.photoedit.idlist", idList);
    bundle.putInt("param.photoedit.operatype", operaType);
    bundle.putSerializable("param.photoedit.photoinfo", editPhoto);
    bundle.putString("param.photoedit.cachekey", cacheKey);
    return this.manager.sendData("cmd_edit_photoinfo", bundle, handler);
  }

  public int getFavorState(Handler handler, String ugcKey)
  {
    Bundle bundle = new Bundle();
    bundle.putString("param.favor.ugckey", ugcKey);
    return this.manager.sendData("cmd.getFavorState", bundle, handler);
  }

  /**
   * attachInfo goes through unchanged to the cover service's photo-wall request, together with
   * uin.
   */
  public int getPhotoWallList(Handler handler, long uin, String attachInfo)
  {
    Bundle bundle = new Bundle();
    bundle.putLong("param.uin", uin);
    bundle.putString("param.attachinfo", attachInfo);
    return this.manager.sendData("cmd.getPhotoWallList", bundle, handler);
  }

  /**
   * Every argument is stored exactly as given, with no range check on the integer fields sort,
   * getcomment, type, left and right.
   */
  public int getQunPhotoListEx(Handler handler, long uin, String qunId, String albumId, String photoId, String url, String password, long batchId, int sort, int getComment, int type, int left, int right, HashMap<Integer, String> busiParam)
  {
    Bundle bundle = new Bundle();
    bundle.putLong("param.uin", uin);
    bundle.putString("param.qunid", qunId);
    bundle.putString("param.ablumid", albumId);
    bundle.putString("param.photoid", photoId);
    bundle.putString("param.url", url);
    bundle.putString("param.password", password);
    bundle.putLong("param.batchid", batchId);
    bundle.putInt("param.sort", sort);
    bundle.putInt("param.getcomment", getComment);
    bundle.putInt("param.type", type);
    bundle.putInt("param.left", left);
    bundle.putInt("param.right", right);
    bundle.putSerializable("param.busi_param", busiParam);
    return this.manager.sendData("cmd.getQunPhotoListEx", bundle, handler);
  }

  /**
   * direction chooses which album-service request the handler makes: 0 makes the plain view
   * request, 1 variant A and 2 variant B. Any other value makes the handler do nothing, so no
   * reply reaches the Handler. For example, direction 1 routes the same remaining values to
   * requestViewPhotoVariantA. busiParam must be a HashMap or null, because of the cast below.
   */
  public int getQzonePhotoListEx(Handler handler, long uin, String albumId, String photoId, String password, int sort, int getComment, int width, int height, int type, String url, int direction, Map<Integer, String> busiParam, int appId, String busiCurId, long albumType)
  {
    Bundle bundle = new Bundle();
    bundle.putLong("param.uin", uin);
    bundle.putString("param.ablumid", albumId);
    bundle.putString("param.photoid", photoId);
    bundle.putString("param.password", password);
    bundle.putInt("param.sort", sort);
    bundle.putInt("param.getcomment", getComment);
    bundle.putInt("param.width", width);
    bundle.putInt("param.height", height);
    bundle.putInt("param.type", type);
    bundle.putString("param.url", url);
    bundle.putInt("param.direction", direction);
    bundle.putSerializable("param.busi_param", (HashMap)busiParam);
    bundle.putInt("param.appid", appId);
    bundle.putString("param.busi_curid", busiCurId);
    bundle.putLong("param.albumType", albumType);
    return this.manager.sendData("cmd.getQzonePhotoListEx", bundle, handler);
  }

  /**
   * The handler replies by sending this same bundle back with param_is_success added, so the
   * caller can match the result to photoPath and selected.
   */
  public int modifySelectFlagPhoto(Handler handler, String photoPath, boolean selected)
  {
    Bundle bundle = new Bundle();
    bundle.putString("param_modify_select_flag_photo_path", photoPath);
    bundle.putBoolean("param_modify_select_flag", selected);
    return this.manager.sendData("cmd_modify_select_flag_photo", bundle, handler);
  }

  /**
   * On the receiving side, curKey and uniKey become the current and original like keys and index
   * becomes the feed index. busiParam must be a HashMap or null, because of the cast.
   */
  public int praisePhoto(Handler handler, String ugcKey, String feedKey, String curKey, String uniKey, boolean isLike, int appId, Map<Integer, String> busiParam, int syn, int index)
  {
    Bundle bundle = new Bundle();
    bundle.putString("param.ugckey", ugcKey);
    bundle.putString("param.feedkey", feedKey);
    bundle.putString("param.curkey", curKey);
    bundle.putString("param.unikey", uniKey);
    bundle.putBoolean("param.islike", isLike);
    bundle.putInt("param.appid", appId);
    bundle.putSerializable("param.busi_param", (HashMap)busiParam);
    bundle.putInt("param.syn", syn);
    bundle.putInt("param.index", index);
    return this.manager.sendData("cmd.praisePhoto", bundle, handler);
  }
}
