package tasks;

/**
 * Holds the single shared instance, created when the class is first initialized.
 */
public final class LazyHolder {

  public static final LazyHolder INSTANCE = new LazyHolder();

  private LazyHolder() {
  }
}
