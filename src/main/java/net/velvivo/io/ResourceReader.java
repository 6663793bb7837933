package net.velvivo.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import net.velvivo.base.RequirementException;
import net.velvivo.base.UncheckedException;

/**
 * Reads resources from the class path that loaded this class, by names as a ClassLoader takes them,
 * without a leading slash: "notes/hello.txt".
 */
public final class ResourceReader {

    private static final ResourceReader INSTANCE = new ResourceReader();

    /**
     * Names resolve against this class's loader, so a resource must be visible from where this
     * class was loaded.
     */
    private final ClassLoader loader = ResourceReader.class.getClassLoader();

    private ResourceReader() {

    }

    /**
     * @return the one shared reader.
     */
    public static ResourceReader instance() {
        return INSTANCE;
    }

    public boolean isAvailable(String resourceName) {
        // Only looks the resource up and opens nothing.
        return loader.getResource(resourceName) != null;
    }

    public String requireAvailability(String resourceName) {
        // Throws a RequirementException naming the resource when it is missing.
        asUrl(resourceName);
        return resourceName;
    }

    public String requireAvailability(String resourceName, String message) {
        // Same check, but the exception carries the caller's message instead of the name.
        if (!isAvailable(resourceName)) throw new RequirementException(message);
        return resourceName;
    }

    /**
     * @return an open stream of the resource, never null.
     */
    public InputStream asStream(String resourceName) {
        try {
            // A missing resource fails with RequirementException before any stream opens. The
            // caller must close the returned stream.
            return asUrl(resourceName).openStream();
        } catch (IOException fail) {
            throw new UncheckedIOException(fail);
        }
    }

    /**
     * @return the file of the resource, or its entry in the file system of the jar that holds it.
     */
    public Path asPath(String resourceName) {
        try {
            URI uri = asUrl(resourceName).toURI();
            // A resource inside a jar has no Path until the jar's zip file system is open.
            if ("jar".equals(uri.getScheme())) {
                try {
                    // The opened file system is not closed here, so later paths into the same jar
                    // keep working.
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException open) {
                    // an earlier call opened it, Path.of finds it
                }
            }
            return Path.of(uri);
        } catch (IOException fail) {
            throw new UncheckedIOException(fail);
        } catch (URISyntaxException fail) {
            throw new UncheckedException(fail);
        }
    }

    /**
     * @return a new temporary file holding a copy of the resource.
     */
    public Path asTempFile(String resourceName) {
        try {
            // Goes to the default temp directory with a ".tmp" suffix. The caller deletes it.
            return copy(resourceName, Files.createTempFile("resource", null));
        } catch (IOException fail) {
            throw new UncheckedIOException(fail);
        }
    }

    /**
     * @return a copy of the resource in destinationDir, under the last part of its name; an existing file is replaced.
     */
    public Path asFile(String resourceName, Path destinationDir) {
        // Only the part after the last '/' is kept: "notes/hello.txt" lands as
        // destinationDir/hello.txt. A name without '/' is used whole, since lastIndexOf gives -1.
        return copy(resourceName, destinationDir.resolve(resourceName.substring(resourceName.lastIndexOf('/') + 1)));
    }

    private URL asUrl(String resourceName) {
        URL url = loader.getResource(resourceName);
        if (url == null) throw new RequirementException("Resource not found on the class path: " + resourceName);
        return url;
    }

    private Path copy(String resourceName, Path target) {
        try (InputStream stream = asStream(resourceName)) {
            // REPLACE_EXISTING overwrites a file already at target instead of failing.
            Files.copy(stream, target, StandardCopyOption.REPLACE_EXISTING);
            return target;
        } catch (IOException fail) {
            throw new UncheckedIOException(fail);
        }
    }

}
