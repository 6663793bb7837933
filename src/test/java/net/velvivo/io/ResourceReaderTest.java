/*
 * Checks reading a class path resource through the static KafuResource helpers and the shared
 * ResourceReader: availability, text and lines, RequirementException for a missing name, and
 * copies to files.
 */
package net.velvivo.io;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.velvivo.base.RequirementException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

@SuppressWarnings("removal")
class ResourceReaderTest {

    private static final String HELLO = "notes/hello.txt";
    /**
     * The umlauts and sharp s compare equal only if the resource is decoded as UTF-8, and asString
     * must keep the final line end.
     */
    private static final String CONTENT = "Grüße aus Berlin\nsecond line\n";

    @Test
    void readsResourceThroughKafuResource() {
        assertTrue(KafuResource.isAvailable(HELLO));
        assertFalse(KafuResource.isAvailable("notes/missing.txt"));
        assertEquals(CONTENT, KafuResource.asString(HELLO));
        // Line ends are dropped, and the trailing newline adds no empty last line.
        assertEquals(List.of("Grüße aus Berlin", "second line"), KafuResource.asLines(HELLO));
        assertEquals(HELLO, KafuResource.requireAvailability(HELLO));
    }

    @Test
    void missingResourceThrowsRequirementException() {
        ResourceReader reader = ResourceReader.instance();
        assertThrows(RequirementException.class, () -> reader.asStream("notes/missing.txt"));
        RequirementException named = assertThrows(RequirementException.class,
            () -> reader.requireAvailability("notes/missing.txt"));
        // Without a given message, the exception message names the missing resource.
        assertTrue(named.getMessage().contains("notes/missing.txt"));
        RequirementException given = assertThrows(RequirementException.class,
            () -> KafuResource.requireAvailability("notes/missing.txt", "need the notes"));
        assertEquals("need the notes", given.getMessage());
    }

    @Test
    void copiesAndPathsHoldTheSameContent(@TempDir Path dir) throws IOException {
        Path temp = KafuResource.asTempFile(HELLO);
        try {
            assertEquals(CONTENT, Files.readString(temp));
        } finally {
            // asTempFile leaves the file behind, so the test deletes it.
            Files.delete(temp);
        }
        // A file of the same name already exists, so the checks below show that asFile replaces
        // it.
        Files.writeString(dir.resolve("hello.txt"), "old");
        Path copy = KafuResource.asFile(HELLO, dir);
        assertEquals(dir.resolve("hello.txt"), copy);
        assertEquals(CONTENT, Files.readString(copy));
        assertEquals(CONTENT, Files.readString(KafuResource.asPath(HELLO)));
    }
}
