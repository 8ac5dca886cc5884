package playcore;

import android.content.Context;

/** Stand-in for Play Core's context helper: services are built on the application context. */
public class ContextHelper {

    public static Context adapt(Context context) {
        Context applicationContext = context.getApplicationContext();
        return applicationContext != null ? applicationContext : context;
    }
}
