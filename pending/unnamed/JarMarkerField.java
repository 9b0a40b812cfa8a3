package unnamed;

import java.util.zip.ZipException;

/**
 * An extra field that carries no data. Both lengths are zero, and any non-zero length when parsing
 * throws ZipException.
 */
public final class JarMarkerField implements ExtraField {
   public static final HeaderId WRONG_LEN_HEADER_ID;
   public static final HeaderId DUMMY_HEADER;

   static {
      WRONG_LEN_HEADER_ID = new HeaderId(51966);
      DUMMY_HEADER = new HeaderId(0);
   }

   @Override
   public final void parseCentralDirectoryData(int offset, int length, byte[] data) throws ZipException {
      if (length != 0) {
         throw new ZipException("JarMarker doesn't expect any data");
      }
   }

   @Override
   public final HeaderId getCentralDirectoryLength() {
      return DUMMY_HEADER;
   }
   @Override
   public final HeaderId getHeaderId() {
      return WRONG_LEN_HEADER_ID;
   }
   @Override
   public final HeaderId getLocalFileDataLength() {
      return DUMMY_HEADER;
   }
   @Override
   public final byte[] getCentralDirectoryData() {
      return ByteArrays.EMPTY;
   }
   @Override
   public final byte[] getLocalFileData() {
      return ByteArrays.EMPTY;
   }
   @Override
   public final void parseLocalFileData(byte[] data, int offset, int length) throws ZipException {
      // Local data gets the same check as central data. Note the argument order differs between
      // the two methods.
      this.parseCentralDirectoryData(offset, length, data);
   }
}
