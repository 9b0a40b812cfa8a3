package unnamed;

public final class EmptyContext extends BaseContext {
   /**
    * Single shared instance. The class adds nothing to BaseContext.
    */
   public static final EmptyContext INSTANCE = new EmptyContext();
}
