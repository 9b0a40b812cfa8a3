package unnamed;

import java.io.FileInputStream;

public final class ReadContinuation extends Continuation2 {
  public Object state;
  public int label;
  public FileInputStream stream;
  public Object result;
  public final FileReadHelper helper;

  public ReadContinuation(FileReadHelper fileReadHelper, Continuation2 continuation) {
    super(continuation);
    this.helper = fileReadHelper;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Setting the sign bit marks a resumption, then read is called again with this continuation.
    this.label |= Integer.MIN_VALUE;
    return FileReadHelper.read(this.helper, this);
  }
}
