// Stand-in for the host messenger app's profile card screen.
package com.tencent.mobileqq.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Shows the profile card of a user. Callers describe the card with an {@link AllInOne} and open
 * it with {@link #openProfileCard(Context, AllInOne)}.
 */
public class ProfileActivity extends Activity {
    static final String EXTRA_ALL_IN_ONE = "AllInOne";

    /** Opens the profile card described by {@code allInOne}. */
    public static void openProfileCard(Context context, AllInOne allInOne) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra(EXTRA_ALL_IN_ONE, allInOne);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AllInOne card = getIntent().getParcelableExtra(EXTRA_ALL_IN_ONE);
        StandInScreen.addLine(StandInScreen.show(this, "Profile"),
                card == null ? "no profile given"
                        : (card.nickname == null ? "" : card.nickname + " ") + "uin " + card.uin + " (entry " + card.pa + ")");
    }

    /** What a profile card shows: whose card and from where it was opened. */
    public static class AllInOne implements Parcelable {
        /** Whose card. */
        public String uin;
        /** Entry the card is opened from (0: the user's own card, 1: another user's, others by caller). */
        public int pa;
        /** Source type for the host's statistics. */
        public int sourceType;
        /** Whether the card is opened from a plug-in. */
        public boolean fromPlugin;
        /** The user's nick as the opener knows it, shown until the card loads. */
        public String nickname;
        /** Kind of entry the card was opened from (for the host's statistics). */
        public int entryType;

        public AllInOne(String uin, int pa) {
            this.uin = uin;
            this.pa = pa;
        }

        protected AllInOne(Parcel in) {
            uin = in.readString();
            pa = in.readInt();
            sourceType = in.readInt();
            fromPlugin = in.readInt() != 0;
            nickname = in.readString();
            entryType = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uin);
            dest.writeInt(pa);
            dest.writeInt(sourceType);
            dest.writeInt(fromPlugin ? 1 : 0);
            dest.writeString(nickname);
            dest.writeInt(entryType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<AllInOne> CREATOR = new Creator<AllInOne>() {
            @Override
            public AllInOne createFromParcel(Parcel in) {
                return new AllInOne(in);
            }

            @Override
            public AllInOne[] newArray(int size) {
                return new AllInOne[size];
            }
        };
    }
}
