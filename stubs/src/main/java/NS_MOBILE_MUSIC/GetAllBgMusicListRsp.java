// Stand-in for a server protocol struct (no registry serves it): a user's background music list and play settings.
package NS_MOBILE_MUSIC;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Writes the song list at tag 0, left out when null, and five counts and flags at tags 1 to 5. The
 * static block prepares the one-entry list prototype that reading uses.
 */
public final class GetAllBgMusicListRsp extends JceStruct {
    public ArrayList<MusicInfo> all_music_list;
    public int all_music_nums;
    public int green_diamond_flag;
    public int music_can_play;
    public int wifi_auto_play;
    public int play_mode_flag;

    static ArrayList<MusicInfo> cache_all_music_list;

    static {
        ArrayList<MusicInfo> c_all_music_list_1 = new ArrayList<MusicInfo>();
        c_all_music_list_1.add(new MusicInfo());
        cache_all_music_list = c_all_music_list_1;
    }

    public GetAllBgMusicListRsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (all_music_list != null) {
            os.write(all_music_list, 0);
        }
        os.write(all_music_nums, 1);
        os.write(green_diamond_flag, 2);
        os.write(music_can_play, 3);
        os.write(wifi_auto_play, 4);
        os.write(play_mode_flag, 5);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        all_music_list = (ArrayList<MusicInfo>) is.read(cache_all_music_list, 0, false);
        all_music_nums = is.read(all_music_nums, 1, false);
        green_diamond_flag = is.read(green_diamond_flag, 2, false);
        music_can_play = is.read(music_can_play, 3, false);
        wifi_auto_play = is.read(wifi_auto_play, 4, false);
        play_mode_flag = is.read(play_mode_flag, 5, false);
    }
}
