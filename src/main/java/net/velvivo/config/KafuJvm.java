/*
 * Static helpers that expose the JVM's locale language, with a fallback the caller supplies, and
 * the runtime's heap figures as DataSize values.
 */
package net.velvivo.config;

import java.util.Locale;
import java.util.Objects;

import net.velvivo.units.DataSize;

public class KafuJvm {

	private KafuJvm() {
	}

	public static String getLanguage(Locale locale, String def) {
		if (locale != null && locale.getLanguage() != null)
			return locale.getLanguage();

		return def;
	}

	public static String getLanguage(String def) {
		// Unlike the Locale overload, this one rejects a null default before it reads the locale.
		Objects.requireNonNull(def, "REQUIRE def language");
		Locale locale = Locale.getDefault();

		if (locale != null && locale.getLanguage() != null)
			return locale.getLanguage();

		return def;
	}

	public static String getLanguage() {
		return getLanguage("en");
	}

	public static DataSize getMaxMemory() {
		return DataSize.of(Runtime.getRuntime().maxMemory());
	}

	public static DataSize getFreeMemory() {
		// Free memory is counted within the heap allocated so far, not within the maximum.
		return DataSize.of(Runtime.getRuntime().freeMemory());
	}

	public static DataSize getTotalMemory() {
		return DataSize.of(Runtime.getRuntime().totalMemory());
	}

}
