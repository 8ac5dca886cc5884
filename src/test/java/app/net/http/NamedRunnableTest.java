/*
 * Checks that NamedRunnable renames the running thread from a format string and its arguments only
 * while execute runs. The caller's name must come back afterwards, even when execute throws. Also
 * checks that VersionInfo.userAgent returns the expected string.
 */
package app.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class NamedRunnableTest {

    @Test
    public void namesThreadWhileRunningAndRestoresIt() {
        Thread.currentThread().setName("caller");
        String[] seen = new String[1];
        // Formatting "task %s-%d" with "sync" and 7 gives "task sync-7".
        new NamedRunnable("task %s-%d", "sync", 7) {
            @Override protected void execute() {
                seen[0] = Thread.currentThread().getName();
            }
        }.run();
        assertEquals("task sync-7", seen[0]);
        assertEquals("caller", Thread.currentThread().getName());

        NamedRunnable failing = new NamedRunnable("failing") {
            @Override protected void execute() {
                throw new IllegalStateException();
            }
        };
        assertThrows(IllegalStateException.class, failing::run);
        assertEquals("caller", Thread.currentThread().getName());
    }

    @Test
    public void userAgentNamesTheOkHttpVersion() {
        assertEquals("okhttp/3.10.0", VersionInfo.userAgent());
    }
}
