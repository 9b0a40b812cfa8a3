/*
 * A Kotlin property reference to the Compose key-event extension isCtrlPressed; get reads the Ctrl
 * modifier from the Android KeyEvent that the Compose event wraps.
 */
package unnamed;

import androidx.compose.ui.input.key.KeyEvent;
import androidx.compose.ui.input.key.KeyEvent_androidKt;

import kotlin.jvm.internal.PropertyReference1Impl;

public final class CtrlPressedProperty extends PropertyReference1Impl
{
    /**
     * There is one shared instance; the owner class, name and JVM signature describe the target to
     * Kotlin reflection, while get calls the native event directly.
     */
    public static final CtrlPressedProperty INSTANCE = new CtrlPressedProperty(KeyEvent_androidKt.class, "isCtrlPressed", "isCtrlPressed-ZmokQxo(Landroid/view/KeyEvent;)Z", 1);

    @Override
    public final Object get(final Object o) {
        return ((KeyEvent)o).getNativeKeyEvent().isCtrlPressed();
    }

    public CtrlPressedProperty(final Class owner, final String name, final String signature, final int flags) {
        super(owner, name, signature, flags);
    }

}
