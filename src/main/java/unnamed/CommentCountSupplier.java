/*
 * Reports, on each get() call, how many child elements of one kind a WordprocessingML comment
 * holds at that moment, choosing the kind by an integer code fixed at construction. The comment
 * and the code sit in final fields and are read fresh on every call, so the count follows later
 * edits to the comment. The result is the int count boxed as an Integer, handed back through the
 * raw Supplier interface.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCommentImpl;

public final class CommentCountSupplier implements Supplier {
   /**
    * Selects which element array get() measures; codes 0 through 28 each name one array, and every
    * other value falls through to the permStart count.
    */
   public final int kind;
   /**
    * The XMLBeans comment element that get() queries on every call; no count is cached.
    */
   public final CTCommentImpl comment;

   public CommentCountSupplier(CTCommentImpl comment, int kind) {
      super();
      this.kind = kind;
      this.comment = comment;
   }

   @Override
   public final Object get() {
      int kind = this.kind;
      CTCommentImpl comment = this.comment;
      int size;
      // Each case calls exactly one sizeOf...Array method; for example kind 14 returns
      // sizeOfPArray() and kind 28 returns sizeOfCommentRangeEndArray().
      switch (kind) {
         case 0:
            size = comment.sizeOfBookmarkStartArray();
            break;
         case 1:
            size = comment.sizeOfMoveFromArray();
            break;
         case 2:
            size = comment.sizeOfProofErrArray();
            break;
         case 3:
            size = comment.sizeOfMoveFromRangeEndArray();
            break;
         case 4:
            size = comment.sizeOfOMathArray();
            break;
         case 5:
            size = comment.sizeOfCustomXmlMoveToRangeEndArray();
            break;
         case 6:
            size = comment.sizeOfInsArray();
            break;
         case 7:
            size = comment.sizeOfMoveToRangeStartArray();
            break;
         case 8:
            size = comment.sizeOfCustomXmlDelRangeStartArray();
            break;
         case 9:
            size = comment.sizeOfOMathParaArray();
            break;
         case 10:
            size = comment.sizeOfBookmarkEndArray();
            break;
         case 11:
            size = comment.sizeOfSdtArray();
            break;
         case 12:
            size = comment.sizeOfCustomXmlInsRangeEndArray();
            break;
         case 13:
            size = comment.sizeOfCommentRangeStartArray();
            break;
         case 14:
            size = comment.sizeOfPArray();
            break;
         case 15:
            size = comment.sizeOfTblArray();
            break;
         case 16:
            size = comment.sizeOfCustomXmlMoveFromRangeEndArray();
            break;
         case 17:
            size = comment.sizeOfCustomXmlInsRangeStartArray();
            break;
         case 18:
            size = comment.sizeOfAltChunkArray();
            break;
         case 19:
            size = comment.sizeOfDelArray();
            break;
         case 20:
            size = comment.sizeOfPermEndArray();
            break;
         case 21:
            size = comment.sizeOfCustomXmlDelRangeEndArray();
            break;
         case 22:
            size = comment.sizeOfMoveToRangeEndArray();
            break;
         case 23:
            size = comment.sizeOfCustomXmlMoveFromRangeStartArray();
            break;
         case 24:
            size = comment.sizeOfCustomXmlArray();
            break;
         case 25:
            size = comment.sizeOfMoveFromRangeStartArray();
            break;
         case 26:
            size = comment.sizeOfCustomXmlMoveToRangeStartArray();
            break;
         case 27:
            size = comment.sizeOfMoveToArray();
            break;
         case 28:
            size = comment.sizeOfCommentRangeEndArray();
            break;
         // Reached for kind 29 and for any code outside 0 to 28, negatives included, so an unknown
         // code yields the permStart count instead of an error.
         default:
            size = comment.sizeOfPermStartArray();
      }

      return size;
   }
}
