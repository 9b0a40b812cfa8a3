package com.talteto.jamiasneetscanpro.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * The transaction body of TestDao_Impl.setActiveTest: TestDao's own setActiveTest (clear every
 * flag, then set one), run by Room inside one transaction.
 */
final class TestDao_Impl$setActiveTest$2 implements Function1<Continuation<? super Unit>, Object> {
    private final TestDao_Impl this$0;
    private final long $testId;

    TestDao_Impl$setActiveTest$2(final TestDao_Impl dao, final long testId, final Continuation<?> completion) {
        this.this$0 = dao;
        this.$testId = testId;
    }

    @Override
    public Object invoke(final Continuation<? super Unit> continuation) {
        return TestDao.DefaultImpls.setActiveTest(this$0, $testId, continuation);
    }
}
