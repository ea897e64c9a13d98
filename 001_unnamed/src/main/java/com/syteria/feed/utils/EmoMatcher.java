package com.syteria.feed.utils;

import java.util.regex.Pattern;

/**
 * Matches "[em]e<digits>[/em]" tags. matchEnd is instance state, so an instance must not be shared
 * between threads.
 */
public class EmoMatcher
  implements TextMatcher
{
  private final String startTag = "[em]";
  private final String endTag = "[/em]";
  private int matchEnd = "[em]".length();
  private String patternString = "e[0-9]{1,10}\\[/em\\]";
  private Pattern pattern = Pattern.compile(this.patternString);

  @Override
  public boolean isStartAt(String paramString, int paramInt)
  {
    return paramString.substring(paramInt).startsWith("[em]");
  }

  @Override
  public int match(String paramString, int paramInt)
  {
    // Only the first "[/em]" after the start is tested; if the text between fails the pattern, the
    // match fails and does not search further.
    this.matchEnd = (paramInt + "[em]".length());
    int i = paramInt + "[em]".length();
    while (i < paramString.length())
    {
      if (!paramString.substring(i).startsWith("[/em]"))
      {
        i++;
        continue;
      }
      this.matchEnd = ("[/em]".length() + i);
      int j = this.matchEnd;
      // find() is unanchored, so any "e<digits>[/em]" inside the span counts.
      if (this.pattern.matcher(paramString.substring(paramInt, j)).find())
        return 1;
      break;
    }
    // no valid emoticon: advance by a single character
    this.matchEnd = (paramInt + 1);
    return 1;
  }

  @Override
  public int getEnd(String paramString, int paramInt)
  {
    return this.matchEnd;
  }
}
