@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

// The tree's names for library types that Kotlin files use.
typealias MutableHolder<T> = androidx.compose.runtime.MutableState<T>
typealias SuspendLambdaBase = kotlin.coroutines.jvm.internal.SuspendLambda

// An answer key: question number -> option letter (CreateTestContinuation).
typealias AnswerKeyMap = Map<Int, String>
