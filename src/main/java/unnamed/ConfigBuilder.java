/*
 * Edits a ConfigMessage through a copy-on-write builder: each setter calls copyOnWrite before
 * changing this.instance. The setters then append an entry, put a keyed entry into the message's
 * map, or set the label. putEntry first rejects a null key or entry through getClass().
 */
package unnamed;

public final class ConfigBuilder extends MessageBuilderBase implements MessageView {
    public final void addEntry(FirestoreValue entry) {
        copyOnWrite();
        ConfigMessage.appendEntry((ConfigMessage) this.instance, entry);
    }

    public final void putEntry(String key, FirestoreValue entry) {
        key.getClass();
        entry.getClass();
        copyOnWrite();
        ConfigMessage.entryMap((ConfigMessage) this.instance).put(key, entry);
    }

    public final void setLabel(String label) {
        copyOnWrite();
        ConfigMessage.assignLabel((ConfigMessage) this.instance, label);
    }

    public ConfigBuilder(MessageBase defaultInstance) {
        super(defaultInstance);
    }
}
