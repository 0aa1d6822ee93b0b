package callbacks;

/**
 * Marker for classes that receive values through a callback; it declares no method of its own.
 */
public interface ValueCallback {
}
