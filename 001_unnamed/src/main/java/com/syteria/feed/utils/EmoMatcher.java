package com.syteria.feed.utils;

import java.util.regex.Pattern;

/**
 * Matches "[em]e<digits>[/em]" tags, returning 2 on success. matchEnd is instance state, so an
 * instance must not be shared between threads.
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
  public boolean isStartAt(String text, int start)
  {
    return text.substring(start).startsWith("[em]");
  }

  @Override
  public int match(String text, int start)
  {
    // Only the first "[/em]" after the start is tested; if the text between fails the pattern, the
    // match fails and does not search further.
    this.matchEnd = (start + "[em]".length());
    int i = start + "[em]".length();
    while (i < text.length())
    {
      if (!text.substring(i).startsWith("[/em]"))
      {
        i++;
        continue;
      }
      this.matchEnd = ("[/em]".length() + i);
      int j = this.matchEnd;
      // find() is unanchored, so any "e<digits>[/em]" inside the span counts.
      if (this.pattern.matcher(text.substring(start, j)).find())
        return 2;
      break;
    }
    // no valid emoticon: advance by a single character
    this.matchEnd = (start + 1);
    return 1;
  }

  @Override
  public int getEnd(String text, int start)
  {
    return this.matchEnd;
  }
}
