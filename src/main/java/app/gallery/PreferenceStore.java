/*
 * Wraps one private SharedPreferences file: reads go straight through, and each put opens an
 * editor if none is pending, writes the value, then commits it synchronously.
 */
package app.gallery;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    /**
     * When true, ensureEditor opens no editor and commitPending does not commit.
     */
    private boolean batching = false;

    public PreferenceStore(Context context) {
        this.prefs = context.getSharedPreferences("com.droid.tech.employeemanager_preferences", Context.MODE_PRIVATE);
    }

    private void commitPending() {
        if (!batching && editor != null) {
            // commit writes to disk on the calling thread before returning; its success result is
            // not used.
            this.editor.commit();
            // Clearing the editor makes the next put open a fresh one.
            editor = null;
        }
    }

    private void ensureEditor() {
        if (!batching && editor == null) {
            editor = prefs.edit();
        }
    }


    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        ensureEditor();
        this.editor.putInt(key, value);
        commitPending();
    }

    public void putString(String key, String value) {
        ensureEditor();
        this.editor.putString(key, value);
        commitPending();
    }

    public void putBoolean(String key, boolean value) {
        ensureEditor();
        this.editor.putBoolean(key, value);
        commitPending();
    }
}
