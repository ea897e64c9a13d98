// Stand-in for a server protocol struct (no registry serves it): the audio cell of a feed.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class cell_audio extends JceStruct {
    public ArrayList<s_audio> audio;

    static ArrayList<s_audio> cache_audio;

    public cell_audio() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (audio != null) {
            os.write(audio, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_audio == null) {
            cache_audio = new ArrayList<s_audio>();
            cache_audio.add(new s_audio());
        }
        audio = (ArrayList<s_audio>) is.read(cache_audio, 0, false);
    }
}
