package unnamed;

public final class ComposableContent implements BinaryFunction {
    public final int kind;
    public final Messenger content;

    public ComposableContent(Messenger messenger, int i) {
        this.kind = i;
        this.content = messenger;
    }

    /**
     * Both kinds render the same content. obj is the composer and obj2 its change bit mask.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Messenger messenger = this.content;
        UiComposer composer = (UiComposer) obj;
        int changed = (Integer) obj2;
        switch (i) {
            case 0:
                // Low two bits equal to 2 are passed as false to shouldExecute. When it returns
                // false, the group is skipped rather than rerun.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    UiFactory.showContent(messenger, null, null, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    UiFactory.showContent(messenger, null, null, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
