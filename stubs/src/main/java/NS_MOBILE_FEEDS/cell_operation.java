// Stand-in for a server protocol struct (no registry serves it): the operation cell of a feed (schema, share urls and data, extras, buttons).
package NS_MOBILE_FEEDS;

import NS_MOBILE_PHOTO.s_outshare;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class cell_operation extends JceStruct {
    public s_schema schema_info;
    public String weixin_url = "";
    public Map<Integer, String> busi_param;
    public String qq_url = "";
    public Map<Integer, String> recomm_cookie;
    public Map<Integer, String> click_stream_report;
    public String qboss_trace = "";
    public ArrayList<s_op_btn> custom_btn;
    public s_outshare share_info;

    static s_schema cache_schema_info = new s_schema();
    static HashMap<Integer, String> cache_busi_param;
    static HashMap<Integer, String> cache_recomm_cookie;
    static HashMap<Integer, String> cache_click_stream_report;
    static ArrayList<s_op_btn> cache_custom_btn;
    static s_outshare cache_share_info = new s_outshare();

    static {
        HashMap<Integer, String> c_busi_param_1 = new HashMap<Integer, String>();
        c_busi_param_1.put(0, "");
        cache_busi_param = c_busi_param_1;
        HashMap<Integer, String> c_recomm_cookie_1 = new HashMap<Integer, String>();
        c_recomm_cookie_1.put(0, "");
        cache_recomm_cookie = c_recomm_cookie_1;
        HashMap<Integer, String> c_click_stream_report_1 = new HashMap<Integer, String>();
        c_click_stream_report_1.put(0, "");
        cache_click_stream_report = c_click_stream_report_1;
        ArrayList<s_op_btn> c_custom_btn_1 = new ArrayList<s_op_btn>();
        c_custom_btn_1.add(new s_op_btn());
        cache_custom_btn = c_custom_btn_1;
    }

    public cell_operation() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (schema_info != null) {
            os.write(schema_info, 0);
        }
        if (weixin_url != null) {
            os.write(weixin_url, 1);
        }
        if (busi_param != null) {
            os.write(busi_param, 2);
        }
        if (qq_url != null) {
            os.write(qq_url, 3);
        }
        if (recomm_cookie != null) {
            os.write(recomm_cookie, 4);
        }
        if (click_stream_report != null) {
            os.write(click_stream_report, 5);
        }
        if (qboss_trace != null) {
            os.write(qboss_trace, 6);
        }
        if (custom_btn != null) {
            os.write(custom_btn, 7);
        }
        if (share_info != null) {
            os.write(share_info, 8);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        schema_info = (s_schema) is.read(cache_schema_info, 0, false);
        weixin_url = is.readString(1, false);
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 2, false);
        qq_url = is.readString(3, false);
        recomm_cookie = (Map<Integer, String>) is.read(cache_recomm_cookie, 4, false);
        click_stream_report = (Map<Integer, String>) is.read(cache_click_stream_report, 5, false);
        qboss_trace = is.readString(6, false);
        custom_btn = (ArrayList<s_op_btn>) is.read(cache_custom_btn, 7, false);
        share_info = (s_outshare) is.read(cache_share_info, 8, false);
    }
}
