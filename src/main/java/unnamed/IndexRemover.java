/*
 * Wraps one CTCommentImpl and one selector so that a plain Consumer of an index can remove a child
 * element from that comment. Each kind from 0 to 28 calls a different remove method, and any other
 * value, negative numbers included, removes a comment range end. The index counts only the
 * children of the selected kind, and removing one shifts later ones of that kind down by one, so
 * several removals should run from the highest index to the lowest.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCommentImpl;

/**
 * Removes the element at the given index from a comment; {@code kind} selects which element list is used.
 */
public final class IndexRemover implements Consumer {
    /**
     * Fixed at construction, so one instance always removes the same kind of element.
     */
    public final int kind;
    /**
     * The comment that every call edits, held for the consumer's whole life.
     */
    public final CTCommentImpl comment;

    /**
     * No range check on kind happens here; an unlisted value only shows up later as the default
     * removal.
     */
    public IndexRemover(final CTCommentImpl comment, final int kind) {
        this.kind = kind;
        this.comment = comment;
    }

    @Override
    public final void accept(final Object o) {
        final int kind = this.kind;
        final CTCommentImpl comment = this.comment;
        // The argument must be an Integer: null fails on unboxing and any other type on the cast.
        final int intValue = (int)o;
        switch (kind) {
            // Reached for every kind that has no case of its own.
            default: {
                comment.removeCommentRangeEnd(intValue);
                return;
            }
            case 0: {
                comment.removeBookmarkStart(intValue);
                return;
            }
            case 1: {
                comment.removeMoveFrom(intValue);
                return;
            }
            case 2: {
                comment.removeProofErr(intValue);
                return;
            }
            case 3: {
                comment.removeMoveFromRangeEnd(intValue);
                return;
            }
            case 4: {
                comment.removeOMath(intValue);
                return;
            }
            case 5: {
                comment.removeCustomXmlMoveToRangeEnd(intValue);
                return;
            }
            case 6: {
                comment.removeIns(intValue);
                return;
            }
            case 7: {
                comment.removeMoveToRangeStart(intValue);
                return;
            }
            case 8: {
                comment.removeBookmarkEnd(intValue);
                return;
            }
            case 9: {
                comment.removeCustomXmlDelRangeStart(intValue);
                return;
            }
            case 10: {
                comment.removeOMathPara(intValue);
                return;
            }
            case 11: {
                comment.removeSdt(intValue);
                return;
            }
            case 12: {
                comment.removeCustomXmlInsRangeEnd(intValue);
                return;
            }
            case 13: {
                comment.removeCommentRangeStart(intValue);
                return;
            }
            case 14: {
                comment.removeP(intValue);
                return;
            }
            case 15: {
                comment.removeTbl(intValue);
                return;
            }
            case 16: {
                comment.removeAltChunk(intValue);
                return;
            }
            case 17: {
                comment.removeCustomXmlMoveFromRangeEnd(intValue);
                return;
            }
            case 18: {
                comment.removeCustomXmlInsRangeStart(intValue);
                return;
            }
            case 19: {
                comment.removeDel(intValue);
                return;
            }
            case 20: {
                comment.removePermEnd(intValue);
                return;
            }
            case 21: {
                comment.removeCustomXmlDelRangeEnd(intValue);
                return;
            }
            case 22: {
                comment.removeMoveToRangeEnd(intValue);
                return;
            }
            case 23: {
                comment.removeCustomXmlMoveFromRangeStart(intValue);
                return;
            }
            case 24: {
                comment.removeCustomXml(intValue);
                return;
            }
            case 25: {
                comment.removeMoveFromRangeStart(intValue);
                return;
            }
            case 26: {
                comment.removeCustomXmlMoveToRangeStart(intValue);
                return;
            }
            case 27: {
                comment.removePermStart(intValue);
                return;
            }
            case 28: {
                comment.removeMoveTo(intValue);
                return;
            }
        }
    }
}
