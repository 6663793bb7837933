/*
 * Checks KafuText's case-insensitive matching of a few fixed words, first-line extraction, umlaut
 * replacement and the checkbox signs.
 */
package net.velvivo.text;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class KafuTextTest {

  @Test
  void universalWordsIgnoreCaseAndRejectNull() {
    assertTrue(KafuText.equalsUniversalNotAvailable("n/a"));
    assertTrue(KafuText.equalsUniversalMin("Min"));
    assertTrue(KafuText.equalsUniversalMax("MAX"));
    assertFalse(KafuText.equalsUniversalMax("MIN"));
    // Null and the NULL constant both give false rather than an exception.
    assertFalse(KafuText.equalsUniversalNotAvailable(null));
    assertFalse(KafuText.equalsUniversalMin(KafuText.NULL));
  }

  @Test
  void firstLineSplitsOnLinuxAndWindowsLineEnds() {
    assertEquals("one", KafuText.getFirstLine("one\ntwo"));
    // With Windows line ends no carriage return is left on the first line.
    assertEquals("one", KafuText.getFirstLine("one\r\ntwo\r\n"));
    assertEquals("single", KafuText.getFirstLine("single"));
  }

  @Test
  void umlautsBecomeTwoLetters() {
    assertEquals("aeoeuess", KafuText.replaceUmlauts("äöüß"));
    // A capital umlaut becomes 'Ae' before lowercase letters, but 'AE' inside an all-caps word or
    // alone.
    assertEquals("Aepfel", KafuText.replaceUmlauts("Äpfel"));
    assertEquals("AERGER", KafuText.replaceUmlauts("ÄRGER"));
    assertEquals("AE", KafuText.replaceUmlauts("Ä"));
    assertEquals("", KafuText.replaceUmlauts(""));
  }

  @Test
  void checkboxShowsCondition() {
    assertEquals("✅", KafuText.checkbox(true));
    assertEquals("❎", KafuText.checkbox(false));
  }
}
