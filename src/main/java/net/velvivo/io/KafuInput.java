package net.velvivo.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Reads whole input streams as UTF-8 text.
 */
public final class KafuInput {

    /**
     * Private so the class stays a holder of static helpers and is never instantiated.
     */
    private KafuInput() {

    }

    /**
     * Reads the whole stream and closes it.
     */
    public static String asString(InputStream input) {
        // The try-with-resources closes the caller's stream even when reading fails.
        try (InputStream in = input) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException fail) {
            // Wrapped so the method declares no checked exception.
            throw new UncheckedIOException(fail);
        }
    }

    /**
     * Reads the whole stream, closes it and gives its lines without line ends.
     */
    public static List<String> asLines(InputStream input) {
        // Splits on \n, \r or \r\n. A final line end adds no empty line, and empty input gives an
        // empty list.
        return asString(input).lines().collect(Collectors.toList());
    }

}
