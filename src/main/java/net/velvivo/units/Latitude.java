/*
 * Holds one latitude in degrees as an immutable Number, rejecting values outside -90 to +90 at
 * construction, so every instance, the named circles and poles included, is in range. It compares
 * either exactly through Double.compare or within a tolerance, and prints with a degree sign.
 */
package net.velvivo.units;

import java.io.Serializable;
import java.util.Objects;

/**
 * Used to communicate geographic latitude between components and also to store it. More precise than double, would be
 * BigDecimal, but that is not easy to use, has rounding issues etc.
 */
public class Latitude extends Number implements Serializable {

  public static Latitude of(double value) {
    return new Latitude(value);
  }

  @SuppressWarnings("SpellCheckingInspection")
  public static final Latitude NORTH_POLE = new Latitude(+90.0);
  public static final Latitude ARCTIC_CIRCLE = new Latitude(+66.57);
  public static final Latitude TROPIC_OF_CANCER = new Latitude(+23.43);
  @SuppressWarnings("SpellCheckingInspection")
  public static final Latitude TROPIC_OF_CAPRICORN = new Latitude(-23.43);
  public static final Latitude ANTARCTIC_CIRCLE = new Latitude(-66.57);
  public static final Latitude SOUTH_POLE = new Latitude(-90.0);

  private final double value;

  private Latitude(double value) {
    // Both bounds are inclusive, so the poles at exactly +90 and -90 are accepted.
    if (value < -90 || value > 90) throw new IllegalArgumentException("Illegal value for Latitude: "+ value);
    this.value = value;
  }

  @Override
  public String toString() {
    return value+"°";
  }

  /**
   * The integral views truncate toward zero, so -23.43 yields -23.
   */
  @Override public int intValue(){ return (int) value; }
  @Override public long longValue(){ return (long) value; }
  @Override public float floatValue(){ return (float) value; }
  @Override public double doubleValue(){ return value; }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null || getClass() != other.getClass()) return false;
    Latitude latitude = (Latitude) other;
    return Double.compare(latitude.value, value) == 0;
  }

  public boolean equals(Latitude other, double delta) {
    if (this == other) return true;
    if (other == null) return false;
    // The difference must be strictly below delta: 10.0 and 10.5 with delta 0.5 are not equal.
    return Math.abs(other.value - value) < delta;
  }

  @Override
  public int hashCode() {
    return Objects.hash(value);
  }
}
