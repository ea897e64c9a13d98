/*
 * Holds one topic video feed item as a SmartParcelable. Every field except ad_pos carries the
 * @NeedParcel mark. The KEY_ constants are strings that equal several field names, such as
 * recom_pos, subactiontype and ugckey. KEY_TOPIC_ID, however, is "topic_id", while the field is
 * named topicId.
 */
package com.syteria.commoncode.module.videorecommend.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class TopicFeedData implements SmartParcelable {
    public static final String KEY_RECOM_POS = "recom_pos";
    public static final String KEY_RECOM_SOURCE = "recom_source";
    public static final String KEY_RESERVES = "reserves";
    public static final String KEY_RESERVES_2 = "reserves2";
    public static final String KEY_RESERVES_3 = "reserves3";
    public static final String KEY_SUBACTION_TYPE = "subactiontype";
    public static final String KEY_TOPIC_ID = "topic_id";
    public static final String KEY_UGCKEY = "ugckey";
    public String ad_pos;
    @NeedParcel
    public int appid;
    @NeedParcel
    public int commentNum;
    @NeedParcel
    public String coverUrl;
    @NeedParcel
    public int cover_height;
    @NeedParcel
    public int cover_width;
    @NeedParcel
    public String curkey;
    @NeedParcel
    public int height;
    @NeedParcel
    public String imageDownloadUrl;
    @NeedParcel
    public boolean isAutoPlay;
    @NeedParcel
    public boolean isCircle;
    @NeedParcel
    public String jumpDetailUrl;
    @NeedParcel
    public int likeNum;
    @NeedParcel
    public int likeType;
    @NeedParcel
    public String nickname;
    @NeedParcel
    public int orgWebSite;
    @NeedParcel
    public long originVideoSize;
    @NeedParcel
    public long ownuin;
    @NeedParcel
    public String recom_pos;
    @NeedParcel
    public String recom_source;
    @NeedParcel
    public String reserves;
    @NeedParcel
    public String reserves2;
    @NeedParcel
    public String reserves3;
    @NeedParcel
    public String showVideoTime;
    @NeedParcel
    public String subactiontype;
    @NeedParcel
    public String summary;
    @NeedParcel
    public int tagId;
    @NeedParcel
    public long time;
    @NeedParcel
    public String title;
    @NeedParcel
    public String topicId;
    @NeedParcel
    public String ugckey;
    @NeedParcel
    public long validVideoTime;
    @NeedParcel
    public String validVideoTimeDesc;
    @NeedParcel
    public String videoId;
    @NeedParcel
    public long videoTime;
    @NeedParcel
    public String videoUrl;
    @NeedParcel
    public int viewNum;
    @NeedParcel
    public String webviewUrl;
    @NeedParcel
    public int width;

    /**
     * appid is set to 7062 first. Then curkey is joined from appid, ugckey and ownuin while ugckey
     * is still null and ownuin is 0, so every new instance gets "7062_null_0" in both curkey and
     * unikey. Setting ugckey or ownuin later does not update either key.
     */
    public TopicFeedData() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.appid = 7062;
        this.curkey = this.appid + "_" + this.ugckey + "_" + this.ownuin;
        this.unikey = this.curkey;
    }

    /**
     * Set by the constructor to the same string as curkey; the two are separate fields and can
     * differ once either is reassigned.
     */
    @NeedParcel
    public String unikey;
}
