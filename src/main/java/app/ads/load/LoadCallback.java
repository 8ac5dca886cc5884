/*
 * Callback with one method taking a result code and a message as strings.
 */
package app.ads.load;

public interface LoadCallback {
     void onResult(String code, String message);
    }
