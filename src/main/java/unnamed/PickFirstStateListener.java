/*
 * Drives a pick-first gRPC load balancer from subchannel state changes. Each listener belongs to
 * one subchannel, and all the listeners of a balancer share one LeafBalancer: its per-address map,
 * its position in the address groups, and the picker it publishes. CONNECTING publishes a picker
 * that gives no result. READY shuts down every other subchannel and sends all picks to this one.
 * TRANSIENT_FAILURE moves to the next address; once the list is used up and every subchannel has
 * completed an attempt, it reports failure and may refresh name resolution. IDLE rewinds to the
 * first address behind a picker that connects on demand.
 */
package unnamed;

import io.grpc.ConnectivityState;
import io.grpc.ConnectivityStateInfo;
import io.grpc.EquivalentAddressGroup;
import io.grpc.LoadBalancer.FixedResultPicker;
import io.grpc.LoadBalancer.Helper;
import io.grpc.LoadBalancer.PickResult;
import io.grpc.LoadBalancer.PickSubchannelArgs;
import io.grpc.LoadBalancer.Subchannel;
import io.grpc.LoadBalancer.SubchannelPicker;
import io.grpc.LoadBalancer.SubchannelStateListener;

import java.net.SocketAddress;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class PickFirstStateListener implements SubchannelStateListener
{
    /**
     * This is the subchannel this listener reports for; it is compared by identity with the map
     * entry so that reports from a replaced subchannel are ignored.
     */
    public final Subchannel subchannel;

    public PickFirstStateListener(final LeafBalancer balancer, final Subchannel subchannel) {
        this.balancer = balancer;
        this.subchannel = subchannel;
    }

    @Override
    public final void onSubchannelState(final ConnectivityStateInfo stateInfo) {
        final LeafBalancer balancer = this.balancer;
        final Helper helper = balancer.helper;
        final ConnectivityState state = stateInfo.getState();
        final HashMap subchannels = balancer.subchannels;
        final Subchannel subchannel = this.subchannel;
        // The entry is looked up by the subchannel's first address; a report for an address no
        // longer in the map, for example after READY cleared it, is dropped.
        final SubchannelData data = (SubchannelData)subchannels.get((SocketAddress)subchannel.getAddresses().getAddresses().get(0));
        if (data == null) {
            return;
        }
        final Subchannel current = data.subchannel;
        // Only the subchannel currently registered for that address counts, and a SHUTDOWN report
        // changes nothing.
        if (current == subchannel && state != ConnectivityState.SHUTDOWN) {
            if (state == ConnectivityState.IDLE) {
                // An idle subchannel asks the helper to re-resolve names before the state is
                // handled below.
                helper.refreshNameResolution();
            }
            // The state is recorded first so that completedAttempt is current when the all-failed
            // check below scans the map.
            SubchannelData.updateState(data, state);
            // While the balancer shows failure, a CONNECTING report is not published, so the
            // failure picker stays in place; an IDLE report reconnects at once instead of
            // rewinding to the start.
            if (balancer.currentState == ConnectivityState.TRANSIENT_FAILURE || balancer.rawState == ConnectivityState.TRANSIENT_FAILURE) {
                if (state == ConnectivityState.CONNECTING) {
                    return;
                }
                if (state == ConnectivityState.IDLE) {
                    balancer.requestConnection();
                    return;
                }
            }
            // ConnectivityState is declared as CONNECTING, READY, TRANSIENT_FAILURE, IDLE,
            // SHUTDOWN, so ordinals 0 to 3 select the branches below; SHUTDOWN was filtered out
            // above.
            final int ordinal = state.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            // IDLE rewinds to the first address of the first group.
                            final AddressIndex index = balancer.addressIndex;
                            index.groupIndex = 0;
                            index.addressPosition = 0;
                            balancer.currentState = ConnectivityState.IDLE;
                            // This picker starts a connection on the next pick instead of
                            // connecting now.
                            balancer.updateBalancingState(ConnectivityState.IDLE, new RequestConnectionPicker(balancer, balancer));
                            return;
                        }
                        // Any other state fails with an IllegalArgumentException.
                        Checks.unsupported(state, "Unsupported state:");
                        return;
                    }
                    else {
                        // On TRANSIENT_FAILURE, if the failing subchannel is the one at the
                        // current position and another address remains, the balancer moves on and
                        // connects to it; with groups [[a,b]], a failure on a moves to b.
                        if (balancer.addressIndex.isValid() && ((SubchannelData)subchannels.get(balancer.addressIndex.getCurrentAddress())).subchannel == subchannel && balancer.addressIndex.increment()) {
                            balancer.cancelScheduledTask();
                            balancer.requestConnection();
                        }
                        final AddressIndex index2 = balancer.addressIndex;
                        // Once past the last address, failure is reported only when the map holds
                        // at least as many subchannels as there are groups and every one of them
                        // has completed an attempt.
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
                            if (size >= size2) {
                                final Iterator iterator = subchannels.values().iterator();
                                while (iterator.hasNext()) {
                                    // A subchannel still in the middle of an attempt means the
                                    // outcome is not yet known, so nothing is reported.
                                    if (!((SubchannelData)iterator.next()).completedAttempt) {
                                        return;
                                    }
                                }
                                balancer.currentState = ConnectivityState.TRANSIENT_FAILURE;
                                balancer.updateBalancingState(ConnectivityState.TRANSIENT_FAILURE, new FixedResultPicker(PickResult.withError(stateInfo.getStatus())));
                                // failureCount counts all-failed reports since the last refresh.
                                ++balancer.failureCount;
                                final List groups2 = balancer.addressIndex.addressGroups;
                                int size3;
                                if (groups2 != null) {
                                    size3 = groups2.size();
                                }
                                else {
                                    size3 = 0;
                                }
                                // Name resolution is refreshed once the failure count reaches the
                                // number of groups, or earlier if a refresh was requested; both
                                // are then reset. With 3 groups, the third report triggers the
                                // refresh.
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
                    // On READY, the pending delayed attempt is dropped and every other subchannel
                    // is shut down, so the map is rebuilt to hold only the winner.
                    balancer.cancelScheduledTask();
                    for (final SubchannelData other : (Collection<SubchannelData>)subchannels.values()) {
                        if (!other.subchannel.equals(current)) {
                            other.subchannel.shutdown();
                        }
                    }
                    subchannels.clear();
                    // The kept entry's state is set again before it is put back under its first
                    // address.
                    SubchannelData.updateState(data, ConnectivityState.READY);
                    subchannels.put((SocketAddress)current.getAddresses().getAddresses().get(0), data);
                    // The index is pointed at the ready address, so a later failure moves on from
                    // there.
                    balancer.addressIndex.seekTo((SocketAddress)subchannel.getAddresses().getAddresses().get(0));
                    balancer.currentState = ConnectivityState.READY;
                    balancer.onSubchannelReady(data);
                }
            }
            else {
                // On CONNECTING, the picker gives no result, so picks wait for the next picker.
                balancer.currentState = ConnectivityState.CONNECTING;
                balancer.updateBalancingState(ConnectivityState.CONNECTING, new FixedResultPicker(PickResult.withNoResult()));
            }
        }
    }

    /**
     * This is the balancer state that all listeners of one balancer read and change.
     */
    public final LeafBalancer balancer;

    /**
     * The state of grpc-core's PickFirstLeafLoadBalancer that its subchannel listener reads and
     * changes (private there): the helper, a subchannel per address, the address being tried, and
     * the reported and last raw states.
     */
    public static final class LeafBalancer {
        final Helper helper;
        /**
         * Maps each subchannel's first SocketAddress to its data; after READY, it holds only the
         * ready subchannel.
         */
        final HashMap subchannels = new HashMap();
        final AddressIndex addressIndex;
        /**
         * The state the listener last decided on, compared against TRANSIENT_FAILURE to hold the
         * failure picker.
         */
        ConnectivityState currentState = ConnectivityState.IDLE;
        /**
         * The state last passed to the helper; it is set only by updateBalancingState.
         */
        ConnectivityState rawState = ConnectivityState.IDLE;
        int failureCount;
        /**
         * When true, the next all-failed report refreshes name resolution whatever failureCount
         * is.
         */
        boolean refreshRequested;
        Runnable scheduledConnection;

        public LeafBalancer(final Helper helper, final List addressGroups) {
            this.helper = helper;
            this.addressIndex = new AddressIndex(addressGroups);
        }

        /** Connects the subchannel of the address being tried, if it has one. */
        void requestConnection() {
            if (this.addressIndex.isValid()) {
                // No entry for the current address means no subchannel exists there yet, and
                // nothing is connected.
                final SubchannelData data = (SubchannelData)this.subchannels.get(this.addressIndex.getCurrentAddress());
                if (data != null) {
                    data.subchannel.requestConnection();
                }
            }
        }

        void updateBalancingState(final ConnectivityState state, final SubchannelPicker picker) {
            // rawState is recorded before publishing, so the failure check sees the state last
            // sent to the helper.
            this.rawState = state;
            this.helper.updateBalancingState(state, picker);
        }

        /** Drops the pending delayed connection attempt, if any. */
        void cancelScheduledTask() {
            this.scheduledConnection = null;
        }

        /** Every pick goes to the ready subchannel. */
        void onSubchannelReady(final SubchannelData data) {
            updateBalancingState(ConnectivityState.READY, new FixedResultPicker(PickResult.withSubchannel(data.subchannel)));
        }
    }

    /** A subchannel with its last state, and whether it has completed a connection attempt. */
    public static final class SubchannelData {
        final Subchannel subchannel;
        ConnectivityState state = ConnectivityState.IDLE;
        boolean completedAttempt;

        public SubchannelData(final Subchannel subchannel) {
            this.subchannel = subchannel;
        }

        /** A failure or READY completes the attempt; CONNECTING starts a new one. */
        static void updateState(final SubchannelData data, final ConnectivityState state) {
            data.state = state;
            // IDLE and SHUTDOWN leave completedAttempt as it was.
            if (state == ConnectivityState.READY || state == ConnectivityState.TRANSIENT_FAILURE) {
                data.completedAttempt = true;
            } else if (state == ConnectivityState.CONNECTING) {
                data.completedAttempt = false;
            }
        }
    }

    /** The position in the resolved address groups: a group, then an address inside it. */
    public static final class AddressIndex {
        List addressGroups;
        int groupIndex;
        int addressPosition;

        AddressIndex(final List addressGroups) {
            this.addressGroups = addressGroups;
        }

        boolean isValid() {
            // Null groups mean there is no position; the position is valid while groupIndex is
            // inside the groups, with addressPosition kept in range by increment.
            return this.addressGroups != null && this.groupIndex < this.addressGroups.size();
        }

        SocketAddress getCurrentAddress() {
            // Call this only when isValid holds; otherwise the list lookup throws
            // IndexOutOfBoundsException.
            return ((EquivalentAddressGroup)this.addressGroups.get(this.groupIndex)).getAddresses().get(this.addressPosition);
        }

        /** Moves to the next address; false once past the last one. */
        boolean increment() {
            if (!isValid()) {
                return false;
            }
            final EquivalentAddressGroup group = (EquivalentAddressGroup)this.addressGroups.get(this.groupIndex);
            // With groups [[a,b],[c]], position (0,1) moves to (1,0) and returns true, and (1,0)
            // moves to (2,0) and returns false.
            if (++this.addressPosition >= group.getAddresses().size()) {
                ++this.groupIndex;
                this.addressPosition = 0;
            }
            return isValid();
        }

        /** Points at address, if it is in the groups. */
        void seekTo(final SocketAddress address) {
            // The first group holding the address wins; null groups or an absent address leave the
            // position unchanged.
            for (int g = 0; this.addressGroups != null && g < this.addressGroups.size(); ++g) {
                final int position = ((EquivalentAddressGroup)this.addressGroups.get(g)).getAddresses().indexOf(address);
                if (position != -1) {
                    this.groupIndex = g;
                    this.addressPosition = position;
                    return;
                }
            }
        }
    }

    /** While idle, a pick starts connecting and waits. */
    static final class RequestConnectionPicker extends SubchannelPicker {
        private final LeafBalancer balancer;

        RequestConnectionPicker(final LeafBalancer balancer, final LeafBalancer owner) {
            this.balancer = balancer;
        }

        @Override
        public PickResult pickSubchannel(final PickSubchannelArgs args) {
            // The pick starts a connection and gives no result, so the call waits for the picker
            // that follows.
            this.balancer.requestConnection();
            return PickResult.withNoResult();
        }
    }

    static final class Checks {
        static void unsupported(final Object state, final String message) {
            // The message is concatenated directly, for example "Unsupported state:IDLE".
            throw new IllegalArgumentException(message + state);
        }
    }
}
