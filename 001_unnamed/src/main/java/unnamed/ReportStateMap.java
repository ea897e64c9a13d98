/*
 * Builds a table, indexed by ReportState ordinal, that gives each of five states a fixed number
 * from 1 to 5 for switch statements.
 */
package unnamed;

import com.tencent.mobileqq.qzoneplayer.report.ReportState;

// Maps ReportState ordinals to switch case labels.
public class ReportStateMap
{
  /**
   * The array is sized from values() when the class loads. Any ordinal not assigned below keeps 0,
   * which matches no state.
   */
  public static final int[] $SwitchMap$com$tencent$mobileqq$qzoneplayer$report$ReportState = new int[ReportState.values().length];

  static
  {
    // Each assignment is guarded on its own. A state missing from the loaded enum then throws
    // NoSuchFieldError for that entry alone instead of failing class initialization.
    try {
      $SwitchMap$com$tencent$mobileqq$qzoneplayer$report$ReportState[ReportState.REPORT_STATE_NONE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$tencent$mobileqq$qzoneplayer$report$ReportState[ReportState.REPORT_STATE_PREPARED.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$tencent$mobileqq$qzoneplayer$report$ReportState[ReportState.REPORT_STATE_MODIFIED.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$tencent$mobileqq$qzoneplayer$report$ReportState[ReportState.REPORT_STATE_REPORTED.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$tencent$mobileqq$qzoneplayer$report$ReportState[ReportState.REPORT_STATE_ERROR.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
  }
}
