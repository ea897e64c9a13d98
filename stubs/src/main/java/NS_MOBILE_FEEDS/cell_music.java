// Stand-in for a server protocol struct (no registry serves it): the music cell of a feed.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class cell_music extends JceStruct {
    public String musicid = "";
    public String title = "";
    public String musicurl = "";
    public int musictime;
    public s_picurl coverurl;

    static s_picurl cache_coverurl;

    public cell_music() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (musicid != null) {
            os.write(musicid, 0);
        }
        if (title != null) {
            os.write(title, 1);
        }
        if (musicurl != null) {
            os.write(musicurl, 2);
        }
        os.write(musictime, 3);
        if (coverurl != null) {
            os.write(coverurl, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_coverurl == null) {
            cache_coverurl = new s_picurl();
        }
        musicid = is.readString(0, false);
        title = is.readString(1, false);
        musicurl = is.readString(2, false);
        musictime = is.read(musictime, 3, false);
        coverurl = (s_picurl) is.read(cache_coverurl, 4, false);
    }
}
