/*
 * Reports which CameraX DynamicRange values a camera supports by reading the camera2
 * DynamicRangeProfiles it wraps. Each profile constant is converted through a lookup table built
 * once from camera-camera2's conversions. getSupportedDynamicRanges converts the whole
 * supported-profile set. getCompatibleDynamicRanges first maps the requested range to the first
 * profile the device supports, then converts that profile's capture request constraints, the
 * profiles allowed alongside it in one request. Profiles without a mapping are dropped with a
 * warning, and results are unmodifiable sets in the profiles' iteration order.
 */
package unnamed;

import androidx.camera.camera2.internal.compat.params.DynamicRangeConversions;
import androidx.camera.core.DynamicRange;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public final class DynamicRangeQuery implements DynamicRangeSource {
    public final DynamicRangeProfiles mProfiles;

    public DynamicRangeQuery(DynamicRangeProfiles profiles) {
        this.mProfiles = profiles;
    }

    @Override
    public final Set getSupportedDynamicRanges() {
        Set<Long> supportedProfiles = this.mProfiles.getSupportedProfiles();
        return toDynamicRanges(supportedProfiles);
    }

    @Override
    public final Set getCompatibleDynamicRanges(DynamicRange dynamicRange) {
        LinkedHashMap profileMap = DynamicRangeMapping.PROFILE_MAP;
        // A null result means no supported profile matches the requested range.
        Long it = DynamicRangeMapping.findProfile(dynamicRange, this.mProfiles);
        if (it != null) {
            long profile = it;
            // The constraints set includes the profiles that may be combined with this one in a
            // single capture request.
            Set<Long> baseDynamicRangeFor = this.mProfiles.getProfileCaptureRequestConstraints(profile);
            return toDynamicRanges(baseDynamicRangeFor);
        } else {
            // reportUnsupported always throws IllegalArgumentException, so the null return below
            // is never reached.
            Messages.reportUnsupported(dynamicRange, "DynamicRange is not supported: ");
            return null;
        }
    }

    @Override
    public final DynamicRangeProfiles getProfiles() {
        return this.mProfiles;
    }

    public static Set toDynamicRanges(Set dynamicRangeProfiles) {
        // Empty input returns the shared immutable empty set without allocating.
        if (dynamicRangeProfiles.isEmpty()) {
            return EmptySets.EMPTY;
        }
        // The LinkedHashSet keeps profile order, and two profiles that map to the same
        // DynamicRange collapse into one entry.
        Set ranges = new LinkedHashSet();

        for (Object obj : dynamicRangeProfiles) {
            // Profiles arrive boxed as Long, and Number.longValue unboxes them for the map lookup.
            long profile = ((Number) obj).longValue();
            DynamicRange range = (DynamicRange) DynamicRangeMapping.PROFILE_MAP.get(Long.valueOf(profile));
            // 5 is the warning level
            if (range == null && Log.isLoggable("CXCP", Log.WARN)) {
                Log.w("CXCP", "Dynamic range profile cannot be converted to a DynamicRange object: " + profile);
            }
            if (range != null) {
                ranges.add(range);
            }
        }
        return Collections.unmodifiableSet(ranges);
    }

    /**
     * camera-camera2's conversions between camera2 dynamic range profiles and CameraX
     * DynamicRanges (DynamicRangeConversions).
     */
    static final class DynamicRangeMapping {
        /**
         * Written only by the static block below, so its order follows the profiles array.
         */
        static final LinkedHashMap PROFILE_MAP = new LinkedHashMap();

        static {
            // Each of these twelve profile constants is converted in turn. A profile whose
            // conversion returns null gets no entry, so lookups for it return null and
            // toDynamicRanges drops it.
            long[] profiles = {DynamicRangeProfiles.STANDARD, DynamicRangeProfiles.HLG10, DynamicRangeProfiles.HDR10,
                    DynamicRangeProfiles.HDR10_PLUS, DynamicRangeProfiles.DOLBY_VISION_10B_HDR_OEM,
                    DynamicRangeProfiles.DOLBY_VISION_10B_HDR_OEM_PO, DynamicRangeProfiles.DOLBY_VISION_10B_HDR_REF,
                    DynamicRangeProfiles.DOLBY_VISION_10B_HDR_REF_PO, DynamicRangeProfiles.DOLBY_VISION_8B_HDR_OEM,
                    DynamicRangeProfiles.DOLBY_VISION_8B_HDR_OEM_PO, DynamicRangeProfiles.DOLBY_VISION_8B_HDR_REF,
                    DynamicRangeProfiles.DOLBY_VISION_8B_HDR_REF_PO};
            for (long profile : profiles) {
                DynamicRange range = DynamicRangeConversions.profileToDynamicRange(profile);
                if (range != null) {
                    PROFILE_MAP.put(profile, range);
                }
            }
        }

        static Long findProfile(DynamicRange dynamicRange, DynamicRangeProfiles profiles) {
            return DynamicRangeConversions.dynamicRangeToFirstSupportedProfile(dynamicRange, profiles);
        }
    }

    /** An unsupported range: the library's IllegalArgumentException. */
    static final class Messages {
        static void reportUnsupported(DynamicRange dynamicRange, String message) {
            throw new IllegalArgumentException(message + dynamicRange);
        }
    }

    /** The shared empty set. */
    static final class EmptySets {
        static final Set EMPTY = Collections.emptySet();
    }
}
