package app.auth;

import com.google.android.gms.tasks.Task;

/**
 * Provider for the current token and listening to changes to it
 */
public interface TokenProvider {

    /**
     * Listener that can be registered through {@link #addListener}.
     */
    interface TokenListener {
    }

    String getUserId();

    /**
     * The token is delivered through a pending task rather than returned directly.
     */
    Task<String> getTokenStream();

    /**
     * Add a listener
     *
     * @param listener The listener to add
     */
    void addListener(TokenListener listener);

}
