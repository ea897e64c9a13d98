// Stand-in for the host messenger app's model of a tab of its discover page.
package cooperation.qzone.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscoverTab implements Parcelable {
    public String tabName;
    public int tabType;
    public String url;
    public String reportTrace;
    public Badge badge;

    /** The red mark on a tab. */
    public static class Badge implements Parcelable {
        public boolean visible;
        public int count;

        public Badge() {
        }

        Badge(Parcel in) {
            visible = in.readInt() != 0;
            count = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(visible ? 1 : 0);
            dest.writeInt(count);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Badge> CREATOR = new Creator<Badge>() {
            @Override
            public Badge createFromParcel(Parcel in) {
                return new Badge(in);
            }

            @Override
            public Badge[] newArray(int size) {
                return new Badge[size];
            }
        };
    }

    public DiscoverTab() {
    }

    protected DiscoverTab(Parcel in) {
        tabName = in.readString();
        tabType = in.readInt();
        url = in.readString();
        reportTrace = in.readString();
        badge = in.readParcelable(Badge.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tabName);
        dest.writeInt(tabType);
        dest.writeString(url);
        dest.writeString(reportTrace);
        dest.writeParcelable(badge, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DiscoverTab> CREATOR = new Creator<DiscoverTab>() {
        @Override
        public DiscoverTab createFromParcel(Parcel in) {
            return new DiscoverTab(in);
        }

        @Override
        public DiscoverTab[] newArray(int size) {
            return new DiscoverTab[size];
        }
    };
}
