package startup;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Stand-in for the process-guard library that the app asks before its start-up work: it tells
 * whether this process is a secondary one (not the app's main process), where set-up is skipped.
 */
public class ProcessGuard {
    private final Application app;

    private ProcessGuard(Application app) {
        this.app = app;
    }

    public static ProcessGuard of(Application app) {
        return new ProcessGuard(app);
    }

    public boolean shouldSkipInit() {
        String name = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        } else {
            ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null && manager.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                    if (info.pid == Process.myPid()) {
                        name = info.processName;
                    }
                }
            }
        }
        return name != null && !name.equals(app.getPackageName());
    }
}
