/*
 * Checks Latitude and Longitude bounds, reading and writing the longitude-first point text, the
 * map link, and axis-wise equality with a tolerance.
 */
package net.velvivo.units;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LocationTest {

  @Test
  void boundsAreInclusive() {
    assertEquals("90.0°", Latitude.of(90).toString());
    assertEquals(-180, Longitude.of(-180).intValue());
    assertThrows(IllegalArgumentException.class, () -> Latitude.of(90.01));
    assertThrows(IllegalArgumentException.class, () -> Latitude.of(-90.01));
    assertThrows(IllegalArgumentException.class, () -> Longitude.of(180.01));
    assertThrows(IllegalArgumentException.class, () -> Longitude.of(-180.01));
  }

  @Test
  void ofPointReadsLongitudeFirst() {
    // Surrounding spaces are trimmed, and the text gives longitude, then latitude.
    Location berlin = Location.ofPoint(" POINT(13.405 52.52) ");
    assertEquals(Location.BERLIN, berlin);
    assertEquals(52.52, berlin.getLatitude().doubleValue());
    assertEquals(Location.TOKYO, Location.ofPoint(Location.TOKYO.toPoint()));
    // toPoint writes 'Point' in mixed case with six decimals.
    assertEquals("Point(-43.205916 -22.911366)", Location.RIO.toPoint());
  }

  @Test
  void ofPointRejectsWrongFormats() {
    assertThrows(NullPointerException.class, () -> Location.ofPoint(null));
    assertThrows(IllegalArgumentException.class, () -> Location.ofPoint("  "));
    assertThrows(IllegalArgumentException.class, () -> Location.ofPoint("13.405 52.52"));
    assertThrows(IllegalArgumentException.class, () -> Location.ofPoint("point(13.405 52.52"));
    assertThrows(IllegalArgumentException.class, () -> Location.ofPoint("point(13.405  52.52)"));
    // Words in place of numbers fail with NumberFormatException, the more specific subtype.
    assertThrows(NumberFormatException.class, () -> Location.ofPoint("point(east north)"));
    // 200 is outside the longitude range, so the parsed point is rejected.
    assertThrows(IllegalArgumentException.class, () -> Location.ofPoint("point(200 10)"));
  }

  @Test
  void googleMapsLink() {
    assertEquals("https://maps.google.com/maps?q=52.52°,13.405°&hl=en&t=m&z=11",
      Location.BERLIN.toGoogleMaps().toString());
  }

  @Test
  void equalsWithDeltaPerAxis() {
    // Location.of takes latitude first; this point is 0.0001 off on each axis.
    Location near = Location.of(52.5201, 13.4049);
    assertTrue(Location.BERLIN.equals(near, 0.001));
    assertFalse(Location.BERLIN.equals(near, 0.00001));
    assertFalse(Location.BERLIN.equals(Location.of(52.52, 13.5), 0.001));
    // Plain equals allows no tolerance.
    assertFalse(Location.BERLIN.equals(near));
    // A null other location gives false rather than an exception.
    assertFalse(Location.BERLIN.equals(null, 1));
  }
}
