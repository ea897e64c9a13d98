// Stand-in for a server protocol struct (no registry serves it): the request for the faces marked on photos.
package NS_MOBILE_PHOTO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class get_faces_req extends JceStruct {
    public String albumid = "";
    public ArrayList<String> photoid;
    public int quanstate;
    public long owneruin;
    public ArrayList<String> urls;
    public int start;
    public int num;

    static ArrayList<String> cache_photoid;
    static ArrayList<String> cache_urls;

    static {
        ArrayList<String> c_photoid_1 = new ArrayList<String>();
        c_photoid_1.add("");
        cache_photoid = c_photoid_1;
        ArrayList<String> c_urls_1 = new ArrayList<String>();
        c_urls_1.add("");
        cache_urls = c_urls_1;
    }

    public get_faces_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (albumid != null) {
            os.write(albumid, 0);
        }
        if (photoid != null) {
            os.write(photoid, 1);
        }
        os.write(quanstate, 2);
        os.write(owneruin, 3);
        if (urls != null) {
            os.write(urls, 4);
        }
        os.write(start, 5);
        os.write(num, 6);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        albumid = is.readString(0, false);
        photoid = (ArrayList<String>) is.read(cache_photoid, 1, false);
        quanstate = is.read(quanstate, 2, false);
        owneruin = is.read(owneruin, 3, false);
        urls = (ArrayList<String>) is.read(cache_urls, 4, false);
        start = is.read(start, 5, false);
        num = is.read(num, 6, false);
    }
}
