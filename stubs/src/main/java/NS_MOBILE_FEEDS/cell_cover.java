// Stand-in for a server protocol struct (no registry serves it): the cover cell of a feed (cover id, time, type, music page).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class cell_cover extends JceStruct {
    public String cover_id = "";
    public int cover_ts;
    public int cover_type;
    public String cover_music_h5url = "";

    public cell_cover() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (cover_id != null) {
            os.write(cover_id, 0);
        }
        os.write(cover_ts, 1);
        os.write(cover_type, 2);
        if (cover_music_h5url != null) {
            os.write(cover_music_h5url, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        cover_id = is.readString(0, false);
        cover_ts = is.read(cover_ts, 1, false);
        cover_type = is.read(cover_type, 2, false);
        cover_music_h5url = is.readString(3, false);
    }
}
