/*
 * Checks KafuJvm's language lookup and its memory figures, which must agree with the running
 * Runtime.
 */
package net.velvivo.config;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Locale;

import net.velvivo.units.DataSize;

import org.junit.jupiter.api.Test;

class KafuJvmTest {

	@Test
	void languageOfLocaleElseFallback() {
		assertEquals("de", KafuJvm.getLanguage(Locale.GERMANY, "en"));
		// A null locale yields the fallback language.
		assertEquals("fr", KafuJvm.getLanguage(null, "fr"));
		Locale before = Locale.getDefault();
		// The default locale is changed only inside try and restored in finally, so later tests
		// see the old one.
		try {
			Locale.setDefault(Locale.ITALY);
			assertEquals("it", KafuJvm.getLanguage());
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	void memoryFiguresComeFromRuntime() {
		assertEquals(Runtime.getRuntime().maxMemory(), KafuJvm.getMaxMemory().longValue());
		assertTrue(KafuJvm.getTotalMemory().longValue() >= KafuJvm.getFreeMemory().longValue());
		assertEquals("1024B", DataSize.of(1024).toString());
	}
}
