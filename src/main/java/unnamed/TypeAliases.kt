@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

// The tree's names for library types that Kotlin files use.
typealias MutableHolder<T> = androidx.compose.runtime.MutableState<T>
typealias SuspendLambdaBase = kotlin.coroutines.jvm.internal.SuspendLambda
typealias MutableValue = androidx.compose.runtime.MutableState<Any?>
typealias CoroutineScopeHandle = kotlinx.coroutines.CoroutineScope
typealias SerializerConfig = com.google.gson.GsonBuilder
typealias ResultSerializer = com.google.gson.Gson
typealias AnswerSerializer = com.google.gson.Gson
typealias TextRecognizerClient = com.google.mlkit.vision.text.TextRecognizer
typealias RecognizedText = com.google.mlkit.vision.text.Text
typealias ProcessOutcome = ProcessingResult
typealias ProcessSuccess = ProcessingSuccess
typealias SheetResult = ProcessingSuccess
