/*
 * A builder for BuildEvent messages in the protobuf-lite style. Each of the six setters calls
 * copyOnWrite before writing its one field into the BuildEvent held in the inherited instance, so
 * that call must keep coming first.
 */
package unnamed;

public final class ProtoBuilder extends BaseBuilder implements BuildEventOrBuilder
{
    public final void setBuildId(final BuildId buildId) {
        this.copyOnWrite();
        BuildEvent.setBuildId((BuildEvent)super.instance, buildId);
    }
    public final void setLocation(final Location location) {
        this.copyOnWrite();
        BuildEvent.setLocation((BuildEvent)super.instance, location);
    }
    public final void setName(final String s) {
        this.copyOnWrite();
        BuildEvent.setName((BuildEvent)super.instance, s);
    }
    public final void setConfig(final ConfigValue config) {
        this.copyOnWrite();
        BuildEvent.setConfig((BuildEvent)super.instance, config);
    }
    public final void setSource(final Source source) {
        this.copyOnWrite();
        BuildEvent.setSource((BuildEvent)super.instance, source);
    }
    public final void setIdentifier(final String s) {
        this.copyOnWrite();
        BuildEvent.setIdentifier((BuildEvent)super.instance, s);
    }
    /**
     * The given message is handed to BaseBuilder; the setters read it back through super.instance
     * and cast it to BuildEvent.
     */
    public ProtoBuilder(final BaseMessage defaultInstance) {
        super(defaultInstance);
    }
}
