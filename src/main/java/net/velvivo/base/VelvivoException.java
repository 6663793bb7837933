package net.velvivo.base;

/**
 * Unchecked base of the library's exceptions.
 */
public class VelvivoException extends RuntimeException {
  public VelvivoException(final String msg) {
    super(msg);
  }
  /**
   * Keeps the cause so the failure underneath stays in the stack trace.
   */
  public VelvivoException(final String msg, final Throwable cause) {
    super(msg, cause);
  }
}
