/*
 * Checks KafuNumber.format4digits at its rounding and width steps, and that its decimal point
 * ignores the default locale.
 */
package net.velvivo.units;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class KafuNumberTest {

  private static String format(String value) {
    return KafuNumber.format4digits(new BigDecimal(value));
  }

  @Test
  void fourDigitsInFiveCharacters() {
    assertEquals("1.500", format("1.5"));
    assertEquals("0.124", format("0.1235"));
    assertEquals("12.35", format("12.345"));
    assertEquals("123.5", format("123.45"));
    // 999.96 gives '999.960', '999.96' and '1000.0', all over five characters, so it ends as whole
    // 1000 padded to ' 1000'.
    assertEquals(" 1000", format("999.96"));
    assertEquals(" 1234", format("1234.4"));
  }

  @Test
  void wholeNumberFrom9999Point5Up() {
    assertEquals("10000", format("9999.5"));
    assertEquals("40000", format("40000"));
    // Padding sets only a minimum width, so six digits stay six characters.
    assertEquals("123457", format("123456.7"));
  }

  @Test
  void decimalPointIgnoresLocale() {
    Locale before = Locale.getDefault();
    try {
      Locale.setDefault(Locale.GERMANY);
      assertEquals("1.500", format("1.5"));
    } finally {
      Locale.setDefault(before);
    }
  }
}
