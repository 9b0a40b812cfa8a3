/*
 * Wraps one HeldValue, fixed at construction, as its channel.
 */
package unnamed;

public final class ChannelHolder {
    public final HeldValue channel;

    public ChannelHolder(HeldValue channel) {
        this.channel = channel;
    }
}
