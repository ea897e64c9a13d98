/*
 * Takes the loaded background music list for a user and, when it is for the home page's host user,
 * copies the response onto that user's info object. It then hands the info back to the activity
 * and posts a BgMusicRefreshTask one second later. That task reads the same info object, so every
 * field is set before the post.
 */
package unnamed;

import NS_MOBILE_MUSIC.GetAllBgMusicListRsp;
import NS_MOBILE_MUSIC.MusicInfo;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.music.IBackgroundMusicListener;
import com.syteria.music.model.UserMusicInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.Iterator;

public class BgMusicListListener
    implements IBackgroundMusicListener
{

    final QZoneUserHomeActivity activity;

    public BgMusicListListener(QZoneUserHomeActivity qzoneuserhomeactivity)
    {
        super();
        activity = qzoneuserhomeactivity;
    }

    @Override
    public void onMusicListLoaded(long l, Object obj)
    {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8Nwgy9H7Vn1nT4L2/F1vScKVcJN2t7XfNQLTnHTOiTJ3x9ErPgkUHrgFARtC3aNxduE=", 1);
        // Responses for another uin, or those that arrive before user info or the music player
        // panel exist, are dropped; the delayed task uses that panel without testing it.
        if (l == activity.hostUin && activity.businessUserInfo != null && activity.headerPanel.getMusicPlayerPanel() != null)
        {
            obj = (GetAllBgMusicListRsp)obj;
            // A null list keeps the previous allMusicList, but the counts and flags below are
            // still overwritten.
            if (((GetAllBgMusicListRsp) (obj)).all_music_list != null)
            {
                ArrayList arraylist = new ArrayList();
                MusicInfo musicinfo;
                for (Iterator iterator = ((GetAllBgMusicListRsp) (obj)).all_music_list.iterator(); iterator.hasNext(); arraylist.add(UserMusicInfo.fromMusicInfo(musicinfo)))
                    musicinfo = (MusicInfo)iterator.next();

                activity.businessUserInfo.allMusicList = arraylist;
            }
            activity.businessUserInfo.allMusicNums = ((GetAllBgMusicListRsp) (obj)).all_music_nums;
            activity.businessUserInfo.greenDiamondFlag = ((GetAllBgMusicListRsp) (obj)).green_diamond_flag;
            activity.businessUserInfo.musicCanPlay = ((GetAllBgMusicListRsp) (obj)).music_can_play != 0;
            // Narrowed to byte, so only the low 8 bits of each flag are kept.
            activity.businessUserInfo.wifiAutoPlayFlag = (byte) ((GetAllBgMusicListRsp) (obj)).wifi_auto_play;
            activity.businessUserInfo.playMode = (byte) ((GetAllBgMusicListRsp) (obj)).play_mode_flag;
            activity.setUserInfo(activity.businessUserInfo);
            activity.getHandler().postDelayed(new BgMusicRefreshTask(this), 1000L);
        }
    }
}
