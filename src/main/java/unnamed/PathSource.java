/*
 * A base for Commons IO suppliers that read from an origin object by turning it into a Path. Both
 * readBytes and openStream get their path from resolvePath, which throws unless a subclass
 * overrides it for an origin that has a path.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.util.Objects;

import org.apache.commons.io.build.AbstractSupplier;

public abstract class PathSource extends AbstractSupplier
{
    public final Object origin;

    public PathSource(final Object o) {
        // A null origin fails here with a NullPointerException naming "origin", so toString and
        // the error message can use origin without checks.
        Objects.requireNonNull(o, "origin");
        this.origin = o;
    }

    public byte[] readBytes() throws IOException {
        return Files.readAllBytes(this.resolvePath());
    }

    public InputStream openStream(final OpenOption... array) {
        try {
            return Files.newInputStream(this.resolvePath(), array);
        }
        catch (Throwable thrown) {
            // A checked IOException from Files.newInputStream escapes unwrapped, even though
            // openStream declares none.
            throw sneakyThrow(thrown);
        }
    }

    public Path resolvePath() {
        // This is the default for an origin with no path; the message gives this class, the
        // getPath operation, and the origin's type and value.
        throw new UnsupportedOperationException(String.format("%s#%s() for %s origin %s", this.getClass().getSimpleName(), "getPath", this.origin.getClass().getSimpleName(), this.origin));
    }

    @Override
    public final String toString() {
        return this.getClass().getSimpleName() + "[" + this.origin.toString() + "]";
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
