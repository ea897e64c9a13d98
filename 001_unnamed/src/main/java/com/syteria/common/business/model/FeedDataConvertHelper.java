package com.syteria.common.business.model;

import NS_MOBILE_FEEDS.cell_detail_content;
import NS_MOBILE_FEEDS.cell_music;
import NS_MOBILE_FEEDS.cell_video;
import NS_MOBILE_FEEDS.s_audio;
import NS_MOBILE_FEEDS.s_commment;
import NS_MOBILE_FEEDS.s_picdata;
import NS_MOBILE_FEEDS.s_picurl;
import NS_MOBILE_FEEDS.s_reply;
import NS_MOBILE_FEEDS.s_user;
import NS_MOBILE_FEEDS.st_pic_text;

import com.syteria.feed.business.model.PicText;
import com.syteria.proxy.feedcomponent.model.MusicInfo;
import com.syteria.proxy.feedcomponent.model.PictureUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns the protocol's structs (users, picture urls, pictures, comments) into this package's
 * models. Every method gives null back for a null struct, so a part the server left out stays
 * absent in the model.
 */
public final class FeedDataConvertHelper {

    /** Keys of a picture's url map: the original, the big, the middle and the small size. */
    public static final int URL_ORIGINAL = 0;
    public static final int URL_BIG = 1;
    public static final int URL_MIDDLE = 2;
    public static final int URL_SMALL = 3;
    /** The size the feed list shows. */
    public static final int URL_CURRENT = 11;

    private FeedDataConvertHelper() {
    }

    public static User getUser(s_user user) {
        if (user == null) {
            return null;
        }
        return new User(user.uin, user.nickname);
    }

    /** The address of a picture url struct. */
    public static String getPictureUrl(s_picurl url) {
        return url == null ? null : url.url;
    }

    /** The address of a picture url struct, as a share's url map keeps it. */
    public static String convertPicUrl(s_picurl url) {
        return getPictureUrl(url);
    }

    private static PictureUrl toPictureUrl(s_picurl url) {
        return url == null ? null : new PictureUrl(url.url, url.width, url.height);
    }

    private static PictureUrl pickUrl(Map<Integer, s_picurl> urls, int size) {
        return urls == null ? null : toPictureUrl(urls.get(Integer.valueOf(size)));
    }

    /**
     * One picture: its urls by size (the list size falls back to the middle one, the big one to
     * the original), its ids in the album, its kind and its counters.
     */
    public static PictureItem getPictureItem(s_picdata pic) {
        if (pic == null) {
            return null;
        }
        PictureItem item = new PictureItem();
        Map<Integer, s_picurl> urls = pic.photourl;
        item.originUrl = pickUrl(urls, URL_ORIGINAL);
        item.bigUrl = pickUrl(urls, URL_BIG);
        if (item.bigUrl == null) {
            item.bigUrl = item.originUrl;
        }
        item.middleUrl = pickUrl(urls, URL_MIDDLE);
        item.smallUrl = pickUrl(urls, URL_SMALL);
        item.currentUrl = pickUrl(urls, URL_CURRENT);
        if (item.currentUrl == null) {
            item.currentUrl = item.middleUrl != null ? item.middleUrl : item.bigUrl;
        }
        item.picLloc = pic.lloc;
        item.sloc = pic.sloc;
        item.type = pic.type;
        item.likeNum = pic.likecount;
        item.commentNum = pic.commentcount;
        item.myLike = pic.ismylike;
        item.opsynFlag = pic.opsynflag;
        item.independentUgc = pic.isIndependentUgc;
        if (pic.busi_param != null) {
            item.busiParam = new HashMap<Integer, String>(pic.busi_param);
        }
        return item;
    }

    public static PictureItem toPictureItem(s_picdata pic) {
        return getPictureItem(pic);
    }

    /**
     * A comment of a feed: its text, its author, its time (the server's seconds, as text), its
     * pictures and its replies.
     */
    public static Comment getComment(s_commment comment) {
        if (comment == null) {
            return null;
        }
        Comment result = new Comment();
        result.commentId = comment.commentid;
        result.content = comment.content;
        result.time = String.valueOf(comment.date);
        result.author = getUser(comment.user);
        if (comment.commentpic != null) {
            result.pictures = new ArrayList();
            for (s_picdata pic : comment.commentpic) {
                PictureItem item = getPictureItem(pic);
                if (item != null) {
                    result.pictures.add(item);
                }
            }
        }
        if (comment.replies != null) {
            result.replies = new ArrayList();
            for (s_reply one : comment.replies) {
                Reply reply = new Reply();
                reply.replyId = one.replyid;
                reply.content = one.content;
                reply.user = getUser(one.user);
                reply.targetUser = getUser(one.target);
                result.replies.add(reply);
            }
            result.replyCount = result.replies.size();
        }
        return result;
    }

    /** The music of a feed (its id, title, play url, length and cover), as the feed model holds it. */
    public static MusicInfo getMusic(cell_music music) {
        return com.syteria.proxy.feedcomponent.model.FeedDataConvertHelper.toMusicInfo(music);
    }

    /**
     * The video of a feed: its id, play url and kind, the current-size cover as the first picture
     * and the big one as the second.
     */
    public static VideoInfo getVideo(cell_video video) {
        if (video == null) {
            return null;
        }
        VideoInfo info = new VideoInfo();
        info.videoId = video.videoid;
        info.videoUrl = video.videourl;
        info.duration = video.videotime;
        info.type = video.videotype;
        info.firstPicture = pickUrl(video.coverurl, URL_CURRENT);
        info.secondPicture = pickUrl(video.coverurl, URL_BIG);
        if (info.firstPicture == null) {
            info.firstPicture = info.secondPicture;
        }
        return info;
    }

    /** A voice clip of a feed: its key (the url it is fetched by) and its length in seconds. */
    public static AudioInfo getAudio(s_audio audio) {
        if (audio == null) {
            return null;
        }
        return new AudioInfo(audio.audiokey, audio.audiotime, null);
    }

    /** One item of a picture-and-text cell: its title, summary and picture. */
    public static PicText convertPicText(st_pic_text text) {
        if (text == null) {
            return null;
        }
        PicText result = new PicText();
        result.title = text.title != null ? text.title : "";
        result.summary = text.summary != null ? text.summary : "";
        result.pictureItem = getPictureItem(text.picdata);
        return result;
    }

    /**
     * The body of a feed's detail page as the rich content list shows it: its text first, then
     * its pictures in order. Null when the feed has no detail body.
     */
    public static ArrayList getDetailContent(cell_detail_content content) {
        if (content == null) {
            return null;
        }
        ArrayList items = new ArrayList();
        if (content.content != null && content.content.length() > 0) {
            com.syteria.proxy.feedcomponent.model.TextInfo text = new com.syteria.proxy.feedcomponent.model.TextInfo();
            text.text = content.content;
            items.add(text);
        }
        if (content.picdata != null) {
            for (s_picdata pic : content.picdata) {
                Object item = com.syteria.proxy.feedcomponent.model.FeedDataConvertHelper.convertPicture(pic);
                if (item != null) {
                    items.add(item);
                }
            }
        }
        return items;
    }
}
