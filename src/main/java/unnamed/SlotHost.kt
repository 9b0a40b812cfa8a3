package unnamed

import androidx.compose.runtime.Composable

// What ScanItemLambda (a recompose-scope restart lambda) replays: the composable member `render`
// of an object that no file here defines and that could not be identified; its argument
// types are known only by these names.

interface SlotHost {
    @Composable
    fun render(flag: Boolean, state: SlotState, config: SlotConfig, model: SlotModel)
}

interface SlotState

interface SlotConfig

interface SlotModel
