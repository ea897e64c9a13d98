package com.syteria.feed.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.FeedDataCalculateHelper;
import com.syteria.common.business.model.JceCellData;

import unnamed.CellLocalInfoCreator;

/**
 * Local display state: a real state level plus individual bits of the comm operate mask.
 */
public class CellLocalInfo
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new CellLocalInfoCreator();
  /**
   * realState uses FAKE 0, HALF_REAL 1 and REAL 2. It defaults to REAL.
   */
  public static final int FAKE = 0;
  public static final int HALF_REAL = 1;
  public static final int REAL = 2;
  /**
   * A feed the client inserted among the server's (a recommendation or nearby item): kept apart
   * from the feeds being published and dropped with the other fakes.
   */
  public static final int RESTRICTED = 3;
  public int extraState;
  /** Bit 0 of the operate mask: the feed may be commented on. */
  public boolean operateMaskBit0;
  public boolean operateMaskBit1;
  public boolean operateMaskBit10;
  public boolean operateMaskBit15;
  public boolean operateMaskBit16;
  public boolean operateMaskBit19;
  public boolean operateMaskBit2;
  public boolean operateMaskBit3;
  public boolean operateMaskBit4;
  public boolean operateMaskBit5;
  public boolean operateMaskBit6;
  public boolean operateMaskBit7;
  public boolean operateMaskBit8;
  public int realState = 2;

  /**
   * Returns null only for null data. Without a comm part, every operate-mask flag stays false.
   */
  public static CellLocalInfo create(JceCellData data)
  {
    CellLocalInfo info;
    if (data == null)
    {
      info = null;
    }
    else
    {
      info = new CellLocalInfo();
      if (data.comm != null)
      {
        // Each flag records whether the given bit index of the operate mask is enabled, as checked
        // by the helper. The order of these calls carries no meaning.
        info.operateMaskBit3 = FeedDataCalculateHelper.checkOperatemaskEnabled(data.comm.operatemask, 3);
        info.operateMaskBit1 = FeedDataCalculateHelper.checkOperatemaskEnabled(data.comm.operatemask, 1);
        info.operateMaskBit0 = FeedDataCalculateHelper.checkOperatemaskEnabled(data.comm.operatemask, 0);
        info.operateMaskBit5 = FeedDataCalculateHelper.checkOperatemaskEnabled(data.comm.operatemask, 5);
        info.operateMaskBit2 = FeedDataCalculateHelper.checkOperatemaskEnabled(data.comm.operatemask, 2);
        info.operateMaskBit8 = FeedDataCalculateHelper.checkOperatemaskEnabled(data.comm.operatemask, 8);
        info.operateMaskBit6 = FeedDataCalculateHelper.checkOperatemaskEnabled(data.comm.operatemask, 6);
        info.operateMaskBit7 = FeedDataCalculateHelper.checkOperatemaskEnabled(data.comm.operatemask, 7);
        info.operateMaskBit4 = FeedDataCalculateHelper.checkOperatemaskEnabled(data.comm.operatemask, 4);
        info.operateMaskBit10 = FeedDataCalculateHelper.checkOperatemaskEnabled(data.comm.operatemask, 10);
        info.operateMaskBit15 = FeedDataCalculateHelper.checkOperatemaskEnabled(data.comm.operatemask, 15);
        info.operateMaskBit16 = FeedDataCalculateHelper.checkOperatemaskEnabled(data.comm.operatemask, 16);
        info.operateMaskBit19 = FeedDataCalculateHelper.checkOperatemaskEnabled(data.comm.operatemask, 19);
      }
    }
    return info;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  /*
   * What the feed lets the viewer do, read from the operate-mask bits (as the feed component's
   * model reads them): comment 0, reply 1, forward 2, like 3, quote 4, delete 8.
   */
  public boolean canComment() { return this.operateMaskBit0; }

  public boolean canReply() { return this.operateMaskBit1; }

  public boolean canForward() { return this.operateMaskBit2; }

  public boolean canLike() { return this.operateMaskBit3; }

  public boolean canQuote() { return this.operateMaskBit4; }

  public boolean canReferComment() { return this.operateMaskBit4; }

  public boolean canDelComment() { return this.operateMaskBit8; }

  public boolean canDelReply() { return this.operateMaskBit8; }

  public boolean isFake()
  {
    return this.realState == 0;
  }

  public boolean isHalfReal()
  {
    return this.realState == 1;
  }

  /** The feed is on the server (neither a local fake nor half real). */
  public boolean isReal()
  {
    return this.realState == REAL;
  }

  /** The server confirmed the feed: it is real from now on. */
  public void setRealFeed()
  {
    this.realState = REAL;
  }

  /**
   * Back to the state of a feed sent from this client: shown in the list (HALF_REAL) until the
   * server's real feed replaces it.
   */
  public void reset()
  {
    this.realState = HALF_REAL;
  }

  /** A feed just made locally and not yet sent (the state of a new fake feed). */
  public boolean isStateDefault()
  {
    return this.realState == FAKE;
  }

  public void setStateDefault()
  {
    this.realState = FAKE;
  }

  /** Sent, shown in the list, and waiting for the server's real feed. */
  public boolean isStateVisible()
  {
    return this.realState == HALF_REAL;
  }

  public boolean isStateRestricted()
  {
    return this.realState == RESTRICTED;
  }

  public void setRestrictedState()
  {
    this.realState = RESTRICTED;
  }

  /** A feed being published from this client (FAKE or HALF_REAL), as opposed to inserted ones. */
  public boolean isStateNormal()
  {
    return this.realState == FAKE || this.realState == HALF_REAL;
  }

  /** The stored feed_fake_type of visible (half real) feeds. */
  public static int getVisibleState()
  {
    return HALF_REAL;
  }

  /** The stored feed_fake_type of restricted feeds. */
  public static int getRestrictedState()
  {
    return RESTRICTED;
  }

  /**
   * True for both FAKE and HALF_REAL.
   */
  public boolean isNotReal()
  {
    return this.realState != 2;
  }

  /**
   * The order here is not numeric, and extraState sits between the flags. The creator has to read
   * the values in exactly this sequence.
   */
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.realState);
    parcel.writeInt(this.operateMaskBit3 ? 1 : 0);
    parcel.writeInt(this.operateMaskBit5 ? 1 : 0);
    parcel.writeInt(this.operateMaskBit6 ? 1 : 0);
    parcel.writeInt(this.operateMaskBit0 ? 1 : 0);
    parcel.writeInt(this.operateMaskBit1 ? 1 : 0);
    parcel.writeInt(this.operateMaskBit2 ? 1 : 0);
    parcel.writeInt(this.operateMaskBit4 ? 1 : 0);
    parcel.writeInt(this.operateMaskBit8 ? 1 : 0);
    parcel.writeInt(this.operateMaskBit7 ? 1 : 0);
    parcel.writeInt(this.extraState);
    parcel.writeInt(this.operateMaskBit10 ? 1 : 0);
    parcel.writeInt(this.operateMaskBit15 ? 1 : 0);
    parcel.writeInt(this.operateMaskBit16 ? 1 : 0);
    parcel.writeInt(this.operateMaskBit19 ? 1 : 0);
  }
}
