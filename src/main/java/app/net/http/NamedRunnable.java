/*
 * Runs a task under a formatted thread name and restores the previous name afterwards; subclasses
 * put the work in execute.
 */
package app.net.http;

import okhttp3.internal.Util;

public abstract class NamedRunnable implements Runnable {
  protected final String taskName;

  public NamedRunnable(String taskName, Object ... taskDetails) {
    this.taskName = Util.format(taskName, taskDetails);
  }

  @Override public final void run() {
    String oldTaskName = Thread.currentThread().getName();
    Thread.currentThread().setName(taskName);
    try {
      execute();
    } finally {
      // Sits in finally, so even a thrown exception leaves the thread with its old name.
      Thread.currentThread().setName(oldTaskName);
    }
  }

  protected abstract void execute();
}
