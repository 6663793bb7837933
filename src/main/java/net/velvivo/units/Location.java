/*
 * Pairs a Latitude with a Longitude, each range-checked by its own factory, and converts between
 * that pair and a case-insensitive POINT text in which longitude comes first. The static factories
 * feed the private constructor, which rejects nulls. toString and toGoogleMaps list latitude
 * before longitude, while toPoint writes longitude first, matching the order ofPoint reads, so its
 * output parses back.
 */
package net.velvivo.units;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

import net.velvivo.base.UncheckedException;

/**
 * Used to communicate geographic location.
 */
public class Location implements Serializable {
  public static final Location BERLIN = of(52.520000,13.405000);
  public static final Location JAKARTA = of(-6.200000,106.816667);
  public static final Location TOKYO = of(35.683889,139.774444);
  public static final Location SYDNEY = of(-33.865000,151.209444);
  public static final Location RIO = of(-22.911366,-43.205916);

  /**
   * converts a POINT string and returns a Location object.
   * 'point(-62.3293 1.5119)' -&gt; west:62.3293, north:1.5119
   * '1.5119° N 62.3293° W' (remember as number stack)
   *            ^latitude    ^longitude
   */
  public static Location ofPoint(String point) {
    Objects.requireNonNull(point,"REQUIRE raw input to parse Location");
    if (point.isBlank()) {
      throw new IllegalArgumentException("Need not blank input string to parse Location");
    }


    String cleaned = point.strip();
    if (cleaned.toLowerCase().startsWith("point(") && cleaned.endsWith(")")) {
      // For 'point(-62.3293 1.5119)' the text after the six prefix chars, with ')' removed, is
      // '-62.3293 1.5119'.
      String loc = cleaned.substring(6).replace(")", "");
      // Splitting on a single space means two spaces between the numbers give three parts and fail
      // the check below; a non-numeric part throws NumberFormatException from parseDouble.
      String[] parts = loc.split(" ");
      if (parts.length != 2) {
        throw new IllegalArgumentException("Wrong location format: " + point);
      }
      // The first number is longitude and the second latitude, so the example gives latitude
      // 1.5119 and longitude -62.3293.
      return of(Double.parseDouble(parts[1]),Double.parseDouble(parts[0]));
    }
    throw new IllegalArgumentException("Wrong format for Point: " + point);
  }
  public static Location of(Latitude latitude, Longitude longitude) {
    return new Location(latitude, longitude);
  }
  public static Location of(double latitude, double longitude) {
    return new Location(Latitude.of(latitude),Longitude.of(longitude));
  }

  private final Latitude latitude;
  private final Longitude longitude;

  private Location(Latitude latitude, Longitude longitude) {
    this.latitude = Objects.requireNonNull(latitude,"REQUIRE latitude");
    this.longitude = Objects.requireNonNull(longitude,"REQUIRE longitude");
  }

  public Longitude getLongitude() {
    return longitude;
  }

  public Latitude getLatitude() {
    return latitude;
  }

  /**
   * @return a google maps link.
   */
  public URL toGoogleMaps() {
    try {
      // Latitude and longitude are joined by their toString forms, in that order, as the q
      // parameter.
      return new URL("https://maps.google.com/maps?q="+latitude+","+longitude+"&hl=en&t=m&z=11");
    } catch (MalformedURLException fail) {
      throw new UncheckedException("cant create google maps link from "+this, fail);
    }
  }

  @Override
  public String toString() {
    return latitude + "," +longitude;
  }

  public String toPoint() {
    return "Point("+longitude.doubleValue()+" " +latitude.doubleValue()+")";
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (other == null || getClass() != other.getClass()) return false;
    Location location = (Location) other;
    return longitude.equals(location.longitude) && latitude.equals(location.latitude);
  }

  public boolean equals(Location other, double delta) {
    if (this == other) return true;
    if (other == null) return false;
    // The same delta in degrees is applied to each axis separately, not to a distance between the
    // two points.
    return latitude.equals(other.latitude, delta) && longitude.equals(other.longitude, delta);
  }
  @Override
  public int hashCode() {
    return Objects.hash(longitude, latitude);
  }
}
