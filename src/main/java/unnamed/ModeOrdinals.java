/*
 * Translates ModeKinds ordinals 3, 4, 2, 5, 6, 0 and 1 into case numbers 1 to 7 in that order;
 * unlisted ordinals stay 0.
 */
package unnamed;

public abstract class ModeOrdinals {
    /**
     * Sized by the number of ModeKinds constants, so it needs at least seven entries or class
     * initialisation fails on an index.
     */
    public static final int[] SWITCH_MAP = new int[ModeKinds.all().length];

    static {
        try {
            SWITCH_MAP[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            SWITCH_MAP[4] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            SWITCH_MAP[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            SWITCH_MAP[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            SWITCH_MAP[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            SWITCH_MAP[0] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            SWITCH_MAP[1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
