// Stand-in for the host messenger app's share request handed to the plug-in's share screen.
package cooperation.qzone;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** What is shared: title, summary, pictures, link and where the share comes from. */
public class QZoneShareData implements Parcelable {
    public String title;
    public String summary;
    public ArrayList<String> imageUrls;
    public String imageUrl;
    public String targetUrl;
    public int type;
    public int flag;
    public int shareType;
    public String appId;
    public String appName;
    public String cateId;
    public String shareSource;
    public String openId;
    public String extra;
    public String extraInfo;

    public QZoneShareData() {
    }

    protected QZoneShareData(Parcel in) {
        title = in.readString();
        summary = in.readString();
        imageUrls = in.createStringArrayList();
        imageUrl = in.readString();
        targetUrl = in.readString();
        type = in.readInt();
        flag = in.readInt();
        shareType = in.readInt();
        appId = in.readString();
        appName = in.readString();
        cateId = in.readString();
        shareSource = in.readString();
        openId = in.readString();
        extra = in.readString();
        extraInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeStringList(imageUrls);
        dest.writeString(imageUrl);
        dest.writeString(targetUrl);
        dest.writeInt(type);
        dest.writeInt(flag);
        dest.writeInt(shareType);
        dest.writeString(appId);
        dest.writeString(appName);
        dest.writeString(cateId);
        dest.writeString(shareSource);
        dest.writeString(openId);
        dest.writeString(extra);
        dest.writeString(extraInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QZoneShareData> CREATOR = new Creator<QZoneShareData>() {
        @Override
        public QZoneShareData createFromParcel(Parcel in) {
            return new QZoneShareData(in);
        }

        @Override
        public QZoneShareData[] newArray(int size) {
            return new QZoneShareData[size];
        }
    };
}
