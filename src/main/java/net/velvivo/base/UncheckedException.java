package net.velvivo.base;

/**
 * Converts a checked Exception that you <I><B>know</B></I> can't occur because of some other (invisible)
 * reason into a RuntimeException.
 * Never catch an UncheckedException, <b>ever!</b> - <I>unless you want to do some specific checks
 * on the cause of the UncheckedException</I>. An UncheckedException should be caught only in the thread group handler
 * i.e. in the outer-most part of your application. Otherwise, it is just returned to caller/logged/alerted/shown to user.
 */
public class UncheckedException extends VelvivoException {
  public UncheckedException(final Throwable cause) {
    // Reads cause.getClass(), so a null cause throws NullPointerException; the message names only
    // the cause's class, its text stays in getCause().
    super("Wrapping "+cause.getClass().getName(), cause);
  }
  public UncheckedException(final String msg, final Throwable cause) {
    super(msg, cause);
  }
}
