// Stand-in for the host messenger app's picked member (a result of the member picker).
package com.tencent.mobileqq.activity.selectmember;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One person picked in the member picker (SelectMemberActivity): uin and display name. The picker
 * returns them in the "result_set" extra.
 */
public class ResultRecord implements Parcelable {
    public String uin;
    public String name;

    public ResultRecord() {
    }

    protected ResultRecord(Parcel in) {
        uin = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uin);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResultRecord> CREATOR = new Creator<ResultRecord>() {
        @Override
        public ResultRecord createFromParcel(Parcel in) {
            return new ResultRecord(in);
        }

        @Override
        public ResultRecord[] newArray(int size) {
            return new ResultRecord[size];
        }
    };
}
