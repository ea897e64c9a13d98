package com.syteria.cover.business.model;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * VIP state shown in the cover widget. isVip, status, type, startTime and endTime have no
 * initializer, so they start at false or 0.
 */
public class WidgetQzoneVipData {
    public boolean isVip;
    public boolean isSuperVip = false;
    public int level = 0;
    public int score = 0;
    public int growthValue = 0;
    public int expireDays = 0;
    public int status;
    public int type;
    public long startTime;
    public long endTime;
    /** Progress toward the next level, in percent. */
    public int vipRatio;
    /** When the state was stored, in seconds. */
    public int updateTime;
    /** The account the state belongs to, and the account logged in when it was read. */
    public long uin;
    public long loginUin;
    /** The level as text, the price of opening VIP ("0" for free) and whether VIP is yearly. */
    public String levelText = "";
    public String openPrice = "";
    public boolean isAnnualVip;
    /** The widget's shown state for a non-VIP account and the state it is expected to have. */
    public int showState;
    public int expectedShowState;

    /**
     * Equality covers isVip, isSuperVip, level, score, growthValue and expireDays. status, type,
     * startTime and endTime are ignored, so entries differing only in those compare equal.
     */
    @Override
    public boolean equals(Object other)
    {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ0EXS/HzCdNy/l5V/1nbmoAN7LzEujSYctacaW+T6K06L6KCrE7o9F2", 0);
      boolean result = false;
      if (other != null)
      {
        boolean sameClass = other instanceof WidgetQzoneVipData;
        result = false;
        if (sameClass)
        {
          WidgetQzoneVipData data = (WidgetQzoneVipData)other;
          boolean otherVip = data.isVip;
          boolean thisVip = this.isVip;
          result = false;
          if (otherVip == thisVip)
          {
            boolean otherSuperVip = data.isSuperVip;
            boolean thisSuperVip = this.isSuperVip;
            result = false;
            if (otherSuperVip == thisSuperVip)
            {
              int otherLevel = data.level;
              int thisLevel = this.level;
              result = false;
              if (otherLevel == thisLevel)
              {
                int otherScore = data.score;
                int thisScore = this.score;
                result = false;
                if (otherScore == thisScore)
                {
                  int otherGrowth = data.growthValue;
                  int thisGrowth = this.growthValue;
                  result = false;
                  if (otherGrowth == thisGrowth)
                  {
                    int otherExpire = data.expireDays;
                    int thisExpire = this.expireDays;
                    result = false;
                    if (otherExpire == thisExpire) {
                      result = true;
                    }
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
      int h = this.isVip ? 1 : 0;
      h = 31 * h + (this.isSuperVip ? 1 : 0);
      h = 31 * h + this.level;
      h = 31 * h + this.score;
      h = 31 * h + this.growthValue;
      h = 31 * h + this.expireDays;
      return h;
    }
  }
