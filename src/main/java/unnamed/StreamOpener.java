package unnamed;

import java.io.InputStream;

/** Opens a stream over the first length bytes of an array. */
public interface StreamOpener {
    InputStream open(int length, byte[] bytes);
}
