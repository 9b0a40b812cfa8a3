package unnamed

// The tree's names for library types that Kotlin files use.
typealias MutableHolder<T> = androidx.compose.runtime.MutableState<T>
