/*
 * Background thread that waits 900 ms and then kills its own process by pid. If the wait is
 * interrupted, only the stack trace is printed and the kill happens at once.
 */
package unnamed;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

class ProcessKillThread extends Thread {
    final PictureManagerExitListener owner;
    ProcessKillThread(PictureManagerExitListener s) {owner=s;}

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVgCp+3knaD6y3wJQYdWKPR0X4QHQkI0cmUzb35/frPMXEXAIejZE47Ai1JzEcauNKfTfSAxFTAKdBm4URGj+/ilc7Cn5ofUpUGRwmSI8/BFw==",0);

        try{
            Thread.sleep(900L);
        }catch(InterruptedException e){
            e.printStackTrace();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
