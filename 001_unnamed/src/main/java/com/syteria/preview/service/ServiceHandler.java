/*
 * Receives the bundles built by RequestSender and turns each one into a call on a service
 * singleton: album, local photo, favorite, cover, share-album or write-operation. Each public
 * method is tagged @ServiceCmd with the command string the sender used and reads back the same
 * keys. Most then pass the caller's Handler on so the service can report its own result; two
 * methods post a Message themselves. Every method does nothing when the message or its extraData
 * is null. The class has no fields, so calls share no state.
 */
package com.syteria.preview.service;

import NS_MOBILE_OPERATION.PhotoInformation;

import NS_MOBILE_PHOTO.EditPhoto;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.album.business.QZoneAlbumService;
import com.syteria.common.business.service.QZoneLocalService;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.preview.PictureViewerFactory;
import com.syteria.preview.service.base.PictureConst;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.tencent.util.Pair;

import cooperation.qzone.remote.SendMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import mqq.app.MobileQQ;

import unnamed.DelFavorCallback;
import unnamed.FavoriteResultForwarder;

public class ServiceHandler implements PictureConst
{
  public ServiceHandler()
  {
    // Touches MobileQQ so that its class gets loaded
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  /**
   * Posts a Message only when the deletion succeeds, with the path as obj and what left at its
   * obtained default of 0; on failure nothing is sent. handler must be non-null whenever the
   * delete can succeed.
   */
  @ServiceCmd("cmd_del_photo")
  public void handlerDelLocalPhoto(SendMsg msg, Handler handler)
  {
    if ((msg != null) && (msg.extraData != null))
    {
      String photoPath = msg.extraData.getString("param.del_photo_path");
      if (QZoneLocalService.getInstance().deleteLocalPhoto(photoPath))
      {
        Message message = Message.obtain();
        message.obj = photoPath;
        handler.sendMessage(message);
      }
    }
  }

  /**
   * operaType falls back to 2 only when the key is absent. The sort request's busiParam slot is
   * always passed as null.
   */
  @ServiceCmd("cmd_edit_photoinfo")
  public void handlerEditPhotoInfo(SendMsg msg, Handler handler)
  {
    if ((msg != null) && (msg.extraData != null))
    {
      Bundle bundle = msg.extraData;
      String albumId = bundle.getString("param.ablumid");
      String cacheKey = bundle.getString("param.photoedit.cachekey");
      int operaType = bundle.getInt("param.photoedit.operatype", 2);
      ArrayList<String> idList = bundle.getStringArrayList("param.photoedit.idlist");
      EditPhoto editPhoto = (EditPhoto)bundle.getSerializable("param.photoedit.photoinfo");
      QZoneAlbumService.getInstance().requestSortPhotos(handler, albumId, idList, editPhoto, operaType, null, cacheKey);
    }
  }

  /**
   * Replies whether or not the change succeeded. The reply's obj is the incoming bundle itself,
   * mutated to carry param_is_success, so the original path and flag travel back with the result.
   */
  @ServiceCmd("cmd_modify_select_flag_photo")
  public void handlerModifySelectFlagPhoto(SendMsg msg, Handler handler)
  {
    if ((msg != null) && (msg.extraData != null))
    {
      Bundle bundle = msg.extraData;
      String photoPath = bundle.getString("param_modify_select_flag_photo_path");
      boolean selected = bundle.getBoolean("param_modify_select_flag");
      boolean success = QZoneLocalService.getInstance().modifySelectFlag(photoPath, selected);
      Message message = Message.obtain();
      bundle.putBoolean("param_is_success", success);
      message.obj = bundle;
      handler.sendMessage(message);
    }
  }

  /**
   * Turns the URL strings into photo information objects and drops null and empty entries; a
   * missing list gives an empty photo list, not null. For example, ["u1", ""] becomes one object
   * whose sUrl is u1.
   */
  @ServiceCmd("cmd.addFavor")
  public void handlerAddFavor(SendMsg msg, Handler handler)
  {
    if ((msg != null) && (msg.extraData != null))
    {
      Bundle bundle = msg.extraData;
      long ownUin = bundle.getLong("param.favor.ownuin");
      long appId = bundle.getLong("param.favor.appid");
      long subId = bundle.getLong("param.favor.subid");
      String cellId = bundle.getString("param.favor.cellid");
      String sid = bundle.getString("param.favor.sid");
      String ugcKey = bundle.getString("param.favor.ugckey");
      HashMap busiParam = (HashMap)bundle.getSerializable("param.favor.busiparam");
      ArrayList photoUrls = (ArrayList)bundle.getSerializable("param.favor.photos");
      ArrayList<PhotoInformation> photos = new ArrayList<PhotoInformation>();
      if (photoUrls != null)
      {
        Iterator iterator = photoUrls.iterator();
        while (iterator.hasNext())
        {
          String url = (String)iterator.next();
          if (TextUtils.isEmpty(url))
            continue;
          PhotoInformation photoInformation = new PhotoInformation();
          photoInformation.sUrl = url;
          photos.add(photoInformation);
        }
      }
      QzoneFavoriteService.getInstance().addFavorites(ownUin, appId, subId, cellId, sid, ugcKey, busiParam, photos, true, handler);
    }
  }

  /**
   * No reply is posted from here. A DelFavorCallback is given this object, the favor ids and the
   * Handler, and it is the object passed to the favorite service.
   */
  @ServiceCmd("cmd.delFavor")
  public void handlerDelFavor(SendMsg msg, Handler handler)
  {
    if ((msg != null) && (msg.extraData != null))
    {
      Bundle bundle = msg.extraData;
      long ownUin = bundle.getLong("param.favor.ownuin");
      String ugcKey = bundle.getString("param.favor.ugckey");
      long appId = bundle.getLong("param.favor.appid");
      long subId = bundle.getLong("param.favor.subid");
      QzoneFavoriteService.getInstance().delFavor(new DelFavorCallback(this, ownUin, ugcKey, appId, subId, handler), ugcKey);
    }
  }

  @ServiceCmd("cmd.deleteSharePhoto")
  public void handlerDeleteSharePhoto(SendMsg msg, Handler handler)
  {
    if ((msg != null) && (msg.extraData != null))
    {
      Bundle bundle = msg.extraData;
      com.syteria.album.share.business.QZoneShareAlbumService.getInstance().deletePhoto(handler,
          bundle.getString("param.ablumid"), bundle.getString("param.lloc"));
    }
  }

  @ServiceCmd("cmd.deletePhotoWall")
  public void handlerDeletePhotoWall(SendMsg msg, Handler handler)
  {
    if ((msg != null) && (msg.extraData != null))
    {
      Bundle bundle = msg.extraData;
      String photoId = bundle.getString("param.photoid");
      long ctime = bundle.getLong("param.ctime");
      QZoneCoverService.getInstance().deletePhotoWall(handler, photoId, ctime);
    }
  }

  /**
   * Maps bundle keys onto the comment parameter object under different names: fakeunikey becomes
   * requestId and cacheunikey becomes cacheKey. Missing ints default to 0.
   */
  @ServiceCmd("cmd.commentPhoto")
  public void handlerCommentPhoto(SendMsg msg, Handler handler)
  {
    if ((msg != null) && (msg.extraData != null))
    {
      Bundle bundle = msg.extraData;
      QZoneWriteOperationService.CommentParams commentParams = new QZoneWriteOperationService.CommentParams();
      commentParams.ugcKey = bundle.getString("param.ugckey");
      commentParams.feedKey = bundle.getString("param.feedkey");
      commentParams.requestId = bundle.getString("param.fakeunikey");
      commentParams.appId = bundle.getInt("param.appid", 0);
      commentParams.uin = bundle.getLong("param.uin", 0L);
      commentParams.srcId = bundle.getString("param.srcid");
      commentParams.content = bundle.getString("param.content");
      commentParams.isVerify = bundle.getInt("param.isverify", 0);
      commentParams.cacheKey = bundle.getString("param.cacheunikey");
      commentParams.busiParam = ((HashMap)bundle.getSerializable("param.busi_param"));
      commentParams.syncFlag = bundle.getInt("param.syn", 0);
      // The picture item arrives as a serialized Pair and is rebuilt into a PictureItem by the
      // factory only when present; otherwise the comment carries null.
      Pair pair = (Pair)bundle.getSerializable("param.pictureitem");
      PictureItem pictureItem = null;
      if (pair != null)
      {
        pictureItem = new PictureItem();
        PictureViewerFactory.toPictureItem(pictureItem, pair);
      }
      commentParams.pictureItem = pictureItem;
      commentParams.isPrivate = bundle.getBoolean("param.isPrivate");
      // Set to a fixed value here rather than read from the bundle's refer key.
      commentParams.refer = "getPhotoListEx";
      commentParams.imageList = bundle.getStringArrayList("param.commentPics");
      QZoneWriteOperationService.getInstance().comment(handler, commentParams);
    }
  }

  /**
   * The forwarder is built from this object and the original SendMsg rather than from handler, so
   * the favor state goes back through that forwarder.
   */
  @ServiceCmd("cmd.getFavorState")
  public void handlerGetFavorState(SendMsg msg, Handler handler)
  {
    if ((msg != null) && (msg.extraData != null))
    {
      String ugcKey = msg.extraData.getString("param.favor.ugckey");
      QzoneFavoriteService.getInstance().getFavorState(new FavoriteResultForwarder(this, msg), ugcKey);
    }
  }

  @ServiceCmd("cmd.getPhotoWallList")
  public void handlerGetPhotoWallList(SendMsg msg, Handler handler)
  {
    if ((msg != null) && (msg.extraData != null))
    {
      Bundle bundle = msg.extraData;
      long uin = bundle.getLong("param.uin");
      String attachInfo = bundle.getString("param.attachinfo");
      QZoneCoverService.getInstance().getCoverPhotoWallEx(handler, uin, attachInfo);
    }
  }

  /**
   * Every value read here falls back to 0 or null when its key is missing.
   */
  @ServiceCmd("cmd.getQzonePhotoListEx")
  public void handlerGetQzonePhotoListEx(SendMsg msg, Handler handler)
  {
    if ((msg != null) && (msg.extraData != null))
    {
      Bundle bundle = msg.extraData;
      long uin = bundle.getLong("param.uin", 0L);
      String albumId = bundle.getString("param.ablumid");
      String photoId = bundle.getString("param.photoid");
      String password = bundle.getString("param.password");
      int sort = bundle.getInt("param.sort", 0);
      int getComment = bundle.getInt("param.getcomment", 0);
      int width = bundle.getInt("param.width", 0);
      int height = bundle.getInt("param.height", 0);
      int type = bundle.getInt("param.type", 0);
      String url = bundle.getString("param.url");
      HashMap busiParam = (HashMap)bundle.getSerializable("param.busi_param");
      int appId = bundle.getInt("param.appid");
      String busiCurId = bundle.getString("param.busi_curid");
      int direction = bundle.getInt("param.direction", 0);
      long albumType = bundle.getLong("param.albumType", 0L);
      // direction picks one of three album requests that take identical arguments: 0 for the plain
      // view, 1 for variant A, 2 for variant B. Any other value falls to default and issues no
      // request, so the Handler never hears back. For example, a bundle without param.direction
      // reads 0 and takes the plain view path.
      switch (direction)
      {
      default:
        break;
      case 0:
        QZoneAlbumService.getInstance().requestViewPhoto(handler, uin, albumId, photoId, password, sort, getComment, width, height, type, url, busiParam, appId, busiCurId, albumType);
        break;
      case 1:
        QZoneAlbumService.getInstance().requestViewPhotoVariantA(handler, uin, albumId, photoId, password, sort, getComment, width, height, type, url, busiParam, appId, busiCurId, albumType);
        break;
      case 2:
        QZoneAlbumService.getInstance().requestViewPhotoVariantB(handler, uin, albumId, photoId, password, sort, getComment, width, height, type, url, busiParam, appId, busiCurId, albumType);
      }
    }
  }

  /**
   * Renames keys on the way in: curkey becomes curLikeKey, unikey becomes orgLikeKey and index
   * becomes feedIndex. appid, syn and index default to 0 when absent, and a missing islike reads
   * as false.
   */
  @ServiceCmd("cmd.praisePhoto")
  public void handlerPraisePhoto(SendMsg msg, Handler handler)
  {
    if ((msg != null) && (msg.extraData != null))
    {
      Bundle bundle = msg.extraData;
      QZoneWriteOperationService.LikeParams likeParams = new QZoneWriteOperationService.LikeParams();
      likeParams.ugcKey = bundle.getString("param.ugckey");
      likeParams.curLikeKey = bundle.getString("param.curkey");
      likeParams.orgLikeKey = bundle.getString("param.unikey");
      likeParams.isLike = bundle.getBoolean("param.islike");
      likeParams.appId = bundle.getInt("param.appid", 0);
      likeParams.busiParam = ((HashMap)bundle.getSerializable("param.busi_param"));
      likeParams.syncFlag = bundle.getInt("param.syn", 0);
      likeParams.feedIndex = bundle.getInt("param.index", 0);
      QZoneWriteOperationService.getInstance().like(handler, likeParams);
    }
  }
}
