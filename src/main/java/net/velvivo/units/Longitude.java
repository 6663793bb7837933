package net.velvivo.units;

import java.io.Serializable;
import java.util.Objects;

/**
 * Used to communicate geographic longitude between components and also to store it. More precise than double, would be
 * BigDecimal, but that is not easy to use, has rounding issues etc.
 */
public class Longitude extends Number implements Serializable {
  public static Longitude of(double value) {
    return new Longitude(value);
  }
  private final double value;

  private Longitude(double value) {
    // Inclusive bounds, so both -180 and 180 are accepted yet unequal; NaN passes as well.
    if (value < -180 || value > 180) throw new IllegalArgumentException("Illegal value for Longitude: "+ value);
    this.value = value;
  }

  @Override
  public String toString() {
    return value+"°";
  }

  @Override public int intValue(){ return (int) value; }
  @Override public long longValue(){ return (long) value; }
  @Override public float floatValue(){ return (float) value; }
  @Override public double doubleValue(){ return value; }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null || getClass() != other.getClass()) return false;
    Longitude longitude = (Longitude) other;
    return Double.compare(longitude.value, value) == 0;
  }

  public boolean equals(Longitude other, double delta) {
    if (this == other) return true;
    if (other == null) return false;
    // The difference is not wrapped at the ±180 meridian: 179.9 and -179.9 are 359.8 apart.
    return Math.abs(other.value - value) < delta;
  }

  @Override
  public int hashCode() {
    return Objects.hash(value);
  }
}
