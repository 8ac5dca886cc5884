package app.net.http;

public abstract class NamedRunnable implements Runnable {
  protected final String taskName;

  public NamedRunnable(String taskName, Object ... taskDetails) {
    this.taskName = FormatUtil.format(taskName, taskDetails);
  }

  /**
   * Final so no subclass can skip restoring the thread's previous name; the finally block restores
   * it even when execute throws.
   */
  @Override public final void run() {
    String oldTaskName = Thread.currentThread().getName();
    Thread.currentThread().setName(taskName);
    try {
      execute();
    } finally {
      Thread.currentThread().setName(oldTaskName);
    }
  }

  protected abstract void execute();
}
