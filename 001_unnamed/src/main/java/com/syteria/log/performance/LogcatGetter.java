/*
 * Runs the logcat command once, reads all it prints into one string with CRLF after each line, and
 * returns that text; a failure while starting or reading gives an empty string instead.
 */
package com.syteria.log.performance;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class LogcatGetter
{
    public static String readLogcat() {
        Process process = null;
        BufferedReader reader = null;
        String logcat = "";
        StringBuilder sb = new StringBuilder();
        try {
            // -d dumps the current log and exits, so the read loop can end
            process = Runtime.getRuntime().exec("logcat -d -v time");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line = "";
            while ((line = reader.readLine()) != null) {
                // Every line, the last included, ends with CRLF, so the text ends with a line
                // break.
                sb.append(line).append("\r\n");
            }
            // logcat is set only after the loop ends, so output read before an exception is
            // dropped and "" is returned.
            logcat = sb.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (process != null) {
                    process.destroy();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return logcat;
    }
}
