package tasks;

public final class NoOpTask implements Runnable {

  /**
   * The task holds no state, so one shared instance serves every caller.
   */
  public static final NoOpTask INSTANCE = new NoOpTask();

  @Override
  public final void run() {
    // Reading the field makes sure LazyHolder is initialized.
    LazyHolder instance = LazyHolder.INSTANCE;
  }
}
