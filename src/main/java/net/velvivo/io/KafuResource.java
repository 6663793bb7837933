/*
 * Exposes resource lookups as static methods, each obtaining the reader from
 * ResourceReader.instance() on every call and returning its result unchanged. The text helpers
 * open the resource with asStream and hand that stream to KafuInput for reading.
 */
package net.velvivo.io;

import java.io.InputStream;
import java.nio.file.Path;
import java.util.List;

/**
 * Wrapper to {@link ResourceReader}.
 *
 * @see ResourceReader
 *
 * @deprecated Use {@link ResourceReader} instead.
 **/

@Deprecated(forRemoval = true)
@SuppressWarnings("unused")
public final class KafuResource {

    /**
     * Private so the class is never instantiated; it holds no state, only static forwarders.
     */
    private KafuResource() {

    }

    public static boolean isAvailable(String resourceName) {
        return ResourceReader.instance().isAvailable(resourceName);
    }

    public static String requireAvailability(String resourceName) {
        return ResourceReader.instance().requireAvailability(resourceName);
    }

    public static String requireAvailability(String resourceName, String message) {
        return ResourceReader.instance().requireAvailability(resourceName, message);
    }

    public static Path asPath(String resourceName) {
        return ResourceReader.instance().asPath(resourceName);
    }

    public static InputStream asStream(String resourceName) {
        return ResourceReader.instance().asStream(resourceName);
    }

    /**
     * Uses this class's own asStream, so text comes from the same ResourceReader stream lookup
     * before KafuInput reads it.
     */
    public static String asString(String resourceName) {
        return KafuInput.asString(asStream(resourceName));
    }

    /**
     * Same stream path as asString, with KafuInput returning the content as a list of lines.
     */
    public static List<String> asLines(String resourceName) {
        return KafuInput.asLines(asStream(resourceName));
    }

    public static Path asTempFile(String resourceName) {
        return ResourceReader.instance().asTempFile(resourceName);
    }

    public static Path asFile(String resourceName, Path destinationDir) {
        return ResourceReader.instance().asFile(resourceName, destinationDir);
    }

}
