package unnamed;

/**
 * One transfer seen by SpeedMonitor: its size and its start and end times in milliseconds.
 */
public class SpeedSample {
    public long bytes;
    public long start;
    public long end;
}
