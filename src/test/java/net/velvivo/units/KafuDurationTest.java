/*
 * Checks KafuDuration's formatting and conversion of durations: adaptive units that step from
 * nanoseconds up to years, locale-worded day forms, eight-character fixed-width texts, saturating
 * conversions to long, sleeping and the positive check. Several cases sit right at a unit step, so
 * a changed threshold shows up.
 */
package net.velvivo.units;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.time.Instant;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.velvivo.base.RequirementException;

import org.junit.jupiter.api.Test;

class KafuDurationTest {
  /**
   * One day, two hours, three minutes and four seconds, so each field of the usual form has a
   * distinct value.
   */
  private static final Duration D1_2_03_04 = Duration.ofDays(1).plusHours(2).plusMinutes(3).plusSeconds(4);

  @Test
  void adaptUnitsStepsThroughUnits() {
    assertEquals("0ns", KafuDuration.adaptUnits(Duration.ZERO));
    assertEquals("200ns", KafuDuration.adaptUnits(Duration.ofNanos(200)));
    // 9999 ms stays in milliseconds; 12345 ms is past the step and is shown as seconds with two
    // decimals.
    assertEquals("9999ms", KafuDuration.adaptUnits(Duration.ofMillis(9999)));
    assertEquals("12.34s", KafuDuration.adaptUnits(Duration.ofMillis(12345)));
    // 192 s is 3 min 12 s; 671 min is 11 h 11 min, written with seconds as 11:11:00h.
    assertEquals("3:12min", KafuDuration.adaptUnits(Duration.ofSeconds(192)));
    assertEquals("11:11:00h", KafuDuration.adaptUnits(Duration.ofMinutes(671)));
    assertEquals("1 day 0:00h", KafuDuration.adaptUnits(Duration.ofHours(24)));
    assertEquals("3 days 4:05h", KafuDuration.adaptUnits(Duration.ofDays(3).plusHours(4).plusMinutes(5)));
    // A year counts 365 days here: 400 days is 1 year and 35 days, 800 days is 2 years and 70
    // days.
    assertEquals("1 year, 35 days 0h", KafuDuration.adaptUnits(Duration.ofDays(400)));
    assertEquals("2 years, 70 days 0h", KafuDuration.adaptUnits(Duration.ofDays(800)));
  }

  @Test
  void adaptUnitsOfNegativesAndBounds() {
    assertEquals("-5ms", KafuDuration.adaptUnits(Duration.ofMillis(-5)));
    // The two-instant form takes start then end, so going from 90 s back to 0 gives minus 1:30.
    assertEquals("-1:30min", KafuDuration.adaptUnits(Instant.ofEpochSecond(90), Instant.ofEpochSecond(0)));
    assertEquals("MAX, more than 292 Billion years", KafuDuration.adaptUnits(KafuDuration.MAX_VALUE));
    assertEquals("MIN, less than 292 Billion years", KafuDuration.adaptUnits(KafuDuration.MIN_VALUE));
    assertEquals("none", KafuDuration.adaptUnitsFbk(null, "none"));
    assertEquals("5ms", KafuDuration.adaptUnitsFbk(Duration.ofMillis(5), "none"));
  }

  @Test
  void adaptUnitsOfMillisAndNanos() {
    assertEquals("0ms", KafuDuration.adaptUnitsOfMillis(0));
    assertEquals("-5ms", KafuDuration.adaptUnitsOfMillis(-5));
    assertEquals("20.00s", KafuDuration.adaptUnitsOfMillis(20_000));
    // Long.MIN_VALUE milliseconds divided by 365-day years of 31,536,000,000 ms gives about
    // 292,471,208 years, the figure at the start.
    assertTrue(KafuDuration.adaptUnitsOfMillis(Long.MIN_VALUE).startsWith("-292471208 years, "));
    assertEquals("0ns", KafuDuration.adaptUnitsOfNanos(0));
    assertEquals("-999999ns", KafuDuration.adaptUnitsOfNanos(-999_999));
    // 9,999,999,999 ns is just under 10 s and shows as whole milliseconds, its fraction dropped.
    assertEquals("9999ms", KafuDuration.adaptUnitsOfNanos(9_999_999_999L));
    assertEquals("20.00s", KafuDuration.adaptUnitsOfNanos(20_000_000_000L));
    // In nanoseconds the same bound is only about 292 years.
    assertTrue(KafuDuration.adaptUnitsOfNanos(Long.MIN_VALUE).startsWith("-292 years, "));
  }

  @Test
  void safeConversionsSaturate() {
    assertEquals(5, KafuDuration.toMillisSafely(Duration.ofMillis(5)));
    assertEquals(Long.MAX_VALUE, KafuDuration.toMillisSafely(KafuDuration.MAX_VALUE));
    assertEquals(Long.MIN_VALUE, KafuDuration.toMillisSafely(KafuDuration.MIN_VALUE));
    assertEquals(7, KafuDuration.toNanosSafely(Duration.ofNanos(7)));
    // Three centuries exceed the roughly 292 years a long of nanoseconds can hold, so the result
    // clamps to the long's bound.
    assertEquals(Long.MAX_VALUE, KafuDuration.toNanosSafely(KafuDuration.ONE_CENTURY.multipliedBy(3)));
    assertEquals(Long.MIN_VALUE, KafuDuration.toNanosSafely(KafuDuration.ONE_CENTURY.multipliedBy(-3)));
  }

  @Test
  void sleepLastsAtLeastTheDuration() {
    // sleep returns the nanoseconds actually slept, which must be at least the requested duration.
    assertTrue(KafuDuration.sleep(Duration.ofNanos(500)) >= 500);
    assertTrue(KafuDuration.sleep(Duration.ofMillis(5)) >= 5_000_000);
  }

  @Test
  void requirePositiveNotZero() {
    assertEquals(KafuDuration.ONE_NANO, KafuDuration.requirePositiveNotZero(KafuDuration.ONE_NANO));
    assertThrows(RequirementException.class, () -> KafuDuration.requirePositiveNotZero(Duration.ZERO));
    assertThrows(RequirementException.class, () -> KafuDuration.requirePositiveNotZero(Duration.ofSeconds(-1)));
  }

  @Test
  void usualByLanguage() {
    assertEquals("1 Tag 2:03:04", KafuDuration.usual(Locale.GERMAN, D1_2_03_04));
    assertEquals("3 Tage 0:00:00", KafuDuration.usual(Locale.GERMAN, Duration.ofDays(3)));
    // Under one day the day part is left out entirely.
    assertEquals("2:03:04", KafuDuration.usual(Locale.GERMAN, D1_2_03_04.minusDays(1)));
    assertEquals("1 day 2:03:04", KafuDuration.usual(Locale.ENGLISH, D1_2_03_04));
    assertEquals("3 days 0:00:00", KafuDuration.usual(Locale.ENGLISH, Duration.ofDays(3)));
    // French gets the English day words.
    assertEquals("1 day 2:03:04", KafuDuration.usual(Locale.FRENCH, D1_2_03_04));
    assertEquals("0:00:00", KafuDuration.usual(Locale.GERMAN, Duration.ZERO));
    // A negative duration takes one leading minus before the whole H:MM:SS text, in both
    // languages.
    assertEquals("-1:02:03", KafuDuration.usual(Locale.GERMAN, Duration.ofSeconds(-3723)));
    assertEquals("-1:02:03", KafuDuration.usual(Locale.ENGLISH, Duration.ofSeconds(-3723)));
  }

  @Test
  void usualFallbacksAndDefaultLocale() {
    assertEquals("-", KafuDuration.usual(Locale.GERMAN, null, "-"));
    assertEquals("-", KafuDuration.usual(null, "-"));
    Locale before = Locale.getDefault();
    try {
      // The forms without a locale use the default one, so it is set to Germany inside try and
      // restored in finally.
      Locale.setDefault(Locale.GERMANY);
      assertEquals("1 Tag 2:03:04", KafuDuration.usual(D1_2_03_04));
      assertEquals("1 Tag 2:03:04", KafuDuration.usual(D1_2_03_04, "-"));
    } finally {
      Locale.setDefault(before);
    }
  }

  @Test
  void format8CharsPicksUnit() {
    // Each text is a five-character number, a space and the unit, with one-letter units padded by
    // a trailing space to eight characters.
    assertEquals("500.0 ns", KafuDuration.format8Chars(500));
    assertEquals("1.500 μs", KafuDuration.format8Chars(1_500));
    assertEquals("12.35 ms", KafuDuration.format8Chars(12_345_000));
    assertEquals("1.500 s ", KafuDuration.format8Chars(1_500_000_000));
    assertEquals("1.500 m ", KafuDuration.format8Chars(90_000_000_000L));
    assertEquals("2.000 h ", KafuDuration.format8Chars(Duration.ofHours(2)));
    assertEquals("40.00 d ", KafuDuration.format8Chars(Duration.ofDays(40)));
    // With seconds forced as the unit, 1,500,000 ns is 0.0015 s, which rounds half up to 0.002.
    assertEquals("0.002 s ", KafuDuration.format8Chars(1_500_000, TimeUnit.SECONDS));
  }

  @Test
  void pickBestUnitAtItsSteps() {
    assertEquals(TimeUnit.NANOSECONDS, KafuDuration.pickBestUnit(Duration.ofNanos(999)));
    assertEquals(TimeUnit.MICROSECONDS, KafuDuration.pickBestUnit(Duration.ofNanos(1000)));
    assertEquals(TimeUnit.MILLISECONDS, KafuDuration.pickBestUnit(Duration.ofMillis(1)));
    assertEquals(TimeUnit.SECONDS, KafuDuration.pickBestUnit(Duration.ofSeconds(59)));
    // Minus 59 minutes still picks minutes, so the sign does not affect the choice.
    assertEquals(TimeUnit.MINUTES, KafuDuration.pickBestUnit(Duration.ofMinutes(-59)));
    assertEquals(TimeUnit.HOURS, KafuDuration.pickBestUnit(Duration.ofMinutes(90)));
    assertEquals(TimeUnit.DAYS, KafuDuration.pickBestUnit(Duration.ofDays(1)));
  }
}
