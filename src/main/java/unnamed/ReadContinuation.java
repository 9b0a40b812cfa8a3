/*
 * Resumption state for a suspending FileReadScope.readData call. It has fields for a state object,
 * the FileInputStream and the resumed result, kept across suspensions. invokeSuspend stores the
 * result, flags label as resuming and re-enters readData with itself.
 */
package unnamed;

import androidx.datastore.core.FileReadScope;

import java.io.FileInputStream;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
  public Object state;
  public int label;
  public FileInputStream stream;
  public Object result;
  public final FileReadScope helper;

  public ReadContinuation(FileReadScope fileReadHelper, Continuation continuation) {
    super(continuation);
    this.helper = fileReadHelper;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.helper.readData(this);
  }
}
