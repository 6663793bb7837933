/*
 * Records System.nanoTime stamps into a fixed array whose slot 0 is the construction time, then
 * reports per-split and cumulative nanos, durations and percentages. Splits are taken with
 * takeSplit until takeLast marks the taker finished; after that no split may be added, while
 * cumulative totals and percentages need the finished state. toString renders a report, either the
 * running time so far or one line per split, with the unit picked per value or fixed by the
 * caller.
 */
package net.velvivo.units;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * Use when you want to measure some times within your program and internal code execution steps.
 * You create this object with CTR TimeTaker(String name, optional int maxSplits) and let the clock tick
 * with <code>takeSplit()</code> and finally <code>takeLast()</code>.
 */
public final class TimeTaker {
  public static final int MAX_SPLITS_DEFAULT = 16;
  private final String name;
  private int splitCount = 0;
  private final long[] splits;
  private final CharSequence[] messages;
  boolean finished = false;
  /**
   * Shared between the toString methods and format: null lets format pick a unit for each value
   * separately.
   */
  private TimeUnit unit;
  
  public TimeTaker(String name) {
    this(name, MAX_SPLITS_DEFAULT);
  }
  public TimeTaker(String name, int maxSplits) {
    this.name = name;
    // Slot 0 holds the start time, so maxSplits splits fit in slots 1 to maxSplits; the next
    // throws ArrayIndexOutOfBoundsException.
    this.splits = new long[maxSplits + 1];
    this.messages = new CharSequence[maxSplits + 1];
    this.splits[0] = System.nanoTime();
  }
  
  public final void takeSplit(CharSequence msg) {
    ensureNotFinished();
    // Pre-increment keeps slot 0 for the start, so the first split lands in slot 1 and splitCount
    // equals the number of splits taken.
    splits[++splitCount] = System.nanoTime();
    messages[splitCount] = msg;
  }

  public final void takeSplit() {
    ensureNotFinished();
    splits[++splitCount] = System.nanoTime();
  }

  public final TimeTaker takeLast(CharSequence msg) {
    takeSplit(msg);
    finished = true;
    return this;
  }

  public final TimeTaker takeLast() {
    takeSplit();
    finished = true;
    return this;
  }

  @Override public String toString() {
    unit = null;
    return createInfo();
  }

  public String toString(TimeUnit unit) {
    this.unit = unit;
    return createInfo();
  }

  public final boolean isFinished() {
    return finished;
  }

  public String getName() {
    return name;
  }

  /** @return splitCount, when finished=false this changes with every split you take */
  public int getSplitCount() {
    return splitCount;
  }

  public final double getPercentageOfSplit(int split) {
    // Relative to the finished total: splits at 100 and 400 nanos after start give split 2 300
    // nanos, which is 75 percent.
    return getNanosOfSplit(split) * 100.0 / getNanosTotal();
  }
  
  public final long getNanosOfSplit(int split) {
    // Valid splits run from 1 to splitCount; each result is the gap to the previous stamp, which
    // for split 1 is the start.
    ensureIndexRange(split);
    return splits[split]-splits[split-1];
  }

  public final Duration getDurationOfSplit(int split) {
    return Duration.ofNanos(getNanosOfSplit(split));
  }

  public final long getNanosTotal(int split) {
    ensureIndexRange(split);
    // Unlike getNanosOfSplit, totals throw IllegalStateException until takeLast has run.
    ensureFinished();
    return splits[split]-splits[0];
  }


  public final Duration getDurationTotal(int split) {
    return Duration.ofNanos(getNanosTotal(split));
  }

  public final long getNanosTotal() {
    return getNanosTotal(splitCount);
  }

  public final Duration getDurationTotal() {
    return Duration.ofNanos(getNanosTotal());
  }

  private void ensureFinished() {
    if (!finished) throw new IllegalStateException("TimeTaker '" +name+"' is NOT finished yet!");
  }

  private void ensureNotFinished() {
    if (finished) throw new IllegalStateException("TimeTaker '" +name+"' is already finished");
  }
  
  private void ensureIndexRange(int split) {
    if (split > splitCount) throw new IndexOutOfBoundsException();
  }


  private String format(long nanos) {
    if (unit == null) {
      return KafuDuration.format8Chars(nanos);
    }
    return KafuDuration.format8Chars(nanos, unit);
  }

  private String createInfo() {
    StringBuilder sb = new StringBuilder("TimeTaker '").append(name).append("' ");
    if (!isFinished()) {
      sb
      .append(format(System.nanoTime() - splits[0]))
      .append(" RUNNING!");
    } else {
      // A finished taker has at least one split, because takeLast takes one; with exactly one the
      // report is a single total plus its message.
      if (splitCount == 1) {
        sb.append(format(getNanosTotal()));
        if (messages[1] != null) sb.append(' ').append(messages[1]);
      } else {
        sb.append("with ").append(splitCount).append(" splits:");
        for (int idx = 1; idx <= splitCount; idx++) {
          // Each line shows the cumulative time, the split's own time and its percentage of the
          // total.
          sb.append(String.format("\n  %s   %s   %2.0f%%",
            format(getNanosTotal(idx)),
            format(getNanosOfSplit(idx)),
            getPercentageOfSplit(idx)
          ));
          if (messages[idx] == null) sb.append("  split ").append(idx);
          else sb.append("  ").append(messages[idx]);
        }
      }
    }
    
    return sb.toString();
  }
  
}
