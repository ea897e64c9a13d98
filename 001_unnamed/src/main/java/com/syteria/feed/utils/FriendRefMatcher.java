package com.syteria.feed.utils;

import java.util.regex.Pattern;

/**
 * Matches "@{uin:...,nick:...}" friend references, returning 5 on success.
 */
public class FriendRefMatcher
  implements TextMatcher
{
  private final String startTag = "@{";
  private final char endChar = '}';
  private int matchEnd = "@{".length();
  private String patternString = "uin:.*,\\s*nick:.*";
  private Pattern pattern = Pattern.compile(this.patternString);

  @Override
  public boolean isStartAt(String paramString, int paramInt)
  {
    return paramString.substring(paramInt).startsWith("@{");
  }

  @Override
  public int match(String paramString, int paramInt)
  {
    this.matchEnd = (paramInt + "@{".length());
    int i = paramInt + "@{".length();
    while (i < paramString.length())
    {
      if (paramString.charAt(i) != '}')
      {
        i++;
        continue;
      }
      // Only the first '}' is tried, so a nick containing '}' does not match.
      this.matchEnd = (i + 1);
      if (this.pattern.matcher(paramString.substring(paramInt, i)).find())
        return 5;
      break;
    }
    // no valid reference: advance by a single character
    this.matchEnd = (paramInt + 1);
    return 1;
  }

  @Override
  public int getEnd(String paramString, int paramInt)
  {
    return this.matchEnd;
  }
}
