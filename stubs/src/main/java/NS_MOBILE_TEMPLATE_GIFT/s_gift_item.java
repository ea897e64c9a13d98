// Stand-in for a server protocol struct (no registry serves it): one gift of the gift shop.
package NS_MOBILE_TEMPLATE_GIFT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class s_gift_item extends JceStruct {
    public long item_id;
    public String name = "";
    public int price;
    public int vip_price;
    public String format = "";
    public int item_type;
    public String remark = "";
    public int special_type;
    public String pre_format = "";
    public String picUrl = "";
    public String warm_msg = "";
    public String url_audio = "";
    public String url_video = "";
    public String url_video_thumbnail = "";

    public s_gift_item() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(item_id, 0);
        if (name != null) {
            os.write(name, 1);
        }
        os.write(price, 2);
        os.write(vip_price, 3);
        if (format != null) {
            os.write(format, 4);
        }
        os.write(item_type, 5);
        if (remark != null) {
            os.write(remark, 6);
        }
        os.write(special_type, 7);
        if (pre_format != null) {
            os.write(pre_format, 8);
        }
        if (picUrl != null) {
            os.write(picUrl, 9);
        }
        if (warm_msg != null) {
            os.write(warm_msg, 10);
        }
        if (url_audio != null) {
            os.write(url_audio, 11);
        }
        if (url_video != null) {
            os.write(url_video, 12);
        }
        if (url_video_thumbnail != null) {
            os.write(url_video_thumbnail, 13);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        item_id = is.read(item_id, 0, false);
        name = is.readString(1, false);
        price = is.read(price, 2, false);
        vip_price = is.read(vip_price, 3, false);
        format = is.readString(4, false);
        item_type = is.read(item_type, 5, false);
        remark = is.readString(6, false);
        special_type = is.read(special_type, 7, false);
        pre_format = is.readString(8, false);
        picUrl = is.readString(9, false);
        warm_msg = is.readString(10, false);
        url_audio = is.readString(11, false);
        url_video = is.readString(12, false);
        url_video_thumbnail = is.readString(13, false);
    }
}
