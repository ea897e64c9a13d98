// Stand-in for a server protocol struct (no registry serves it): the request for the songs of given ids.
package NS_MOBILE_MUSIC;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetMusicListReq extends JceStruct {
    public ArrayList<MusicID> music_id;

    static ArrayList<MusicID> cache_music_id;

    static {
        ArrayList<MusicID> c_music_id_1 = new ArrayList<MusicID>();
        c_music_id_1.add(new MusicID());
        cache_music_id = c_music_id_1;
    }

    public GetMusicListReq() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (music_id != null) {
            os.write(music_id, 0);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        music_id = (ArrayList<MusicID>) is.read(cache_music_id, 0, false);
    }
}
