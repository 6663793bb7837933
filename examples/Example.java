/*
 * Runs several library helpers once on fixed values and prints each result: a location read from a
 * longitude-first point text, a duration in adaptive units and in German and English words, a text
 * with umlauts replaced, and the JVM's maximum memory. A TimeTaker times the run in two named
 * splits.
 */
import java.time.Duration;
import java.util.Locale;

import net.velvivo.config.KafuJvm;
import net.velvivo.text.KafuText;
import net.velvivo.units.KafuDuration;
import net.velvivo.units.Location;
import net.velvivo.units.TimeTaker;

/**
 * A few of the library's jobs on values set here; run it as the README says.
 */
public class Example {
  public static void main(String[] args) {
    TimeTaker taker = new TimeTaker("example");

    Location berlin = Location.ofPoint("POINT(13.405 52.52)");
    System.out.println("Location:     " + berlin);
    System.out.println("toPoint:      " + berlin.toPoint());
    System.out.println("Google Maps:  " + berlin.toGoogleMaps());
    // Ends the first split, so the parsing and printing above are timed as 'location'.
    taker.takeSplit("location");

    Duration duration = Duration.ofDays(2).plusHours(3).plusMinutes(4).plusSeconds(5);
    System.out.println("adaptUnits:   " + KafuDuration.adaptUnits(duration));
    System.out.println("usual German: " + KafuDuration.usual(Locale.GERMAN, duration));
    System.out.println("usual English: " + KafuDuration.usual(Locale.ENGLISH, duration));

    System.out.println("Umlauts:      " + KafuText.replaceUmlauts("Übergröße"));
    System.out.println("Max memory:   " + KafuJvm.getMaxMemory());

    System.out.println(taker.takeLast("texts"));
  }
}
