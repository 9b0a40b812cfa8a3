/*
 * Raw List extension declaring immutable-view, copy, add and indexed-get methods.
 */
package unnamed;

import java.util.List;

public interface ElementList extends List {
    List asImmutable();

    ElementList copy();

    void addElement(Element element);

    Object getElement(int index);
}
