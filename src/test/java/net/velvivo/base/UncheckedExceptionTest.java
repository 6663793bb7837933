/*
 * Checks that UncheckedException wraps a checked exception and keeps it as the cause, with or
 * without a message.
 */
package net.velvivo.base;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class UncheckedExceptionTest {

  @Test
  void wrapsCheckedExceptionAsRuntimeException() {
    IOException cause = new IOException("disk gone");
    RuntimeException wrapped = new UncheckedException(cause);
    // With no message given, the message is 'Wrapping ' followed by the cause's full class name.
    assertEquals("Wrapping java.io.IOException", wrapped.getMessage());
    assertSame(cause, wrapped.getCause());

    UncheckedException withMessage = new UncheckedException("reading config", cause);
    assertEquals("reading config", withMessage.getMessage());
    assertSame(cause, withMessage.getCause());
  }
}
