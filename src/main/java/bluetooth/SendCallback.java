package bluetooth;

/**
 * Per-send callback of StreamConnection.send. The outcome of every send reaches the
 * ConnectionListener through the manager, so callers pass null.
 */
public interface SendCallback {
}
