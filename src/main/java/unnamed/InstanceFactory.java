package unnamed;

/**
 * Creates a new instance on each call (Gson's ObjectConstructor under a facade name). The tree
 * merged dagger's Factory into it too: as a javax.inject.Provider, get() hands on to create()
 * unless the implementation gives its own (OmrSheetProcessor's datatransport WorkInitializer_Factory).
 */
public interface InstanceFactory extends javax.inject.Provider<Object> {
    Object create();

    @Override
    default Object get() {
        return create();
    }
}
