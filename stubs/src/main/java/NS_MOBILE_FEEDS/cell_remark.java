// Stand-in for a server protocol struct (no registry serves it): the remark cell of a feed (audio items).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class cell_remark extends JceStruct {
    public ArrayList<s_audio> audio;

    static ArrayList<s_audio> cache_audio;

    static {
        ArrayList<s_audio> c_audio_1 = new ArrayList<s_audio>();
        c_audio_1.add(new s_audio());
        cache_audio = c_audio_1;
    }

    public cell_remark() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (audio != null) {
            os.write(audio, 0);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        audio = (ArrayList<s_audio>) is.read(cache_audio, 0, false);
    }
}
