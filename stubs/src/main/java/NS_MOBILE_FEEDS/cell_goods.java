// Stand-in for a server protocol struct (no registry serves it): the goods cell of a feed (type, texts, prices, button, payment).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class cell_goods extends JceStruct {
    public int goods_type;
    public String goods_desc = "";
    public String dis_price = "";
    public String btn_title = "";
    public int btn_color;
    public int btn_actiontype;
    public String btn_url = "";
    public String right_price_desc = "";
    public String payremark = "";
    public String payofferid = "";
    public int iOpenMonth;
    public int isCanChange;
    public String pf = "";
    public String pfkey = "";
    public String zoneid = "";
    public String strItemId = "";
    public int iBuyCount;
    public String goods_name = "";
    public int layout_type;
    public String left_price_desc = "";
    public String price = "";
    public String under_price_desc = "";
    public String upper_price_desc = "";

    public cell_goods() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(goods_type, 0);
        if (goods_desc != null) {
            os.write(goods_desc, 1);
        }
        if (dis_price != null) {
            os.write(dis_price, 2);
        }
        if (btn_title != null) {
            os.write(btn_title, 3);
        }
        os.write(btn_color, 4);
        os.write(btn_actiontype, 5);
        if (btn_url != null) {
            os.write(btn_url, 6);
        }
        if (right_price_desc != null) {
            os.write(right_price_desc, 7);
        }
        if (payremark != null) {
            os.write(payremark, 8);
        }
        if (payofferid != null) {
            os.write(payofferid, 9);
        }
        os.write(iOpenMonth, 10);
        os.write(isCanChange, 11);
        if (pf != null) {
            os.write(pf, 12);
        }
        if (pfkey != null) {
            os.write(pfkey, 13);
        }
        if (zoneid != null) {
            os.write(zoneid, 14);
        }
        if (strItemId != null) {
            os.write(strItemId, 15);
        }
        os.write(iBuyCount, 16);
        if (goods_name != null) {
            os.write(goods_name, 17);
        }
        os.write(layout_type, 18);
        if (left_price_desc != null) {
            os.write(left_price_desc, 19);
        }
        if (price != null) {
            os.write(price, 20);
        }
        if (under_price_desc != null) {
            os.write(under_price_desc, 21);
        }
        if (upper_price_desc != null) {
            os.write(upper_price_desc, 22);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        goods_type = is.read(goods_type, 0, false);
        goods_desc = is.readString(1, false);
        dis_price = is.readString(2, false);
        btn_title = is.readString(3, false);
        btn_color = is.read(btn_color, 4, false);
        btn_actiontype = is.read(btn_actiontype, 5, false);
        btn_url = is.readString(6, false);
        right_price_desc = is.readString(7, false);
        payremark = is.readString(8, false);
        payofferid = is.readString(9, false);
        iOpenMonth = is.read(iOpenMonth, 10, false);
        isCanChange = is.read(isCanChange, 11, false);
        pf = is.readString(12, false);
        pfkey = is.readString(13, false);
        zoneid = is.readString(14, false);
        strItemId = is.readString(15, false);
        iBuyCount = is.read(iBuyCount, 16, false);
        goods_name = is.readString(17, false);
        layout_type = is.read(layout_type, 18, false);
        left_price_desc = is.readString(19, false);
        price = is.readString(20, false);
        under_price_desc = is.readString(21, false);
        upper_price_desc = is.readString(22, false);
    }
}
