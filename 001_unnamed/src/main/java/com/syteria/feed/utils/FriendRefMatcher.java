/*
 * Recognises "@{...}" friend references whose body matches "uin:..., nick:...". match returns 5 on
 * success or 1 otherwise, and stores the end index that getEnd later returns. getEnd ignores its
 * arguments, so it must be called after match on the same instance.
 */
package com.syteria.feed.utils;

import java.util.regex.Pattern;

public class FriendRefMatcher
  implements TextMatcher
{
  private final String startTag = "@{";
  private final char endChar = '}';
  private int matchEnd = "@{".length();
  private String patternString = "uin:.*,\\s*nick:.*";
  private Pattern pattern = Pattern.compile(this.patternString);

  @Override
  public boolean isStartAt(String text, int start)
  {
    return text.substring(start).startsWith("@{");
  }

  @Override
  public int match(String text, int start)
  {
    this.matchEnd = (start + "@{".length());
    int i = start + "@{".length();
    while (i < text.length())
    {
      if (text.charAt(i) != '}')
      {
        i++;
        continue;
      }
      // For "@{uin:1,nick:a}" at 0, the '}' is at 14. The pattern is tested on "@{uin:1,nick:a}"
      // minus its closing brace, succeeds, and the end becomes 15.
      this.matchEnd = (i + 1);
      if (this.pattern.matcher(text.substring(start, i)).find())
        return 5;
      // Only the first '}' after "@{" is checked. A body that fails there is not retried at a
      // later brace.
      break;
    }
    // no valid reference: advance by a single character
    this.matchEnd = (start + 1);
    return 1;
  }

  @Override
  public int getEnd(String text, int start)
  {
    return this.matchEnd;
  }
}
