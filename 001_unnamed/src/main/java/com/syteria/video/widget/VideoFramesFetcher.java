/*
 * Queues frame-extraction requests for a video and returns frames that a FrameAdapter already
 * holds. start stores the interval, count and adapter, builds a priority queue, a map keyed by
 * time and a single-thread executor running FetchLoopTask; the static accessors hand these fields
 * to that task and to FrameTask. fetchFrameByIndex and fetchFramesByRange turn indices into times,
 * then either return a held frame or enqueue a FrameTask. start must run before any fetch, since
 * fetchFrameByIndex reads frameAdapter; stop clears and drops the queue and map.
 */
package com.syteria.video.widget;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;

import mqq.app.MobileQQ;

import unnamed.FetchLoopTask;
import unnamed.FrameTask;

public class VideoFramesFetcher
  implements OnFetchFrameListener
{
  protected static final String TAG = "VideoFramesFetcher";
  /**
   * Static, so every instance draws sequence numbers from this one counter, and stop on any
   * instance resets it to 0 for all of them.
   */
  private static long frameCounter = 0L;
  private FrameAdapter frameAdapter;
  private int frameCount;
  private int frameInterval = 1000;
  /**
   * Volatile so that the loop task, which reads it through isStopped on the executor thread, sees
   * a stop made from another thread.
   */
  private volatile boolean stopped;
  private volatile int status = 1;
  private BlockingQueue taskQueue;
  private ConcurrentHashMap taskMap;
  private ExecutorService executor;
  
  public VideoFramesFetcher()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public static int getFrameCount(VideoFramesFetcher fetcher)
  {
    return fetcher.frameCount;
  }
  
  public static FrameAdapter getFrameAdapter(VideoFramesFetcher fetcher)
  {
    return fetcher.frameAdapter;
  }
  
  public static BlockingQueue getTaskQueue(VideoFramesFetcher fetcher)
  {
    return fetcher.taskQueue;
  }
  
  public static ConcurrentHashMap getTaskMap(VideoFramesFetcher fetcher)
  {
    return fetcher.taskMap;
  }
  
  public static boolean isStopped(VideoFramesFetcher fetcher)
  {
    return fetcher.stopped;
  }
  
  public static int getFrameInterval(VideoFramesFetcher fetcher)
  {
    return fetcher.frameInterval;
  }
  
  // Always returns null; the request is only queued or reprioritized.
  private FramesProcessor.Frame fetchFrame(final int timeUs)
  {
    if (!isReady())
    {
      if (QZLog.isLoggable()) {
        QZLog.log("VideoFramesFetcher", 2, "FetchFrameAtTime fail, status=" + this.status);
      }
      return null;
    }
    try
    {
      // A time that is already in the map is not queued twice; its task only gets a fresh sequence
      // number from frameCounter.
      if (this.taskMap.containsKey(Integer.valueOf(timeUs))) {
        FrameTask task = (FrameTask)this.taskMap.get(Integer.valueOf(timeUs));
        task.sequence = frameCounter++;
        return null;
      }
      // Each task covers one interval: with frameInterval 1000 and timeUs 3000, the task spans
      // 3000 to 4000.
      FrameTask task = new FrameTask(this, frameCounter++, timeUs, timeUs + this.frameInterval);
      if (this.taskQueue != null) {
        this.taskQueue.offer(task);
      }
      
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  @Override
  public int start(int frameInterval, int frameCount, FrameAdapter frameAdapter)
  {
    this.frameInterval = frameInterval;
    this.frameCount = frameCount;
    this.frameAdapter = frameAdapter;
    this.taskQueue = new PriorityBlockingQueue();
    this.taskMap = new ConcurrentHashMap();
    this.executor = Executors.newSingleThreadExecutor();
    this.executor.submit(new FetchLoopTask(this));
    return 0;
  }
  
  @Override
  public void stop()
  {
    this.status = 1;
    this.stopped = true;
    if (this.taskQueue != null)
    {
      this.taskQueue.clear();
      this.taskQueue = null;
    }
    if (this.taskMap != null)
    {
      this.taskMap.clear();
      this.taskMap = null;
    }
    if (this.executor != null) {
      this.executor.shutdownNow();
    }
    frameCounter = 0L;
  }
  
  @Override
  public boolean isReady()
  {
    return true;
  }
  
  @Override
  public void fetchFramesByRange(int startIndex, int endIndex)
  {
    if ((!isReady()) || (startIndex < 0) || (endIndex < 0))
    {
      if (QZLog.isLoggable()) {
        QZLog.log("VideoFramesFetcher", 2, "fetchFrameByIndex2 fail, status=" + this.status);
      }
    }
    else {
      // endIndex is exclusive and indices are requested from highest to lowest: the range 3 to 6
      // asks for 5, then 4, then 3.
      for (int i = endIndex - 1; i >= startIndex; i--) {
        fetchFrameByIndex(i);
      }
    }
  }
  
  @Override
  public FramesProcessor.Frame fetchFrameByIndex(int index)
  {
    if ((!isReady()) || (index < 0))
    {
      if (QZLog.isLoggable()) {
        QZLog.log("VideoFramesFetcher", 2, "fetchFrameByIndex1 fail, status=" + this.status);
      }
      return null;
    }
    // A frame the adapter already holds is returned at once; otherwise the call only queues work
    // and returns null.
    if (this.frameAdapter.hasFrame(index)) {
      return this.frameAdapter.getFrame(index);
    }
    // Index maps linearly to time: index 3 with frameInterval 1000 gives 3000.
    int timeUs = this.frameInterval * index;
    return fetchFrame(timeUs);
  }
}
