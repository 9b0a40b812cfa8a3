package unnamed;

public final class CtrlPressedProperty extends PropertyRef
{
    /**
     * The receiver must be a KeyEventWrapper. The flag is read from its native KeyEvent.
     */
    public static final CtrlPressedProperty INSTANCE = new CtrlPressedProperty(KeyEventUtils.class, "isCtrlPressed", "isCtrlPressed-ZmokQxo(Landroid/view/KeyEvent;)Z", 1);

    @Override
    public final Object get(final Object o) {
        return ((KeyEventWrapper)o).nativeEvent.isCtrlPressed();
    }

    public CtrlPressedProperty(final Class owner, final String name, final String signature, final int flags) {
        super(owner, name, signature, flags);
    }

}
