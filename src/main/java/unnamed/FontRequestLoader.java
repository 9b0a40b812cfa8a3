package unnamed;

import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

public final class FontRequestLoader implements FontResolver {

    public final FontSource source;
    public final LoaderConfig config;
    public final MemoryCache cache;
    public final FontScope fontCache;
    public final Counter stats;

    public FontRequestLoader(FontSource source, LoaderConfig config) {
        // The cache is read from CacheProvider, not passed in, so every loader built here shares
        // it.
        MemoryCache memoryCache = CacheProvider.memoryCache;
        this.fontCache = new FontScope();

        ScopeLauncher.launch(CoroutineScopes.create(FontScope.baseContext, AppDispatchers.Default).plus(EmptyContext.INSTANCE).plus(new ErrorHandler(null)));

        this.stats = new Counter(22);

        this.source = source;
        this.config = config;
        this.cache = memoryCache;

        new Callback(this, 7);
    }

    /**
     * Returns a cached entry only if it is cacheable; otherwise loads again. Returns null when
     * loading fails, and a failed load is never stored.
     */
    public final FontResult resolve(FontRequest request) {
        MemoryCache memoryCache = cache;

        synchronized ((MathFunction) memoryCache.lock) {
            FontResult existing = (FontResult) ((EntryCache) memoryCache.map).get(request);
            if (existing != null) {
                if (existing.cacheable) {
                    return existing;
                }
                // Drop an entry that is not marked cacheable before loading again
                EntryCache entryCache = (EntryCache) memoryCache.map;
                Object obj;
                synchronized (entryCache.lock) {
                    // Size drops only when something was actually removed. entryRemoved runs after
                    // the inner lock is released.
                    obj = entryCache.store.map.remove(request);
                    if (obj != null) {
                        entryCache.size--;
                    }
                }
                if (obj != null) {
                    entryCache.entryRemoved(request, obj, null);
                }
            }
        }

        // Loading runs outside the lock, so two callers can load the same request at once.
        FontResult result = null;
        try {
            fontCache.getClass();

            TypefaceFamily family = request.family;
            TypefaceLoader typefaceLoader = (TypefaceLoader) stats.value;
            int size = request.size;
            TypefaceWeight weight = request.weight;

            // A null family loads the default typeface like ResourceFont. Any other family type
            // leaves result null and ends in the caught exception.
            if (family instanceof ResourceFont || family == null) {
                result = new FontResult(typefaceLoader.loadDefault(weight, size));
            } else if (family instanceof FileFont) {
                result = new FontResult(typefaceLoader.loadFile((FileFont) family, weight, size));
            }

            if (result == null) {
                throw new IllegalStateException("Could not load font");
            }
        } catch (Exception e) {
            Logger.e("Could not load font", e);
            return null;
        }

        synchronized ((MathFunction) memoryCache.lock) {
            // An entry stored by another caller in the meantime is kept, so the first stored
            // result wins.
            if (((EntryCache) memoryCache.map).get(request) == null && result.cacheable) {
                ((EntryCache) memoryCache.map).put(request, result);
            }
        }
        return result;
    }

    /**
     * For example, weight 400 with adjustment 300 gives 700; 900 with 300 gives 1200, clamped to
     * 1000; 100 with -200 gives 1. Adjustments 0 and Integer.MAX_VALUE leave the weight unchanged.
     */
    public final FontResult load(TypefaceFamily family, TypefaceWeight weight, int size, int frameCount) {
        LoaderConfig config = this.config;
        config.getClass();
        int adjustment = config.value;
        TypefaceWeight adjustedWeight;
        // Shift the requested weight by the configured adjustment, clamped to 1..1000
        if (adjustment == 0 || adjustment == Integer.MAX_VALUE) {
            adjustedWeight = weight;
        } else {
            int clamped = Ranges.clamp(weight.value + adjustment, 1, 1000);
            adjustedWeight = new TypefaceWeight(clamped);
        }
        this.source.getClass();
        FontRequest request = new FontRequest(family, adjustedWeight, size, frameCount, null);
        return resolve(request);
    }

    /**
     * The font resolver's entry point (FontResolver, as ScanStatsRenderer calls it): load, with the
     * family and weight in their resolver forms. A family of another kind loads the default typeface.
     */
    @Override
    public final ResolvedTypeface resolve(FontFamilyRef family, FontWeightRef weight, int style, int synthesis) {
        TypefaceFamily typefaceFamily = family instanceof TypefaceFamily ? (TypefaceFamily) family : null;
        return load(typefaceFamily, new TypefaceWeight(weight.weight), style, synthesis);
    }

    // compose-ui-text's FontFamilyResolverImpl keeps its caches, its platform typeface loader and
    // its request and result types internal or private (and their members have value-class
    // names). These are the smallest forms of what this class's lines use; the typefaces are
    // Android's own.

    /** A font family: the default one, or one named by the platform. */
    public static class TypefaceFamily extends FontFamilyRef {
    }

    public static final class ResourceFont extends TypefaceFamily {
    }

    public static final class FileFont extends TypefaceFamily {
        public final String name;

        public FileFont(String name) {
            this.name = name;
        }
    }

    /** A font weight from 1 to 1000. */
    public static final class TypefaceWeight {
        public final int value;

        public TypefaceWeight(int value) {
            this.value = value;
        }
    }

    /** A typeface request: family, weight, style (0 normal, 1 italic), synthesis and cache key. */
    public static final class FontRequest {
        public final TypefaceFamily family;
        public final TypefaceWeight weight;
        public final int size;
        public final int frameCount;
        public final Object cacheKey;

        public FontRequest(TypefaceFamily family, TypefaceWeight weight, int size, int frameCount, Object cacheKey) {
            this.family = family;
            this.weight = weight;
            this.size = size;
            this.frameCount = frameCount;
            this.cacheKey = cacheKey;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof FontRequest)) {
                return false;
            }
            FontRequest that = (FontRequest) other;
            return java.util.Objects.equals(family, that.family) && weight.value == that.weight.value
                    && size == that.size && frameCount == that.frameCount && java.util.Objects.equals(cacheKey, that.cacheKey);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(family, weight.value, size, frameCount, cacheKey);
        }
    }

    /** A resolved typeface; a loaded one may be cached. */
    public static final class FontResult extends ResolvedTypeface {
        public final boolean cacheable = true;

        public FontResult(Object typeface) {
            super(typeface);
        }
    }

    /** Makes Android typefaces: the default one, or a named one, at a weight and style. */
    public static final class TypefaceLoader {
        public Typeface loadDefault(TypefaceWeight weight, int style) {
            return Typeface.create(Typeface.DEFAULT, weight.value, style == 1);
        }

        public Typeface loadFile(FileFont family, TypefaceWeight weight, int style) {
            return Typeface.create(Typeface.create(family.name, Typeface.NORMAL), weight.value, style == 1);
        }
    }

    /** The platform typeface loader, made once per resolver (kind is not read). */
    public static final class Counter {
        public final Object value = new TypefaceLoader();
        public final int kind;

        public Counter(int kind) {
            this.kind = kind;
        }
    }

    /** Where platform fonts load from, and the weight adjustment the platform asks for. */
    public static final class FontSource {
    }

    public static final class LoaderConfig {
        public final int value;

        public LoaderConfig(int value) {
            this.value = value;
        }
    }

    /** The lock of the shared request cache (the tree names an unrelated merged class). */
    public static final class MathFunction {
    }

    /** The request cache all resolvers share: a lock and its entries. */
    public static final class MemoryCache {
        public final Object lock = new MathFunction();
        public final Object map = new EntryCache(16);
    }

    static final class CacheProvider {
        static final MemoryCache memoryCache = new MemoryCache();
    }

    /** A bounded map of entries: its lock, store and size. */
    public static final class EntryCache {
        public final Object lock = new Object();
        public final Store store = new Store();
        public final int maxSize;
        public int size;

        public EntryCache(int maxSize) {
            this.maxSize = maxSize;
        }

        public Object get(Object key) {
            synchronized (lock) {
                return store.map.get(key);
            }
        }

        public void put(Object key, Object value) {
            Object old;
            synchronized (lock) {
                old = store.map.put(key, value);
                if (old == null) {
                    size++;
                }
            }
            if (old != null) {
                entryRemoved(key, old, value);
            }
        }

        /** Called when an entry is replaced or removed; this cache keeps nothing else to update. */
        public void entryRemoved(Object key, Object oldValue, Object newValue) {
        }
    }

    public static final class Store {
        public final HashMap<Object, Object> map = new HashMap<>();
    }

    /** The scope async fonts load in: its base context drops their exceptions. */
    public static final class FontScope {
        static final CoroutineContext baseContext = CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, error) -> Unit.INSTANCE);
    }

    /** The default typeface lambda (kind is not read); the constructor makes and drops it. */
    public static final class Callback {
        public final FontRequestLoader loader;
        public final int kind;

        public Callback(FontRequestLoader loader, int kind) {
            this.loader = loader;
            this.kind = kind;
        }
    }

    /** A supervisor job: a child's failure does not cancel it (kotlinx's SupervisorJob). */
    public static final class ErrorHandler extends JobImpl {
        public ErrorHandler(Job parent) {
            super(parent);
        }

        @Override
        public boolean childCancelled(Throwable cause) {
            return false;
        }
    }

    // kotlinx-coroutines, the stdlib and Android.
    static final class ScopeLauncher {
        static Object launch(CoroutineContext context) {
            return CoroutineScopeKt.CoroutineScope(context);
        }
    }

    static final class CoroutineScopes {
        static CoroutineContext create(CoroutineContext first, CoroutineContext second) {
            return first.plus(second);
        }
    }

    static final class AppDispatchers {
        static final CoroutineContext Default = Dispatchers.getDefault();
    }

    static final class Ranges {
        static int clamp(int value, int min, int max) {
            return RangesKt.coerceIn(value, min, max);
        }
    }

    static final class Logger {
        static void e(String message, Throwable error) {
            Log.e("FontFamilyResolver", message, error);
        }
    }
}
