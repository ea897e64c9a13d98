// Stand-in for a server protocol struct (no registry serves it): the card sent with a gift:
// pictures, buttons and words.
package NS_MOBILE_TEMPLATE_GIFT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class s_gift_card extends JceStruct {
    public String pic_baseurl = "";
    public String pic_background = "";
    public String pic_65 = "";
    public String pic_100 = "";
    public String pic_big = "";
    public boolean btn_reply;
    public String btn_pic_reply = "";
    public String btn_pic_1 = "";
    public String btn_link_1 = "";
    public String btn_pic_2 = "";
    public String btn_link_2 = "";
    public String word_name = "";
    public String word_desc = "";
    public String word_msg = "";
    public String card_url = "";

    public s_gift_card() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (pic_baseurl != null) {
            os.write(pic_baseurl, 0);
        }
        if (pic_background != null) {
            os.write(pic_background, 1);
        }
        if (pic_65 != null) {
            os.write(pic_65, 2);
        }
        if (pic_100 != null) {
            os.write(pic_100, 3);
        }
        if (pic_big != null) {
            os.write(pic_big, 4);
        }
        os.write(btn_reply, 5);
        if (btn_pic_reply != null) {
            os.write(btn_pic_reply, 6);
        }
        if (btn_pic_1 != null) {
            os.write(btn_pic_1, 7);
        }
        if (btn_link_1 != null) {
            os.write(btn_link_1, 8);
        }
        if (btn_pic_2 != null) {
            os.write(btn_pic_2, 9);
        }
        if (btn_link_2 != null) {
            os.write(btn_link_2, 10);
        }
        if (word_name != null) {
            os.write(word_name, 11);
        }
        if (word_desc != null) {
            os.write(word_desc, 12);
        }
        if (word_msg != null) {
            os.write(word_msg, 13);
        }
        if (card_url != null) {
            os.write(card_url, 14);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        pic_baseurl = is.readString(0, false);
        pic_background = is.readString(1, false);
        pic_65 = is.readString(2, false);
        pic_100 = is.readString(3, false);
        pic_big = is.readString(4, false);
        btn_reply = is.read(btn_reply, 5, false);
        btn_pic_reply = is.readString(6, false);
        btn_pic_1 = is.readString(7, false);
        btn_link_1 = is.readString(8, false);
        btn_pic_2 = is.readString(9, false);
        btn_link_2 = is.readString(10, false);
        word_name = is.readString(11, false);
        word_desc = is.readString(12, false);
        word_msg = is.readString(13, false);
        card_url = is.readString(14, false);
    }
}
