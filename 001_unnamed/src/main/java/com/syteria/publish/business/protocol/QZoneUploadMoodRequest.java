/*
 * Publishes a mood post whose pictures were uploaded earlier. upload(token) builds a
 * MoodUploadTask from each image's stored upload response, attaches the token and a
 * MoodUploadCallback bound to this request, and submits it. Both validation hooks are overridden:
 * the login check requires a non-empty token and a large enough uin, and the task check always
 * passes. sendResult passes the reply code unchanged to the listener.
 */
package com.syteria.publish.business.protocol;

import com.syteria.common.protocol.request.QzoneUploadRequest;
import FileUpload.UploadPicInfoRsp;

import android.text.TextUtils;

import com.qq.jce.wup.UniAttribute;
import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.task.AlbumPhotoInfo;
import com.syteria.publish.task.UploadImageObject;
import com.tencent.upload.uinterface.AbstractUploadTask;
import com.tencent.upload.uinterface.data.MoodUploadTask;

import java.util.ArrayList;
import java.util.Iterator;

import mqq.app.MobileQQ;

import unnamed.MoodUploadCallback;

public class QZoneUploadMoodRequest extends QzoneUploadRequest
{
  private static final String TAG = "QZoneUploadMoodRequest";
  /**
   * Copied onto the task as given, without being read here.
   */
  private byte[] businessData;
  private int albumType;
  private String albumId;
  private long batchId;
  private MoodUploadTask moodTask;
  private int picQuality;
  /**
   * Holds UploadImageObject items; it must not be null when upload runs, because buildMoodTask
   * iterates it without a check.
   */
  private ArrayList imageList;

  public QZoneUploadMoodRequest()
  {
    // Keeps the class from being pre-verified by Dalvik
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
  }

  public QZoneUploadMoodRequest(int albumType, long batchId, String albumId, int picQuality, byte[] businessData, ArrayList imageList)
  {
    super(null);
    this.albumId = albumId;
    this.albumType = albumType;
    this.batchId = batchId;
    this.picQuality = picQuality;
    this.businessData = businessData;
    this.imageList = imageList;
  }

  @Override
  public void upload(byte[] token)
  {
    // A fresh task is built on each call, with login type, token and callback added after the
    // build.
    this.moodTask = buildMoodTask();
    this.moodTask.iLoginType = 6;
    this.moodTask.vLoginData = token;
    this.moodTask.uploadTaskCallback = new MoodUploadCallback(this);
    submitTask(this.moodTask);
  }

  @Override
  protected int checkLoginState(AbstractUploadTask task) {
    // Returns 0 when the token is non-empty and the uin is at least 10000. A missing or empty
    // token gives 1702 and takes precedence; otherwise a uin below 10000 gives 1703. For example,
    // a token with uin 9999 gives 1703.
    int ret = 0;
    byte[] token = task.vLoginData;
    boolean samToken = true;
    if ((token == null) || (token.length == 0))
      samToken = false;
    if (!samToken)
      ret = 1702;
    else if (task.iUin < 10000L) {
      ret = 1703;
    }

    return ret;
  }

  // The mood task names pictures uploaded before: it has no file of its own to check.
  @Override
  protected int checkTaskValid(AbstractUploadTask task) {
    return 0;
  }

  private MoodUploadTask buildMoodTask()
  {
    MoodUploadTask task = new MoodUploadTask();
    // Uses this request's toString() in place of a file path, with batchId narrowed to int.
    task.flowId = generateTaskId((int) this.batchId, toString()); 

    task.sRefer = "mqq";
    task.reportRefer = "mqq";
    task.businessData = this.businessData;
    task.sAlbumID = this.albumId;
    task.iBatchID = this.batchId;
    task.iUin = LoginData.getInstance().getUin();
    // Album types 1, 3 and 4 clear the album id and use type 7. Otherwise an empty album id gives
    // type 1, and a non-empty one gives type 0 and keeps the id. For example, albumType 2 with an
    // empty id gives type 1.
    if ((this.albumType == 4) || (this.albumType == 1) || (this.albumType == 3))
    {
      task.sAlbumID = "";
      task.iAlbumTypeID = 7;
    } else if (TextUtils.isEmpty(this.albumId)) {
      task.iAlbumTypeID = 1;
    } else {
      task.iAlbumTypeID = 0;
      task.sAlbumID = this.albumId;
    }

    task.iSync = 1;
    Iterator it = this.imageList.iterator();
    while (it.hasNext()) {
      UploadImageObject imgObj = (UploadImageObject)it.next();
      // Created lazily, so an empty imageList leaves pictureInfoList null.
      if (task.pictureInfoList == null) {
        task.pictureInfoList = new ArrayList();
      }
      MoodUploadTask.PictureInfo pictureInfo = new MoodUploadTask.PictureInfo();
      AlbumPhotoInfo photoInfo = imgObj.getAlbumPhotoInfo();
      UploadPicInfoRsp uploadRsp = null;
      // Without photo info, both the picture id and all fields from the upload response stay
      // unset.
      if (photoInfo != null) {
        uploadRsp = photoInfo.getUploadRsp();
        pictureInfo.pictureid = photoInfo.pictureId;
      }

      if (uploadRsp != null) {
        pictureInfo.picheight = uploadRsp.iHeight;
        pictureInfo.picwidth = uploadRsp.iWidth;
        pictureInfo.pictype = uploadRsp.iPicType;
        pictureInfo.albumid = uploadRsp.sAlbumID;
        // The HD flag is true only when picQuality is 2.
        pictureInfo.ishd = (this.picQuality == 2);
        pictureInfo.hdid = uploadRsp.sPhotoID;
        pictureInfo.hdwidth = uploadRsp.iOriWidth;
        pictureInfo.hdheight = uploadRsp.iOriHeight;
        pictureInfo.sloc = uploadRsp.sSloc;
        pictureInfo.pictype = uploadRsp.iPicType;
      }

      // The URL depends on the type: 1 gives an empty string, 2 gives the local path, 3 gives the
      // tag, and any other type leaves it unset.
      if (imgObj.getType() == 1)
        pictureInfo.picUrl = "";
      else if (imgObj.getType() == 2)
        pictureInfo.picUrl = imgObj.getPath();
      else if (imgObj.getType() == 3) {
        pictureInfo.picUrl = imgObj.tag;
      }

      pictureInfo.isAppExtPic = imgObj.uploadState;
      pictureInfo.richval = imgObj.desc;
      task.pictureInfoList.add(pictureInfo);
    }
    return task;
  }

  public void sendResult(boolean sucess, int replyCode, String msg) {
    // A null message becomes an empty string before it reaches the listener.
    if (msg == null)
      msg = "";
    UniAttribute result = new UniAttribute();
    result.setEncodeName("utf8");
    // Unlike the group upload request, the reply code is stored as given, not collapsed to -1.
    result.put("ReplyCode", Integer.valueOf(replyCode));
    result.put("StrResult", replyCode == 0 ? "success" : "fail");
    mListner.onProtocolResult(result, replyCode, replyCode, msg);
  }
}
