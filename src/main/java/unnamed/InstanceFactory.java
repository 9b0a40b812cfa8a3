package unnamed;

/** Creates a new instance on each call (Gson's ObjectConstructor under the tree's name). */
public interface InstanceFactory {
    Object create();
}
