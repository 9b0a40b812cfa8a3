package unnamed;

public abstract class FlagStateKt {
    /**
     * Returns a remembered flag that starts false. A LaunchedEffect keyed on key is given that
     * flag and restarts whenever key changes.
     */
    public static final MutableHolder rememberFlag(EventSource key, Composer $composer, int $changed) {
        Object value$iv = $composer.rememberedValue();
        Empty empty = ComposerMarkers.EMPTY;
        if (value$iv == empty) {
            value$iv = StateUtils.createMutableState(Boolean.FALSE);
            $composer.updateRememberedValue(value$iv);
        }
        MutableHolder flag = (MutableHolder) value$iv;
        // When the caller has not certified key as unchanged, the composer is asked. A caller mask
        // of 4 forces the effect to be rebuilt.
        int keyChanged = (($changed & 14) ^ 6) > 4 ? 1 : 0;
        keyChanged = ((keyChanged != 0 && $composer.changed(key)) || ($changed & 6) == 4) ? 1 : 0;
        Object value$iv2 = $composer.rememberedValue();
        if (keyChanged != 0 || value$iv2 == empty) {
            value$iv2 = new FlagEffect(key, flag, null, 0);
            $composer.updateRememberedValue(value$iv2);
        }
        EffectLaunchers.LaunchedEffect((BinaryFunction) value$iv2, $composer, key);
        return flag;
    }
}
