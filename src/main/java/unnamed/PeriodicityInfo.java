/*
 * An immutable value pairing a repeat interval with a flex interval, compared and hashed on both
 * longs.
 */
package unnamed;

public final class PeriodicityInfo {
   public final long repeatIntervalMillis;
   public final long flexIntervalMillis;

   public PeriodicityInfo(long repeatIntervalMillis, long flexIntervalMillis) {
      this.repeatIntervalMillis = repeatIntervalMillis;
      this.flexIntervalMillis = flexIntervalMillis;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null) {
         return false;
      } else if (PeriodicityInfo.class.equals(other.getClass())) {
         PeriodicityInfo info = (PeriodicityInfo) other;
         return info.repeatIntervalMillis == this.repeatIntervalMillis && info.flexIntervalMillis == this.flexIntervalMillis;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Example: repeat 1000 and flex 500 give 1000 × 31 + 500 = 31500.
      int result = Long.hashCode(this.repeatIntervalMillis);
      return result * 31 + Long.hashCode(this.flexIntervalMillis);
   }

   @Override
   public final String toString() {
      return "PeriodicityInfo{repeatIntervalMillis=" + this.repeatIntervalMillis + ", flexIntervalMillis=" + this.flexIntervalMillis + '}';
   }
}
