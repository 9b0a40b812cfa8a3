package unnamed;

import java.net.SocketAddress;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class PickFirstStateListener implements StateChangeListener
{
    public final LeafSubchannel subchannel;

    public PickFirstStateListener(final LeafBalancer balancer, final LeafSubchannel subchannel) {
        this.balancer = balancer;
        this.subchannel = subchannel;
    }

    /**
     * Subchannels are looked up by their first address. Updates from a subchannel that is no
     * longer current for that address, and SHUTDOWN updates, are ignored.
     */
    @Override
    public final void onStateChange(final StateInfo stateInfo) {
        final LeafBalancer balancer = this.balancer;
        final BalancerHelper helper = balancer.helper;
        final ChannelState state = stateInfo.state;
        final HashMap subchannels = balancer.subchannels;
        final LeafSubchannel subchannel = this.subchannel;
        final SubchannelData data = (SubchannelData)subchannels.get((SocketAddress)subchannel.getAddressGroup().addresses.get(0));
        if (data == null) {
            return;
        }
        final LeafSubchannel current = data.subchannel;
        if (current == subchannel && state != ChannelState.SHUTDOWN) {
            // Going idle triggers name re-resolution.
            if (state == ChannelState.IDLE) {
                helper.refreshNameResolution();
            }
            SubchannelData.updateState(data, state);
            // While failing, CONNECTING leaves the picker unchanged and IDLE starts a new attempt
            // instead of reporting idle.
            if (balancer.currentState == ChannelState.TRANSIENT_FAILURE || balancer.rawState == ChannelState.TRANSIENT_FAILURE) {
                if (state == ChannelState.CONNECTING) {
                    return;
                }
                if (state == ChannelState.IDLE) {
                    balancer.requestConnection();
                    return;
                }
            }
            final int ordinal = state.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            // Idle rewinds to the first address, and the picker connects on the
                            // next pick.
                            final AddressIndex index = balancer.addressIndex;
                            index.groupIndex = 0;
                            index.addressPosition = 0;
                            balancer.currentState = ChannelState.IDLE;
                            balancer.updateBalancingState(ChannelState.IDLE, new RequestConnectionPicker(balancer, balancer));
                            return;
                        }
                        Checks.unsupported(state, "Unsupported state:");
                        return;
                    }
                    else {
                        // A failure on the address being tried moves to the next one. If there is
                        // one, the pending timer is cancelled and it connects at once.
                        if (balancer.addressIndex.isValid() && ((SubchannelData)subchannels.get(balancer.addressIndex.getCurrentAddress())).subchannel == subchannel && balancer.addressIndex.increment()) {
                            balancer.cancelScheduledTask();
                            balancer.requestConnection();
                        }
                        final AddressIndex index2 = balancer.addressIndex;
                        if (index2 != null && !index2.isValid()) {
                            final int size = subchannels.size();
                            final List groups = balancer.addressIndex.addressGroups;
                            int size2;
                            if (groups != null) {
                                size2 = groups.size();
                            }
                            else {
                                size2 = 0;
                            }
                            // Failure is reported only after every address has a subchannel and
                            // each of them has completed an attempt.
                            if (size >= size2) {
                                final Iterator iterator = subchannels.values().iterator();
                                while (iterator.hasNext()) {
                                    if (!((SubchannelData)iterator.next()).completedAttempt) {
                                        return;
                                    }
                                }
                                balancer.currentState = ChannelState.TRANSIENT_FAILURE;
                                balancer.updateBalancingState(ChannelState.TRANSIENT_FAILURE, new FixedResultPicker(PickResults.withError(stateInfo.status), 0));
                                ++balancer.failureCount;
                                final List groups2 = balancer.addressIndex.addressGroups;
                                int size3;
                                if (groups2 != null) {
                                    size3 = groups2.size();
                                }
                                else {
                                    size3 = 0;
                                }
                                // Re-resolves once failures reach the group count, or when a
                                // refresh was requested. With 3 groups, that is the third
                                // exhausted pass.
                                if (balancer.failureCount < size3 && !balancer.refreshRequested) {
                                    return;
                                }
                                balancer.refreshRequested = false;
                                balancer.failureCount = 0;
                                helper.refreshNameResolution();
                            }
                        }
                        return;
                    }
                }
                else {
                    balancer.cancelScheduledTask();
                    // On READY every other subchannel is shut down, only this one is kept, and the
                    // index points at its address.
                    for (final SubchannelData other : (Collection<SubchannelData>)subchannels.values()) {
                        if (!other.subchannel.equals(current)) {
                            other.subchannel.shutdown();
                        }
                    }
                    subchannels.clear();
                    SubchannelData.updateState(data, ChannelState.READY);
                    subchannels.put((SocketAddress)current.getAddressGroup().addresses.get(0), data);
                    balancer.addressIndex.seekTo((SocketAddress)subchannel.getAddressGroup().addresses.get(0));
                    balancer.currentState = ChannelState.READY;
                    balancer.onSubchannelReady(data);
                }
            }
            else {
                balancer.currentState = ChannelState.CONNECTING;
                balancer.updateBalancingState(ChannelState.CONNECTING, new FixedResultPicker(PickResults.EMPTY, 0));
            }
        }
    }

    public final LeafBalancer balancer;
}
