/*
 * Converts the protocol's feed structs into model objects through static methods only, with no
 * shared state and no instances. The lowest converters are convertPictureUrl and convertUser;
 * pickUrl, convertPictureUrls, convertUsers and convertPicture build on them, and the comment,
 * video, music, theme and cell converters call those in turn. Nested structs go through the same
 * path, so a picture inside a comment, guide or thumbnail gets the same size fallbacks as a feed
 * picture. toAudioInfos returns null for a null list, while convertUsers and convertPictures
 * return an empty list instead.
 */
package com.syteria.proxy.feedcomponent.model;

import NS_MOBILE_FEEDS.cell_adv_container_attach;
import NS_MOBILE_FEEDS.cell_guiding;
import NS_MOBILE_FEEDS.cell_lbs_event;
import NS_MOBILE_FEEDS.cell_left_thumb;
import NS_MOBILE_FEEDS.cell_live;
import NS_MOBILE_FEEDS.cell_msgb_rapidemotion;
import NS_MOBILE_FEEDS.cell_music;
import NS_MOBILE_FEEDS.cell_recomm_item;
import NS_MOBILE_FEEDS.cell_red_bonus;
import NS_MOBILE_FEEDS.cell_special_care;
import NS_MOBILE_FEEDS.cell_theme;
import NS_MOBILE_FEEDS.cell_video;
import NS_MOBILE_FEEDS.s_audio;
import NS_MOBILE_FEEDS.s_commment;
import NS_MOBILE_FEEDS.s_picdata;
import NS_MOBILE_FEEDS.s_picurl;
import NS_MOBILE_FEEDS.s_reply;
import NS_MOBILE_FEEDS.s_user;
import NS_MOBILE_FEEDS.st_pic_text;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mqq.app.MobileQQ;

/**
 * Turns the protocol's structs (users, pictures, comments, the small cells of a feed) into the
 * feed component's models. Every method takes null and gives null back (or an empty list where a
 * list is asked for), so a cell the server left out stays absent in the model.
 */
public class FeedDataConvertHelper {

    /** Keys of a picture's url map: the original, the big, the middle and the small size. */
    public static final int URL_ORIGINAL = 0;
    /**
     * These keys must match the server's url-map keys; a size missing from a map makes pickUrl
     * return null, and convertPicture then falls back to another size.
     */
    public static final int URL_BIG = 1;
    public static final int URL_MIDDLE = 2;
    public static final int URL_SMALL = 3;
    /** The size the feed list shows. */
    public static final int URL_CURRENT = 11;

    /**
     * The private constructor keeps callers to the static methods; its body only touches
     * MobileQQ.class when the flag is set.
     */
    private FeedDataConvertHelper() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static PictureUrl convertPictureUrl(s_picurl url) {
        if (url == null) {
            return null;
        }
        // Copies only url, width and height; other PictureUrl fields keep their constructor
        // values.
        return new PictureUrl(url.url, url.width, url.height);
    }

    /** The url of the given size from a url map, or null when the map lacks it. */
    private static PictureUrl pickUrl(Map<Integer, s_picurl> urls, int size) {
        // The size is boxed because the map has Integer keys; a key that is present but maps to
        // null also gives null.
        return urls == null ? null : convertPictureUrl(urls.get(Integer.valueOf(size)));
    }

    /** Every url of a url map, keyed as the server keys them. */
    public static Map<Integer, PictureUrl> convertPictureUrls(Map<Integer, s_picurl> urls) {
        if (urls == null) {
            return null;
        }
        // A new map is built, so later edits to the result leave the server's map alone.
        Map<Integer, PictureUrl> result = new HashMap<Integer, PictureUrl>();
        for (Map.Entry<Integer, s_picurl> e : urls.entrySet()) {
            // Keys are copied as they are, including ones outside the named constants, and a null
            // value stays as a null entry instead of being dropped.
            result.put(e.getKey(), convertPictureUrl(e.getValue()));
        }
        return result;
    }

    public static User convertUser(s_user user) {
        if (user == null) {
            return null;
        }
        // The remark is set after construction because the constructor takes only uin and
        // nickname.
        User result = new User(user.uin, user.nickname);
        result.remark = user.remark;
        return result;
    }

    public static ArrayList<User> convertUsers(List<s_user> users) {
        ArrayList<User> result = new ArrayList<User>();
        // A null list gives an empty list, and null elements are skipped, so [a, null, b] gives
        // two users.
        if (users != null) {
            for (s_user u : users) {
                User user = convertUser(u);
                if (user != null) {
                    result.add(user);
                }
            }
        }
        return result;
    }

    /**
     * One picture: the list shows the current size, falling back to the big, then the small one;
     * the viewer opens the big size, falling back to the original.
     */
    public static PictureItem convertPicture(s_picdata pic) {
        if (pic == null) {
            return null;
        }
        PictureItem item = new PictureItem();
        Map<Integer, s_picurl> urls = pic.photourl;
        item.originUrl = pickUrl(urls, URL_ORIGINAL);
        item.bigUrl = pickUrl(urls, URL_BIG);
        // With only keys 0 and 3 in the map, bigUrl becomes the original, and currentUrl falls
        // through 11 and 2 to that same original object.
        if (item.bigUrl == null) {
            item.bigUrl = item.originUrl;
        }
        item.smallUrl = pickUrl(urls, URL_SMALL);
        item.currentUrl = pickUrl(urls, URL_CURRENT);
        if (item.currentUrl == null) {
            item.currentUrl = pickUrl(urls, URL_MIDDLE);
        }
        // With only key 3 in the map, bigUrl is null, so the list shows the small url; with a null
        // map every url stays null but the item is still returned.
        if (item.currentUrl == null) {
            item.currentUrl = item.bigUrl != null ? item.bigUrl : item.smallUrl;
        }
        // picUrl and currentUrl refer to the same PictureUrl, so changing a field through one
        // shows through the other.
        item.picUrl = item.currentUrl;
        item.type = pic.type;
        item.sloc = pic.sloc;
        item.lloc = pic.lloc;
        // The busi_param map reference is stored without a copy.
        item.busi_param = pic.busi_param;
        return item;
    }

    public static PictureItem toPictureItem(s_picdata pic) {
        // Gives the same result as convertPicture and convertPictureItem.
        return convertPicture(pic);
    }

    public static PictureItem convertPictureItem(s_picdata pic) {
        return convertPicture(pic);
    }

    public static ArrayList<PictureItem> convertPictures(List<s_picdata> pics) {
        ArrayList<PictureItem> result = new ArrayList<PictureItem>();
        // Null elements are skipped, the same way convertUsers skips them.
        if (pics != null) {
            for (s_picdata p : pics) {
                PictureItem item = convertPicture(p);
                if (item != null) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * A comment of a feed with its replies; its unique key joins the feed's key and the comment id,
     * so the same comment under two feeds stays apart in the display caches.
     */
    public static Comment convertComment(s_commment comment, String feedsKey) {
        if (comment == null) {
            return null;
        }
        Comment result = new Comment();
        result.commentId = comment.commentid;
        result.content = comment.content;
        result.createTime = comment.date;
        result.user = convertUser(comment.user);
        // Without commentpic, pictures keeps whatever value Comment starts with.
        if (comment.commentpic != null) {
            result.pictures = convertPictures(comment.commentpic);
        }
        if (comment.replies != null) {
            result.replies = new ArrayList<Reply>();
            // Each s_reply must be non-null, because its fields are read without a check.
            for (s_reply one : comment.replies) {
                Reply reply = new Reply();
                reply.replyId = one.replyid;
                reply.content = one.content;
                reply.replyUser = convertUser(one.user);
                reply.targetUser = convertUser(one.target);
                result.replies.add(reply);
            }
            // replyNum is set only when a reply list came, and it counts the replies converted,
            // for example three replies give 3.
            result.replyNum = result.replies.size();
        }
        // For feedsKey "f1" and comment id "c9" the key is "f1_c9"; Java string concatenation
        // turns a null feedsKey into "null_c9".
        result.uniqueKey = feedsKey + "_" + comment.commentid;
        return result;
    }

    public static PicText convertPicText(st_pic_text text) {
        if (text == null) {
            return null;
        }
        PicText result = new PicText();
        result.pictureItem = convertPicture(text.picdata);
        result.title = text.title;
        result.summary = text.summary;
        result.postFix = text.postfix;
        result.actionType = text.actiontype;
        result.actionUrl = text.actionurl;
        // convertUsers returns an empty list when the server sends no user list, so userList is
        // never null here.
        result.userList = convertUsers(text.userlist);
        return result;
    }

    /** The video of a feed or a photo; the cover is the current size of its cover urls. */
    public static VideoInfo toVideoInfo(cell_video video) {
        if (video == null) {
            return null;
        }
        VideoInfo info = new VideoInfo();
        info.videoId = video.videoid;
        info.videoUrl = video.videourl;
        info.videoTime = video.videotime;
        info.actionType = video.actiontype;
        info.actionUrl = video.actionurl;
        info.fileType = video.filetype;
        info.videoType = video.videotype;
        info.videoStatus = video.videostatus;
        // currentUrl comes only from key 11, so it stays null when that size is missing.
        PictureUrl cover = pickUrl(video.coverurl, URL_CURRENT);
        info.currentUrl = cover;
        if (cover == null) {
            // coverUrl falls back to the big size when key 11 is absent, while currentUrl stays
            // null.
            cover = pickUrl(video.coverurl, URL_BIG);
        }
        info.coverUrl = cover;
        // The big size is converted again, so with only key 1 present, coverUrl and bigUrl hold
        // equal but separate objects.
        info.bigUrl = pickUrl(video.coverurl, URL_BIG);
        info.type = video.videotype;
        return info;
    }

    public static MusicInfo toMusicInfo(cell_music music) {
        if (music == null) {
            return null;
        }
        MusicInfo info = new MusicInfo();
        info.musicId = music.musicid;
        info.title = music.title;
        info.musicUrl = music.musicurl;
        info.musictime = music.musictime;
        info.coverUrl = convertPictureUrl(music.coverurl);
        // Width and height come from the cover only when it exists; otherwise they keep
        // MusicInfo's defaults.
        if (info.coverUrl != null) {
            info.width = info.coverUrl.width;
            info.height = info.coverUrl.height;
        }
        return info;
    }

    public static AudioInfo toAudioInfo(s_audio audio) {
        if (audio == null) {
            return null;
        }
        return new AudioInfo(audio.audiokey, audio.audiotime, audio.errmsg);
    }

    public static ArrayList<AudioInfo> toAudioInfos(List<s_audio> audios) {
        if (audios == null) {
            // Unlike the other list converters, a null list gives null here, and null elements are
            // skipped.
            return null;
        }
        ArrayList<AudioInfo> result = new ArrayList<AudioInfo>();
        for (s_audio a : audios) {
            AudioInfo info = toAudioInfo(a);
            if (info != null) {
                result.add(info);
            }
        }
        return result;
    }

    public static CellTheme toCellTheme(cell_theme theme) {
        if (theme == null) {
            return null;
        }
        CellTheme cell = new CellTheme();
        cell.majorForeColor = theme.majorforecolor;
        cell.minorForeColor = theme.minorforecolor;
        cell.isDeepColor = theme.isdeepcolor;
        cell.isOptPalette = theme.isoptpalette;
        // A null photourl map leaves mapPhotoUrl null, and the server's keys are kept.
        cell.mapPhotoUrl = convertPictureUrls(theme.photourl);
        return cell;
    }

    public static CellRedBonus toCellRedBonus(cell_red_bonus bonus) {
        if (bonus == null) {
            return null;
        }
        CellRedBonus cell = new CellRedBonus();
        cell.payMenNum = bonus.paymennum;
        // The list holds User objects from convertUsers, wrapped in a new ArrayList<Object>, and
        // it is empty when paymans is null.
        cell.payMans = new ArrayList<Object>(convertUsers(bonus.paymans));
        cell.isPayed = bonus.ispayed;
        cell.payMoney = bonus.paymoney;
        cell.payTotalAccount = bonus.paytotalaccount;
        cell.unikey = bonus.unikey;
        return cell;
    }

    public static CellFunctionGuide toCellFunctionGuide(cell_guiding guiding) {
        if (guiding == null) {
            return null;
        }
        CellFunctionGuide cell = new CellFunctionGuide();
        cell.title = guiding.title;
        cell.summary = guiding.summary;
        cell.button_title = guiding.button_title;
        cell.action_url = guiding.action_url;
        // Goes through convertPicture, so the guide picture gets the same size fallbacks as a feed
        // picture.
        cell.pic = convertPicture(guiding.pic);
        cell.extendInfo = guiding.extendinfo;
        return cell;
    }

    public static CellAdvContainerAttach toCellAdvContainerAttach(cell_adv_container_attach attach) {
        if (attach == null) {
            return null;
        }
        CellAdvContainerAttach cell = new CellAdvContainerAttach();
        cell.picinfo = convertPicture(attach.picinfo);
        cell.remark = attach.remark;
        return cell;
    }

    public static CellRecommItem toCellRecommItem(cell_recomm_item item) {
        if (item == null) {
            return null;
        }
        CellRecommItem cell = new CellRecommItem();
        cell.userInfo = convertUser(item.userinfo);
        cell.content = item.content;
        cell.isFriend = item.isfriend;
        cell.iconUrlBeforeClick = item.icon_before_click;
        cell.iconUrlAfterClick = item.icon_after_click;
        cell.descriptionBeforeClick = item.desc_before_click;
        cell.descriptionAfterClick = item.desc_after_click;
        return cell;
    }

    public static CellSpecialCare toCellSpecialCare(cell_special_care care) {
        if (care == null) {
            return null;
        }
        CellSpecialCare cell = new CellSpecialCare();
        cell.userInfo = convertUser(care.userinfo);
        // rankpercent is copied without a range check.
        cell.rankpercent = care.rankpercent;
        cell.isSpecialCare = care.isspecialcare;
        cell.iconUrlBeforeClick = care.icon_before_click;
        cell.iconUrlAfterClick = care.icon_after_click;
        cell.descriptionBeforeClick = care.desc_before_click;
        cell.descriptionAfterClick = care.desc_after_click;
        return cell;
    }

    public static CellLBSEvent toCellLBSEvent(cell_lbs_event event) {
        if (event == null) {
            return null;
        }
        CellLBSEvent cell = new CellLBSEvent();
        cell.eventId = event.eventid;
        cell.desc = event.desc;
        // userInfoList is never null, because convertUsers returns an empty list for a missing
        // user list.
        cell.userInfoList = convertUsers(event.userlist);
        return cell;
    }

    public static CellLive toCellLive(cell_live live) {
        if (live == null) {
            return null;
        }
        CellLive cell = new CellLive();
        cell.roomstat = live.roomstat;
        cell.usercount = live.usercount;
        cell.likeNum = live.likenum;
        cell.startTime = live.starttime;
        return cell;
    }

    public static CellInterestingMessageEmotion toCellInterestingMessageEmotion(cell_msgb_rapidemotion emotion) {
        if (emotion == null) {
            return null;
        }
        CellInterestingMessageEmotion cell = new CellInterestingMessageEmotion();
        // Only the emotion url is copied.
        cell.mRapidEmotionUrl_b = emotion.rapidemotion_url;
        return cell;
    }

    /**
     * The thumbnail beside a feed's text (a shared link, an app, a page): its picture, titles and
     * summary, and the url a tap on the picture opens.
     */
    public static CellLeftThumb toCellLeftThumb(cell_left_thumb thumb) {
        if (thumb == null) {
            return null;
        }
        CellLeftThumb cell = new CellLeftThumb();
        cell.setThumbType(thumb.thumbtype);
        cell.setDisplayType(thumb.displaytype);
        cell.setSummaryType(thumb.summarytype);
        cell.setLevel(thumb.level);
        cell.setUser(convertUser(thumb.user));
        cell.setPictureItem(convertPicture(thumb.picdata));
        // Every thumbnail converted here has isDefaultState set to false.
        cell.isDefaultState = false;
        cell.setPrimaryTitle(thumb.title);
        cell.setSecondaryTitle(thumb.subtitle);
        cell.setExtraText(thumb.extratext);
        cell.setSummary(thumb.summary);
        // A null or empty actionurl leaves picActionUrl at whatever value CellLeftThumb already
        // holds.
        if (!TextUtils.isEmpty(thumb.actionurl)) {
            cell.setPicActionUrl(thumb.actionurl);
        }
        cell.setActionType(thumb.actiontype);
        cell.remark = thumb.remark;
        cell.setPostData(thumb.postparams);
        // usepost is numeric, and any non-zero value, for example 2, turns on posting.
        cell.setUsePost(thumb.usepost != 0);
        return cell;
    }
}
