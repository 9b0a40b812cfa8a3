/*
 * A zip extra field that carries no payload and marks an entry only by its fixed header id. It
 * reports zero lengths and empty byte arrays for both its local and central directory forms.
 * Parsing rejects any non-empty payload with a ZipException. The ZipExtraField methods forward to
 * the parse and data methods, which take their arguments in a different order.
 */
package unnamed;

import java.util.zip.ZipException;

import org.apache.commons.compress.archivers.zip.ZipExtraField;
import org.apache.commons.compress.archivers.zip.ZipShort;
import org.apache.commons.compress.utils.ByteUtils;

public final class JarMarkerField implements ZipExtraField {
   public static final ZipShort HEADER_ID;

   static {
      HEADER_ID = new ZipShort(0xCAFE);
   }

   public final void parseCentralDirectoryData(int offset, int length, byte[] data) throws ZipException {
      // Only length is checked; offset and data are never read, so a zero-length field is accepted
      // whatever the array holds.
      if (length != 0) {
         throw new ZipException("JarMarker doesn't expect any data");
      }
   }

   @Override
   public final ZipShort getCentralDirectoryLength() {
      return ZipShort.ZERO;
   }
   @Override
   public final ZipShort getHeaderId() {
      return HEADER_ID;
   }
   @Override
   public final ZipShort getLocalFileDataLength() {
      return ZipShort.ZERO;
   }
   @Override
   public final byte[] getCentralDirectoryData() {
      return ByteUtils.EMPTY_BYTE_ARRAY;
   }
   public final byte[] getLocalFileData() {
      return ByteUtils.EMPTY_BYTE_ARRAY;
   }
   public final void parseLocalFileData(byte[] data, int offset, int length) throws ZipException {
      // Local parsing reorders its arguments into the central directory parser, so both forms
      // share one length check.
      this.parseCentralDirectoryData(offset, length, data);
   }

   // ZipExtraField's names for the three methods above.
   @Override
   public final byte[] getLocalFileDataData() {
      return getLocalFileData();
   }

   @Override
   public final void parseFromCentralDirectoryData(byte[] data, int offset, int length) throws ZipException {
      // Takes (data, offset, length) but forwards as (offset, length, data) to match the parser's
      // order.
      parseCentralDirectoryData(offset, length, data);
   }

   @Override
   public final void parseFromLocalFileData(byte[] data, int offset, int length) throws ZipException {
      parseLocalFileData(data, offset, length);
   }
}
