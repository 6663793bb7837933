package net.velvivo.units;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.temporal.Temporal;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.velvivo.base.RequirementException;
import net.velvivo.base.UncheckedException;
import net.velvivo.config.KafuJvm;

import org.apache.commons.lang3.time.DurationFormatUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Velvivo duration stuff.
 */
public final class KafuDuration {
  private static final Logger lgr = LoggerFactory.getLogger(KafuDuration.class);
  public static final Duration MAX_VALUE = Duration.ofSeconds(Long.MAX_VALUE, 999999999L);
  public static final Duration MIN_VALUE = Duration.ofSeconds(Long.MIN_VALUE, 0);
  public static final Duration ONE_NANO = Duration.ofNanos(1);
  public static final Duration ONE_MICRO = Duration.ofNanos(1000);
  public static final Duration ONE_MILLI = Duration.ofMillis(1);
  public static final Duration ONE_SECOND = Duration.ofSeconds(1);
  public static final Duration ONE_MINUTE = Duration.ofMinutes(1);
  public static final Duration ONE_HOUR = Duration.ofHours(1);
  public static final Duration ONE_DAY = Duration.ofDays(1);
  /**
   * A year here is exactly 365 days without leap days, so ONE_CENTURY is 36500 days.
   */
  public static final Duration ONE_YEAR = Duration.ofDays(365);
  public static final Duration ONE_DECADE = ONE_YEAR.multipliedBy(10L);
  public static final Duration ONE_CENTURY = ONE_YEAR.multipliedBy(100L);

  private KafuDuration() {
    // this is a utility class, don't create object of it
  }

  /**
   * Shows a duration in adapted value and units.
   * 0 hours -&gt; '0ns'
   * 200 nanos -&gt; '200ns'
   * 5 millis -&gt; '5ms'
   * 20000 millis -&gt; '20.00s'
   * 3:12 min -&gt; '3:12min'
   * 36:22 min -&gt; '36:22min'
   * 11:11 hours -&gt; '11:11:00h'
   * exactly 24 hours -&gt; '1 day 0:00h'
   */
  public static String adaptUnits(Duration duration) {
    Objects.requireNonNull(duration, "REQUIRE duration to be displayed");
    if (duration.isZero()) return "0ns";
    if (duration.equals(MAX_VALUE)) return "MAX, more than 292 Billion years";
    // MIN_VALUE is tested before abs(), because negating it overflows and abs() would throw
    // ArithmeticException. The second check catches the negation of MAX_VALUE.
    if (duration.equals(MIN_VALUE) || duration.abs().equals(MAX_VALUE)) return "MIN, less than 292 Billion years";
    if (duration.isNegative()) return "-"+adaptUnits(duration.abs());

    try {
      // toNanos and toMillis throw ArithmeticException for very long durations, which are too big
      // for these branches anyway. Below 1 ms shows nanos, below 10 s whole millis: 9999 ms gives
      // '9999ms'.
      if (duration.toNanos() < 1_000_000) return duration.toNanos()+"ns";
      if (duration.toMillis() < 10_000) return duration.toMillis()+"ms";
    } catch (ArithmeticException ignore) {
      // too big for nanos or millis, fall through to the coarser formats below
    }
    // Hundredths are truncated, not rounded: 12345 ms gives '12.34s'.
    if (duration.toSeconds() < 60) return String.format("%d.%02ds",duration.toSecondsPart(),(duration.toMillisPart()/10));
    if (duration.toMinutes() < 60) return String.format("%d:%02dmin",duration.toMinutesPart(),duration.toSecondsPart());
    if (duration.toHours() < 24) return String.format("%d:%02d:%02dh",duration.toHoursPart(),duration.toMinutesPart(),duration.toSecondsPart());

    // Everything below one day returned above, so at least one day remains; toDaysPart here is the
    // full day count.
    long daysPart = duration.toDaysPart();
    assert daysPart > 0L;
    if (daysPart < 365) {
      if (daysPart == 1) {
        return String.format("%d day %d:%02dh", daysPart, duration.toHoursPart(), duration.toMinutesPart());
      }
      return String.format("%d days %d:%02dh", daysPart, duration.toHoursPart(), duration.toMinutesPart());
    }

    // Years are blocks of 365 days: 800 days gives '2 years, 70 days 0h'.
    long yearsPart = daysPart / 365;
    long daysPartLeft = daysPart % 365;
    if (yearsPart == 1) {
      return String.format("%d year, %d days %dh", yearsPart, daysPartLeft, duration.toHoursPart());
    }
    return String.format("%d years, %d days %dh", yearsPart, daysPartLeft, duration.toHoursPart());
  }

  /**
   * Shows a duration in adapted value and units.
   *
   * @param fbk fallback which is shown when duration is null.
   */
  public static String adaptUnitsFbk(Duration duration, String fbk) {
    if (duration == null) return fbk;
    return adaptUnits(duration);
  }


  /**
   * An end before the start gives a negative duration, shown with a leading '-'.
   */
  public static String adaptUnits(Temporal startInclusive, Temporal endExclusive) {
    return adaptUnits(Duration.between(startInclusive, endExclusive));
  }

  public static String adaptUnitsOfMillis(long millis) {
    if (millis == 0) return "0ms";
    if (millis < 0) {
      // Negating Long.MIN_VALUE overflows, so it is shown as Long.MAX_VALUE, one millisecond
      // short.
      if (millis == Long.MIN_VALUE ) return "-"+adaptUnitsOfMillis(Long.MAX_VALUE);
      return "-"+adaptUnitsOfMillis(-1*millis);
    }
    if (millis < 10_000) return millis+"ms";
    return adaptUnits(Duration.ofMillis(millis));
  }

  private static String usualDE(Duration duration) {
    Objects.requireNonNull(duration, "REQUIRE duration to display");
    if (duration.isZero()) return "0:00:00";
    if (duration.isNegative()) return "-"+ usualDE(duration.abs());
    // toDays is the total, so 400 days print as '400 Tage 0:00:00' without years.
    long daysPart = duration.toDays();
    if (daysPart == 0) {
      return String.format("%d:%02d:%02d",duration.toHoursPart(),duration.toMinutesPart(),duration.toSecondsPart());
    }
    if (daysPart == 1) {
      return String.format("1 Tag %d:%02d:%02d",duration.toHoursPart(),duration.toMinutesPart(),duration.toSecondsPart());
    }
    return String.format("%d Tage %d:%02d:%02d",daysPart,duration.toHoursPart(),duration.toMinutesPart(),duration.toSecondsPart());
  }
  private static String usualEN(Duration duration) {
    Objects.requireNonNull(duration, "REQUIRE duration to display");
    if (duration.isZero()) return "0:00:00";
    if (duration.isNegative()) return "-"+ usualEN(duration.abs());
    if (duration.toDays() < 1) {
      // DurationFormatUtils works on millis; toMillis throws ArithmeticException beyond the long
      // millisecond range.
      return DurationFormatUtils.formatDuration(duration.toMillis(), "H:mm:ss");
    } else if (duration.abs().toDays() == 1) {
      return DurationFormatUtils.formatDuration(duration.toMillis(), "d 'day' H:mm:ss");
    } else {
      return DurationFormatUtils.formatDuration(duration.toMillis(), "d 'days' H:mm:ss");
    }
  }

  /**
   * @return language specific standard mode of displaying a duration.
   * H:mm:ss when less than 24h, a simple '1 day' or '12 days' then, together with 1:11:22 a la:
   * '5 days 13:45:20'
   * uses system default locale
   */
  public static String usual(Duration duration) {
    return usual(Locale.getDefault(), duration);
  }
  /**
   * @return language specific standard mode of displaying a duration.
   * H:mm:ss when less than 24h, a simple '1 day' or '12 days' then, together with 1:11:22 a la:
   * '5 days 13:45:20'
   */
  public static String usual(Locale locale, Duration duration) {
    Objects.requireNonNull(locale, "REQUIRE locale");
    // Any language other than "de" ends up in the English format.
    switch (KafuJvm.getLanguage(locale,"en").toLowerCase()) {
      case "de": return usualDE(duration);
      case "en":  // intended fall-through, we don't want gibberish text for duration, therefore lets assume english
      default: return usualEN(duration);
    }
  }


  /**
   * @return see duration but if it is NULL, instead show fallback.
   */
  public static String usual(Locale locale, Duration duration, String fbk) {
    if (duration == null) return fbk;
    return usual(locale, duration);
  }

  /**
   * @return see duration but if it is NULL, instead show fallback.
   */
  public static String usual(Duration duration, String fbk) {
    if (duration == null) return fbk;
    return usual(duration);
  }

  /**
   * @return millis from duration but never throws an exception.
   * When Duration huge, above 292471208 years, 247 days 7h, you get Long.MAX_VALUE, or Long.MIN_VALUE if negative.
   * Shows an info message on conversion to the logger.
   */
  public static long toMillisSafely(Duration duration) {
    Objects.requireNonNull(duration, "REQUIRE duration to convert safely to milli seconds" );
    final long millis;
    try {
      millis = duration.toMillis();
    } catch (ArithmeticException threw) {
      // Overflow saturates at Long.MIN_VALUE or Long.MAX_VALUE by sign instead of propagating.
      lgr.info("Duration bigger than 292471208 years, 247 days 7h. Cannot fit millis into Long:  " + adaptUnits(duration));
      if (duration.isNegative()) {
        return Long.MIN_VALUE;
      } else {
        return Long.MAX_VALUE;
      }
    }
    return millis;
  }

  /**
   * @return nanos from duration but never throws an exception.
   * When Duration huge, above 292 years, 171 days 23h, you get Long.MAX_VALUE, or Long.MIN_VALUE if negative.
   * Shows an info message on conversion to the logger.
   */
  public static long toNanosSafely(Duration duration) {
    Objects.requireNonNull(duration, "REQUIRE duration to convert safely to nano seconds" );
    final long nanos;
    try {
      nanos = duration.toNanos();
    } catch (ArithmeticException tooBig) {
      lgr.info("Duration bigger than 292 years, 171 days 23h. Cannot fit nanos into Long:  " + adaptUnits(duration));
      if (duration.isNegative()) {
        return Long.MIN_VALUE;
      } else {
        return Long.MAX_VALUE;
      }
    }
    return nanos;
  }

  /**
   * Like Thread.sleep, but accepts duration and also at nanos granularity. To see time difference to formal sleep,
   * you must look at resulting number, it is the precise sleep time.
   * @return the precise time nanos passed.
   */
  public static long sleep(Duration duration) {
    final long nanosStart = System.nanoTime();
    try {
      long millis = toMillisSafely(duration);
      // The nanos part is slept only when the whole duration is under one millisecond; otherwise
      // only millis are slept. Negative durations give negative millis, which Thread.sleep rejects
      // with IllegalArgumentException.
      if (millis==0) Thread.sleep(0, duration.toNanosPart());
      Thread.sleep(millis);
    } catch (InterruptedException interrupted) {
      throw new UncheckedException(interrupted);
    }
    // Measured around the sleep calls, so it includes their overhead and any oversleep.
    return System.nanoTime() - nanosStart;
  }


  public static String adaptUnitsOfNanos(long nanos) {
    if (nanos == 0) return "0ns";
    if (nanos < 0) {
      // Negating Long.MIN_VALUE overflows, so it is shown as Long.MAX_VALUE.
      if (nanos == Long.MIN_VALUE ) return "-"+adaptUnitsOfNanos(Long.MAX_VALUE);
      return "-"+adaptUnitsOfNanos(-1*nanos);
    }
    if (nanos < 1_000_000) return nanos+"ns";
    // Whole millis, truncated: 9999999999 ns gives '9999ms'.
    if (nanos < 10_000_000_000L) return nanos / 1_000_000L +"ms";
    return adaptUnits(Duration.ofNanos(nanos));
  }

  public static Duration requirePositiveNotZero(Duration duration) {
    Objects.requireNonNull(duration, "REQUIRE duration to check to be positive");
    // Zero is rejected as well as negative durations.
    if (duration.compareTo(Duration.ZERO) <= 0) {
      throw new RequirementException("Duration required to be greater than ZERO: " + duration);
    }
    return duration;
  }

  public static TimeUnit pickBestUnit(Duration duration) {
    // abs() throws ArithmeticException for MIN_VALUE. The largest unit with a count of at least
    // one wins: 90 minutes gives HOURS.
    Duration abs = duration.abs();
    if (abs.toDays() > 0)          return TimeUnit.DAYS;
    if (abs.toHours() > 0)         return TimeUnit.HOURS;
    if (abs.toMinutes() > 0)       return TimeUnit.MINUTES;
    if (abs.toSeconds() > 0)       return TimeUnit.SECONDS;
    if (abs.toMillis() > 0)        return TimeUnit.MILLISECONDS;
    // From 1000 ns up to below one millisecond.
    if (abs.toNanos() >= 1_000)     return TimeUnit.MICROSECONDS;
    return TimeUnit.NANOSECONDS;
  }


  /**
   * Prints duration as a four digit number plus a two char unit abbreviation, the unit picked to fit the duration,
   * so that durations of the same unit can be sorted easily.
   */
  public static String format8Chars(Duration duration) {
    // toNanos throws ArithmeticException for durations beyond about 292 years.
    return format8Chars(duration.toNanos());
  }

  /**
   * Prints nanos as a four digit number plus a two char unit abbreviation, the unit picked to fit the value,
   * so that durations of the same unit can be sorted easily.
   */
  public static String format8Chars(long nanos) {
    return format8Chars(nanos, pickBestUnit(Duration.ofNanos(nanos)));
  }

  /**
   * Prints nanos converted to the given unit as a four digit number plus a two char unit abbreviation,
   * so that durations of the same unit can be sorted easily.
   */
  public static String format8Chars(long nanos, TimeUnit unit) {
    // Both operands carry scale 4, so the quotient is nanos divided by nanos per unit, rounded
    // half up to 4 decimals: 1500000 ns in MILLISECONDS gives 1.5000.
    BigDecimal convert = BigDecimal.valueOf(TimeUnit.NANOSECONDS.convert(1, unit), 4);
    BigDecimal value = BigDecimal.valueOf(nanos, 4).divide(convert, RoundingMode.HALF_UP);
    return String.format("%s %s",
      KafuNumber.format4digits(value),
      abbreviate(unit)
    );
  }

  @SuppressWarnings("SpellCheckingInspection")
  public static String abbreviate(TimeUnit unit) {
    // Every abbreviation is two characters, single letters padded with a space, keeping the output
    // width fixed.
    return switch (unit) {
      case DAYS -> "d ";
      case HOURS -> "h ";
      case SECONDS -> "s ";
      case MINUTES -> "m ";
      case MILLISECONDS -> "ms";
      case MICROSECONDS -> "μs";
      case NANOSECONDS -> "ns";
      default -> throw new IllegalArgumentException("Uncovered unit: " + unit);
    };
  }
}
