/*
 * Captures the current logcat text, writes it to a log file, and packs that file into a new
 * archive named with a Monitor_logcat_ prefix plus the formatted current time. It then deletes the
 * unpacked file and queues the archive for upload, and each step runs only if the one before
 * succeeded.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.performancemonitor.MonitorManager;
import com.tencent.component.performancemonitor.PerformanceMonitorEnv;
import com.tencent.component.performancemonitor.log.WriteLogFile;
import com.tencent.component.performancemonitor.logcat.LogcatGetter;

import java.io.File;

import mqq.app.MobileQQ;

public class MonitorLogcatUploader implements Runnable
{
	final MonitorManager manager;
	
	public MonitorLogcatUploader(MonitorManager manager)
	{
		this.manager = manager;
		// dalvik pre-verification workaround
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
	}
	
	@Override
	public void run()
	{
		String logcat = LogcatGetter.getLogcat();
		
		// Null or empty logcat ends the run without creating any file.
		if(logcat != null && logcat.length() > 0)
		{
			String path = WriteLogFile.writeLogcatLog(logcat);
			
			File logFile = new File(path);
			
			if(logFile.exists())
			{
				File file = WriteLogFile.getLogFile("Monitor_logcat_" + MonitorManager.getDateFormat().format(Long.valueOf(System.currentTimeMillis())));
				
				// If packing fails, the written log file is kept and nothing is uploaded.
				if(PerformanceMonitorEnv.getInstance().packFiles(new File[] { logFile }, file))
				{
					logFile.delete();
					
					if(file.exists())
					{
						MonitorManager.postUpload(file);
					}
				}
			}
		}
	}
}
