package net.velvivo.base;

/**
 * Thrown when a value or a resource does not meet what the caller requires of it.
 */
public class RequirementException extends VelvivoException {
  /**
   * Unchecked through VelvivoException, so callers need not declare it.
   */
  public RequirementException(final String msg) {
    super(msg);
  }
}
