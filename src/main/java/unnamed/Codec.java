/*
 * Pairs encoding a value as text with decoding text back to a value.
 */
package unnamed;

public interface Codec {

    String encode(Object value);

    Object decode(String text);
}
