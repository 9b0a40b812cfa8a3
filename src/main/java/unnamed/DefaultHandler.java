/*
 * A concrete HandlerBase that adds nothing and passes HandlerArgs straight up.
 */
package unnamed;

public final class DefaultHandler extends HandlerBase {
    public DefaultHandler(HandlerArgs args) {
        super(args);
    }
}
