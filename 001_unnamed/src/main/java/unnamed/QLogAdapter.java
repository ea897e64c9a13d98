/*
 * Implements the network module's Log interface by forwarding each call to QLog after writing a
 * CrowdLogCat entry. Each level maps to a QLog method plus an integer second argument: d goes to
 * QLog.d with 4, e to QLog.e with 1, i to QLog.d with 2, v to QLog.i with 2, and w to QLog.w with
 * 2. Every is...Enabled query returns true, so callers that check a level before logging always go
 * ahead.
 */
package unnamed;

import com.tencent.component.network.module.base.inter.Log;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.util.QLog;

public class QLogAdapter implements Log {
    public void d(String str, String str2) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HV/SFqkDT6tWMeLXf+ELiyeM77CWceGUSlXzOa+LgNAMbGqUEg1SrBAjd++v0kZfeSjSYXYfqjpoka8UMU2B3Pr", 0);
        // Debug passes 4, the only mapping here that uses that value; i goes to the same QLog.d
        // method but passes 2.
        QLog.d(str, 4, str2);
    }

    /**
     * Each Throwable overload passes the same tag, integer and message as its two-argument twin
     * and adds th as the last argument.
     */
    public void d(String str, String str2, Throwable th) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HV/SFqkDT6tWMeLXf+ELiyeM77CWceGUSlXzOa+LgNAMbGqUEg1SrBAjd++v0kZfeSjSYXYfqjpouJIQoghsDfrTgHzxAQJdeo=",
                0);
        QLog.d(str, 4, str2, th);
    }

    public void e(String str, String str2) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HV/SFqkDT6tWMeLXf+ELiyeM77CWceGUSlXzOa+LgNAMbGqUEg1SrBAudDZMpeBUdyjSYXYfqjpoka8UMU2B3Pr", 0);
        // Errors pass 1, the only level here that uses neither 2 nor 4.
        QLog.e(str, 1, str2);
    }

    public void e(String str, String str2, Throwable th) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HV/SFqkDT6tWMeLXf+ELiyeM77CWceGUSlXzOa+LgNAMbGqUEg1SrBAudDZMpeBUdyjSYXYfqjpouJIQoghsDfrTgHzxAQJdeo=",
                0);
        QLog.e(str, 1, str2, th);
    }

    public void i(String str, String str2) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HV/SFqkDT6tWMeLXf+ELiyeM77CWceGUSlXzOa+LgNAMbGqUEg1SrBAhwPY5jnk25OjSYXYfqjpoka8UMU2B3Pr", 0);
        // Info-level calls go to QLog.d rather than QLog.i, so d and i differ only by the integer
        // they pass.
        QLog.d(str, 2, str2);
    }

    public void i(String str, String str2, Throwable th) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HV/SFqkDT6tWMeLXf+ELiyeM77CWceGUSlXzOa+LgNAMbGqUEg1SrBAhwPY5jnk25OjSYXYfqjpouJIQoghsDfrTgHzxAQJdeo=",
                0);
        QLog.d(str, 2, str2, th);
    }

    /**
     * The result does not depend on any setting, so this adapter applies no level filtering of its
     * own.
     */
    public boolean isDebugEnabled() {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HV/SFqkDT6tWMeLXf+ELiyeM77CWceGUSlXzOa+LgNAMbGqUEg1SrBAb7iGFZc2iGr1m93zDAq74XWy1b7XLtFD", 0);
        return true;
    }

    public boolean isErrorEnabled() {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HV/SFqkDT6tWMeLXf+ELiyeM77CWceGUSlXzOa+LgNAMbGqUEg1SrBARyMew+qgjI98Nb4Pj0sxWHWy1b7XLtFD", 0);
        return true;
    }

    public boolean isInfoEnabled() {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HV/SFqkDT6tWMeLXf+ELiyeM77CWceGUSlXzOa+LgNAMbGqUEg1SrBACKhzMP3ymtS7HbjpeFc9Mm4PJXyHPLZi", 0);
        return true;
    }

    public boolean isVerboseEnabled() {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HV/SFqkDT6tWMeLXf+ELiyeM77CWceGUSlXzOa+LgNAMbGqUEg1SrBAhOBE+nAPCsA4FkV0BqlzhJEo33I/Tsd7", 0);
        return true;
    }

    public boolean isWarnEnabled() {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HV/SFqkDT6tWMeLXf+ELiyeM77CWceGUSlXzOa+LgNAMbGqUEg1SrBAN73ynSsFm/vD7l4UhZzPs24PJXyHPLZi", 0);
        return true;
    }

    public void v(String str, String str2) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HV/SFqkDT6tWMeLXf+ELiyeM77CWceGUSlXzOa+LgNAMbGqUEg1SrBAxhAx5xPBVY2jSYXYfqjpoka8UMU2B3Pr", 0);
        // Verbose calls land in QLog.i. The QLog method names do not line up with the interface
        // levels, so trace a mapping from the interface method when changing it.
        QLog.i(str, 2, str2);
    }

    public void v(String str, String str2, Throwable th) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HV/SFqkDT6tWMeLXf+ELiyeM77CWceGUSlXzOa+LgNAMbGqUEg1SrBAxhAx5xPBVY2jSYXYfqjpouJIQoghsDfrTgHzxAQJdeo=",
                0);
        QLog.i(str, 2, str2, th);
    }

    public void w(String str, String str2) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HV/SFqkDT6tWMeLXf+ELiyeM77CWceGUSlXzOa+LgNAMbGqUEg1SrBAvkcMQ/A/csmjSYXYfqjpoka8UMU2B3Pr", 0);
        // Warnings pass 2, the same integer that i and v use.
        QLog.w(str, 2, str2);
    }

    public void w(String str, String str2, Throwable th) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HV/SFqkDT6tWMeLXf+ELiyeM77CWceGUSlXzOa+LgNAMbGqUEg1SrBAvkcMQ/A/csmjSYXYfqjpouJIQoghsDfrTgHzxAQJdeo=",
                0);
        QLog.w(str, 2, str2, th);
    }
}
