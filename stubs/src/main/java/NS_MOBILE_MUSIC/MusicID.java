// Stand-in for a server protocol struct (no registry serves it): the id of a song and its type.
package NS_MOBILE_MUSIC;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MusicID extends JceStruct {
    public long song_id;
    public int type;

    public MusicID() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(song_id, 0);
        os.write(type, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        song_id = is.read(song_id, 0, false);
        type = is.read(type, 1, false);
    }
}
