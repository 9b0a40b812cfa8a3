/*
 * Callback interface handing a ClickEvent to its single onEvent method.
 */
package unnamed;

public interface ClickCallback {
    void onEvent(ClickEvent event);
}
