package com.talteto.jamiasneetscanpro

import androidx.compose.ui.platform.AndroidUiDispatcher
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Compose's main dispatcher is static: a test that ends while it has a dispatch scheduled leaves
 * its flags set, and Robolectric drops the posted message, so nothing runs on it again. This rule,
 * outermost in every class that composes UI, clears the flags and schedules a fresh dispatch.
 */
class ComposeDispatcherResetRule : TestRule {
    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() {
            val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
                AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
            }
            dispatcher.dispatch(EmptyCoroutineContext) {}
            base.evaluate()
        }
    }
}
