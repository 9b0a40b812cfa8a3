package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.Flow;

/** A facade for collectAsState on a flow of lists: the state starts as the empty list. */
public final class StateCollectors {
    private StateCollectors() {
    }

    public static State collectAsState(Flow flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, CollectionsKt.emptyList(), EmptyCoroutineContext.INSTANCE, composer, 0, 0);
    }
}
