/*
 * Adapts the video player's logging interface to the app's logger by adding the prefix
 * "VIDEO_LOG/" to every tag, so player output can be told apart. Every method returns 0 whatever
 * it logs.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.qzoneplayer.util.QLog;

import mqq.app.MobileQQ;

public class VideoLogger
  implements QLog
{
  private static final String logPrefix = "VIDEO_LOG/";

  public VideoLogger()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public int debug(String tag, String msg)
  {
    // Debug output is written only when the app logger has debug enabled, while info, warn and
    // error calls are never gated.
    if (QZLog.isDebugEnabled())
      QZLog.log("VIDEO_LOG/" + tag, 2, msg);
    return 0;
  }

  @Override
  public int debug(String tag, String msg, Throwable throwable)
  {
    if (QZLog.isDebugEnabled())
      QZLog.log("VIDEO_LOG/" + tag, 2, msg, throwable);
    return 0;
  }

  @Override
  public int warn(String tag, Throwable throwable)
  {
    // Only the throwable's message is passed on, so its stack trace does not reach the log.
    QZLog.warn("VIDEO_LOG/" + tag, throwable.getMessage());
    return 0;
  }

  @Override
  public int verbose(String tag, String msg)
  {
    // Both verbose overloads drop their output.
    return 0;
  }

  @Override
  public int verbose(String tag, String msg, Throwable throwable)
  {
    return 0;
  }

  @Override
  public int info(String tag, String msg)
  {
    QZLog.log("VIDEO_LOG/" + tag, 1, msg);
    return 0;
  }

  @Override
  public int info(String tag, String msg, Throwable throwable)
  {
    QZLog.log("VIDEO_LOG/" + tag, 1, msg, throwable);
    return 0;
  }

  @Override
  public int warn(String tag, String msg)
  {
    QZLog.warn("VIDEO_LOG/" + tag, msg);
    return 0;
  }

  @Override
  public int warn(String tag, String msg, Throwable throwable)
  {
    QZLog.warn("VIDEO_LOG/" + tag, msg, throwable);
    return 0;
  }

  @Override
  public int error(String tag, String msg)
  {
    QZLog.error("VIDEO_LOG/" + tag, msg);
    return 0;
  }

  @Override
  public int error(String tag, String msg, Throwable throwable)
  {
    QZLog.error("VIDEO_LOG/" + tag, msg, throwable);
    return 0;
  }
}
