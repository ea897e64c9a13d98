package com.syteria.cover.business.model;

import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.util.Utils;

/**
 * Plain data holder for one constellation widget entry. The constants are the constellationType
 * codes, running in zodiac order from ARIES = 0 to PISCES = 11.
 */
public class WidgetConstellationData {
    public static final int ARIES = 0;
    public static final int AQUARIUS = 10;
    public static final int CANCER = 3;
    public static final int CAPRICORN = 9;
    public static final int GEMINI = 2;
    public static final int LEO = 4;
    public static final int LIBRA = 6;
    public static final int PISCES = 11;
    public static final int SAGITTARIUS = 8;
    public static final int SCORPIO = 7;
    public static final int TAURUS = 1;
    public static final int VIRGO = 5;
    public String coverUrl;
    public String photoUrl;
    public int rank;
    public String nickname;
    public int constellationType;
    public String signature;
    public String description;
    public String content = "";
    public int fortuneLevel = 0;
    public int luckyNumber = 0;
    public int viewCount = 0;
    public int likeCount = 0;
    public String tag = "";
    public String extraInfo = "";
    public int commentCount = 0;
    public int shareCount = 0;

    // The day's fortune as the constellation widgets show it.
    /** The constellation (ARIES .. PISCES), also used to pick its icon and picture. */
    public int id;
    public int constellationIndex;
    /** Its name and date interval, e.g. "白羊座" and "3.21-4.19". */
    public String name = "";
    public String interval = "";
    /** Lucky and unlucky things of the day, a one-line summary and a longer text. */
    public String good = "";
    public String bad = "";
    public String summary = "";
    public String desc = "";
    public String title = "";
    public String subtitle = "";
    /** The best-matching constellation and the one to beware of, as labels. */
    public String matchText = "";
    public String defenseText = "";
    /** Star ratings (0..5): overall, and per area. */
    public int starLevel;
    public int starCount;
    public int overallStar;
    public int loveStar;
    public int careerStar;
    public int wealthStar;
    public int healthStar;
    /** When the fortune was updated, in seconds. */
    public long iUpdateTime;

    /**
     * Equality checks only constellationType, rank, nickname, coverUrl and photoUrl. Entries that
     * differ only in content, counts, tag, extraInfo, signature or description compare equal.
     */
    @Override
    public boolean equals(Object other)
    {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ0EXS/HzCdNyzLnBJX7ZHnGG+4d6nSynrZY/aFBUuExo+GbtWFywgIvRObko6sdsbk=", 0);
      boolean result = false;
      if (other != null)
      {
        boolean sameClass = other instanceof WidgetConstellationData;
        result = false;
        if (sameClass)
        {
          WidgetConstellationData data = (WidgetConstellationData)other;
          int otherType = data.constellationType;
          int thisType = this.constellationType;
          result = false;
          if (otherType == thisType)
          {
            int otherRank = data.rank;
            int thisRank = this.rank;
            result = false;
            if (otherRank == thisRank)
            {
              // Each check runs only after the previous one matched. The strings are compared
              // through Utils.equalsWithNullCheck, not String.equals.
              boolean sameNickname = Utils.equalsWithNullCheck(data.nickname, this.nickname);
              result = false;
              if (sameNickname)
              {
                boolean sameCover = Utils.equalsWithNullCheck(data.coverUrl, this.coverUrl);
                result = false;
                if (sameCover)
                {
                  boolean samePhoto = Utils.equalsWithNullCheck(data.photoUrl, this.photoUrl);
                  result = false;
                  if (samePhoto) {
                    result = true;
                  }
                }
              }
            }
          }
        }
      }
      return result;
    }

    @Override
    public int hashCode()
    {
      int h = this.constellationType;
      h = 31 * h + this.rank;
      h = 31 * h + (this.nickname == null ? 0 : this.nickname.hashCode());
      h = 31 * h + (this.coverUrl == null ? 0 : this.coverUrl.hashCode());
      h = 31 * h + (this.photoUrl == null ? 0 : this.photoUrl.hashCode());
      return h;
    }
  }
