package app.identity;

import com.google.firebase.installations.g_2;

import j6.i_2;

public interface IdSource {

    /**
     * Returns the id wrapped in i_2 rather than as a plain String.
     */
    i_2<String> getId();

    /**
     * forceRefresh is passed straight to the implementation, which decides what refreshing means.
     */
    i_2<g_2> getAuthToken(boolean forceRefresh);
}
