package app.identity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

public interface IdSource {

    /**
     * Returns the id wrapped in Task rather than as a plain String.
     */
    Task<String> getId();

    /**
     * forceRefresh is passed straight to the implementation, which decides what refreshing means.
     */
    Task<InstallationTokenResult> getAuthToken(boolean forceRefresh);
}
