/*
 * Checks TimeTaker's split timing and its text report in default and chosen units, plus the errors
 * for using it too early or too late.
 */
package net.velvivo.units;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class TimeTakerTest {

  @Test
  void splitsAndReport() {
    // The taker is built with 3, and three splits are taken in all: two named ones, then takeLast.
    TimeTaker taker = new TimeTaker("load", 3);
    taker.takeSplit("read");
    taker.takeSplit(new StringBuilder("parse"));
    assertSame(taker, taker.takeLast());
    assertTrue(taker.isFinished());
    assertEquals(3, taker.getSplitCount());
    // Split indexes start at 1, and the total equals the sum of all splits.
    assertEquals(taker.getNanosTotal(),
      taker.getNanosOfSplit(1) + taker.getNanosOfSplit(2) + taker.getNanosOfSplit(3));

    String report = taker.toString();
    assertTrue(report.startsWith("TimeTaker 'load' with 3 splits:\n"), report);
    // The unnamed last split is reported as 'split 3'.
    assertTrue(report.matches("(?s).*\\n  .{8}   .{8}   +\\d+%  read\\n.*  parse\\n.*  split 3"), report);
    String inMillis = taker.toString(TimeUnit.MILLISECONDS);
    assertTrue(inMillis.matches("TimeTaker 'load' with 3 splits:(\\n  .{5} ms   .{5} ms   +\\d+%  [a-z 0-9]+){3}"), inMillis);
  }

  @Test
  void singleSplitReport() {
    String report = new TimeTaker("one", 1).takeLast("done").toString(TimeUnit.SECONDS);
    assertTrue(report.matches("TimeTaker 'one' 0\\.\\d{3} s  done"), report);
  }

  @Test
  void finishedAndNotFinishedChecks() {
    TimeTaker running = new TimeTaker("run");
    running.takeSplit();
    assertThrows(IllegalStateException.class, running::getNanosTotal);
    assertTrue(running.toString().endsWith(" RUNNING!"));
    running.takeLast("end");
    assertThrows(IllegalStateException.class, () -> running.takeSplit("late"));
    // Only two splits exist, so index 3 is out of range.
    assertThrows(IndexOutOfBoundsException.class, () -> running.getNanosOfSplit(3));
  }
}
