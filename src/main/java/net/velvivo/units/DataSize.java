package net.velvivo.units;

import java.io.Serializable;

/**
 * Used to communicate an amount of memory or storage, counted in bytes, between components.
 */
public class DataSize extends Number implements Serializable {
  public static DataSize of(long bytes) {
    return new DataSize(bytes);
  }
  private final long bytes;

  private DataSize(long bytes) {
    this.bytes = bytes;
  }

  @Override
  public String toString() {
    // No unit scaling: 1024 prints as "1024B".
    return bytes+"B";
  }

  /**
   * Keeps only the low 32 bits, as a long-to-int cast does, so 3 GiB comes out negative.
   */
  @Override public int intValue(){ return (int) bytes; }
  @Override public long longValue(){ return bytes; }
  @Override public float floatValue(){ return bytes; }
  @Override public double doubleValue(){ return bytes; }
}
