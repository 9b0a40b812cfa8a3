/*
 * A log4j Message for "{}" patterns that formats lazily and caches the text. The constructor
 * counts placeholders, and takes the last argument as the message's throwable when it is a
 * Throwable left over after the placeholders. getMessage formats once, using a per-thread reusable
 * StringBuilder when log4j thread locals are on, and stores the string. Later calls, and formatTo,
 * reuse that stored text. Equality and hashing consider only the pattern and the arguments.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.Supplier;

import org.apache.logging.log4j.message.Message;
import org.apache.logging.log4j.message.ParameterizedMessage;
import org.apache.logging.log4j.util.Constants;
import org.apache.logging.log4j.util.StringBuilderFormattable;
import org.apache.logging.log4j.util.StringBuilders;

public final class FormattedMessage implements Message, StringBuilderFormattable {
   /**
    * Holds one ContextBuilder per thread, created on first get. It is null when log4j thread
    * locals are disabled, and getMessage checks for that before use.
    */
   public static final ThreadLocal contextBuilders = Settings.USE_CONTEXT_BUILDERS ? ThreadLocal.withInitial(new ContextBuilderSupplier(2)) : null;
   /**
    * Stays null until the first getMessage; after that, formatTo appends this text instead of
    * formatting again.
    */
   public String formattedCache;
   public final transient Object[] parameters;
   public final String pattern;
   public final ParamInfo paramInfo;
   public final transient Throwable throwable;

   public FormattedMessage(String pattern, Object ... parameters) {
      this.parameters = parameters;
      this.pattern = pattern;
      // A null argument array is treated as zero arguments.
      int arrayLength = parameters != null ? parameters.length : 0;
      ParamInfo info = new ParamInfo();
      // Example: pattern "id {} failed" with arguments ("42", e) gives a count of 1. Two arguments
      // exceed that and the last is a Throwable, so e becomes the throwable. The arguments ("42")
      // alone leave it null.
      MessageFormatter.parse(pattern, arrayLength, info);
      paramInfo = info;
      // A trailing Throwable beyond the placeholders is taken as the message's throwable
      throwable = parameters != null && parameters.length > paramInfo.count
              && parameters[parameters.length - 1] instanceof Throwable ? (Throwable) parameters[parameters.length - 1] : null;
   }

   @Override
   public final String getFormat() {
      return pattern;
   }

   @Override
   public final Object[] getParameters() {
      return parameters;
   }

   public final String getMessage() {
      if (formattedCache == null) {
         if (contextBuilders != null) {
            ContextBuilder builder = (ContextBuilder) contextBuilders.get();
            // The flag guards re-entry on the same thread. If formatting an argument logs another
            // message, that nested call sees the builder in use and takes its own instead of
            // overwriting this one.
            if (!builder.inUse) {
               builder.inUse = true;
               StringBuilder sb = builder.builder;
               try {
                  formatTo(sb);
                  formattedCache = sb.toString();
               } finally {
                  // The finally block runs even if formatting throws. It shrinks a builder that
                  // grew past BUFFER_SIZE, empties it and releases it for the next message on this
                  // thread.
                  StringBuilders.trimToMaxSize(sb, Settings.BUFFER_SIZE);
                  sb.setLength(0);
                  builder.inUse = false;
               }
            } else {
               // Reached only by a nested call on the same thread, which uses a throwaway builder.
               StringBuilder sb = new StringBuilder(Settings.BUFFER_SIZE);
               formatTo(sb);
               formattedCache = sb.toString();
            }
         } else {
            StringBuilder sb = new StringBuilder(Settings.BUFFER_SIZE);
            formatTo(sb);
            formattedCache = sb.toString();
         }
      }
      return formattedCache;
   }

   @Override
   public final void formatTo(StringBuilder sb) {
      if (formattedCache != null) {
         sb.append(formattedCache);
      } else {
         int argCount = parameters != null ? parameters.length : 0;
         // ParameterizedMessage.format replaces each "{}" with the next argument in order.
         MessageFormatter.format(sb, pattern, parameters, argCount, paramInfo);
      }
   }

   @Override
   public final Throwable getThrowable() {
      return throwable;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof FormattedMessage)) {
         return false;
      } else {
         FormattedMessage msg = (FormattedMessage) obj;
         // Arrays.equals compares arguments element by element with equals. The cache and the
         // throwable play no part.
         return Objects.equals(pattern, msg.pattern) && Arrays.equals(parameters, msg.parameters);
      }
   }

   @Override
   public final int hashCode() {
      int result = pattern != null ? pattern.hashCode() : 0;
      result = 31 * result + (parameters != null ? Arrays.hashCode(parameters) : 0);
      return result;
   }

   @Override
   public final String toString() {
      // Reports the argument count and whether a throwable was found, not the argument values.
      return "ParameterizedMessage[messagePattern=" + this.pattern + ", argCount=" + (this.parameters != null ? this.parameters.length : 0) + ", throwableProvided=" + (this.throwable != null) + ']';
   }

   // Message's name for getMessage.
   @Override
   public final String getFormattedMessage() {
      return getMessage();
   }

   /** log4j's reuse settings (org.apache.logging.log4j.util.Constants). */
   static final class Settings {
      static final boolean USE_CONTEXT_BUILDERS = Constants.ENABLE_THREADLOCALS;
      static final int BUFFER_SIZE = Constants.MAX_REUSABLE_MESSAGE_SIZE;
   }

   /** A thread's reusable format buffer and its re-entry flag (ParameterizedMessage's FormatBufferHolder). */
   static final class ContextBuilder {
      final StringBuilder builder = new StringBuilder(Settings.BUFFER_SIZE);
      boolean inUse;
   }

   /** Makes a ContextBuilder for each thread. */
   static final class ContextBuilderSupplier implements Supplier<ContextBuilder> {
      final int kind;

      ContextBuilderSupplier(int kind) {
         this.kind = kind;
      }

      @Override
      public ContextBuilder get() {
         return new ContextBuilder();
      }
   }

   /** What parsing the pattern found: the number of placeholders. */
   static final class ParamInfo {
      int count;
   }

   /** Parses and formats "{}" patterns through log4j's public ParameterizedMessage. */
   static final class MessageFormatter {
      static void parse(String pattern, int argCount, ParamInfo info) {
         // A null pattern counts as zero placeholders.
         info.count = pattern == null ? 0 : ParameterizedMessage.countArgumentPlaceholders(pattern);
      }

      static void format(StringBuilder sb, String pattern, Object[] args, int argCount, ParamInfo info) {
         sb.append(ParameterizedMessage.format(pattern, args));
      }
   }
}
