package unnamed;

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
}
