// Stand-in for a server protocol struct (no registry serves it): a voice clip attached to a post:
// its key and length.
package NS_MOBILE_OPERATION;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AudioInfo extends JceStruct {
    public String audioKey = "";
    public int audioTime;

    public AudioInfo() {
    }

    public AudioInfo(String audioKey, int audioTime) {
        this.audioKey = audioKey;
        this.audioTime = audioTime;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (audioKey != null) {
            os.write(audioKey, 0);
        }
        os.write(audioTime, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        audioKey = is.readString(0, false);
        audioTime = is.read(audioTime, 1, false);
    }
}
