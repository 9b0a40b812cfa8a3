package unnamed

// Enters Mode.Main for the given owner and hands back the result.
val mainDispatchBlock: suspend (ModeOwner) -> Any? = { owner ->
    ModeSwitch.enter(owner, Mode.Main)
}
