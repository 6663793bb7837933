package net.velvivo.units;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Velvivo number stuff.
 */
public final class KafuNumber {
  private KafuNumber() {
    // this is a utility class, don't create object of it
  }

  /**
   * Formats a number as four digits in five characters, right-aligned, rounded half up, with as many
   * decimals as fit: 1.5 -&gt; '1.500', 123.45 -&gt; '123.5', 999.96 -&gt; ' 1000'. From 9999.5 up only the
   * whole number is left: 40000 -&gt; '40000', larger numbers take more characters.
   * The decimal point is always '.', whatever the default locale.
   */
  public static String format4digits(BigDecimal value) {
    // Tries three, two, then one decimal and keeps the first that fits five characters: 123.45
    // gives "123.450", "123.45", then "123.5".
    for (int decimals = 3; decimals > 0; decimals--) {
      String digits = value.setScale(decimals, RoundingMode.HALF_UP).toPlainString();
      if (digits.length() <= 5) return digits;
    }
    // With no decimals, the result is padded left to five. From 9999.5 up it is wider and comes
    // out unpadded.
    return String.format("%5s", value.setScale(0, RoundingMode.HALF_UP).toPlainString());
  }
}
