package net.velvivo.text;

import java.util.Objects;

/**
 * Utility to handle String stuff.
 */
public final class KafuText {
  public static final String UNIVERSAL_NA = "N/A";
  public static final String UNIVERSAL_MAX = "MAX";
  public static final String UNIVERSAL_MIN = "MIN";
  private KafuText() {
    // this is a utility class, don't create object of it
  }
  
  @SuppressWarnings("SpellCheckingInspection")
  public static boolean equalsUniversalNotAvailable(String test) {
    // Called on the constant, so null gives false instead of throwing; "n/a" matches too.
    return UNIVERSAL_NA.equalsIgnoreCase(test);
  }

  public static final String NULL = null;

  public static boolean equalsUniversalMin(String valueString) {
    return UNIVERSAL_MIN.equalsIgnoreCase(valueString);
  }
  public static boolean equalsUniversalMax(String valueString) {
    return UNIVERSAL_MAX.equalsIgnoreCase(valueString);
  }

  /**
   * @return first line of multi line string. Accepts Windows or linux line endings.
   */
  public static String getFirstLine(CharSequence manyLines) {
    Objects.requireNonNull(manyLines, "REQUIRE manyLines");
    // Limit 2 stops after the first break; "\r?\n" matches "\r\n" and "\n", a lone "\r" does not
    // split. Text without a break comes back whole.
    return manyLines.toString()
    // there might be windows or linux line endings, so split on both
    .split("\\r?\\n", 2)[0];
  }

  /**
   * Replaces German umlauts and sharp s with their two-letter standard form.
   * Lower case umlauts become 'ae', 'oe', 'ue', 'ß' becomes 'ss'.
   * A capital umlaut at the start of an otherwise lower case text becomes 'Ae', 'Oe', 'Ue',
   * all other capital umlauts become 'AE', 'OE', 'UE'.
   */
  public static String replaceUmlauts(String input) {
    Objects.requireNonNull(input, "REQUIRE input to be cleaned from umlauts");
    if (input.length() == 0) return input;
    // Lower case umlauts go first so the tail check below sees "ae" rather than "ä".
    String output = input
    .replace("ü","ue")
    .replace("ö","oe")
    .replace("ä","ae")
    .replace("ß","ss");

    // A lone "Ä" skips this and becomes "AE". "Äpfel" has a lower case tail and becomes "Aepfel";
    // "ÄRGER" does not and becomes "AERGER".
    if (output.length() > 1 && (output.startsWith("Ä") || output.startsWith("Ö") || output.startsWith("Ü"))) {
      String tail = output.substring(1);
      if (tail.equals(tail.toLowerCase())) {
        output = output.replace("Ü", "Ue").replace("Ö", "Oe").replace("Ä", "Ae");
      }
    }
    output =  output
    .replace("Ü", "UE")
    .replace("Ö", "OE")
    .replace("Ä", "AE");
    return output;
  }

  /**
   * @return checkbox style string for use in text templates.
   */
  public static String checkbox(boolean condition) {
    return condition ? "✅" : "❎";
  }
}
