/*
 * Turns one input object into the result of a single POI, XMLBeans or JDK call, with classId,
 * fixed at construction, choosing the call. Each case casts the input to the type its call needs,
 * so an input of another type fails with ClassCastException. Cases 0, 7, 8 and 9 return copies of
 * POI records, and cases 10 to 28 apply static DomImpl helpers to a DomImpl.Dom.
 */
package unnamed;

import java.nio.file.Path;
import java.util.Locale;
import java.util.function.Function;

import org.apache.poi.hssf.record.CFRuleBase;
import org.apache.poi.hssf.record.ColumnInfoRecord;
import org.apache.poi.hssf.record.cf.ColorGradientThreshold;
import org.apache.poi.hssf.record.common.ExtendedColor;
import org.apache.poi.sl.draw.DrawPaint;
import org.apache.poi.sl.usermodel.ColorStyle;
import org.apache.poi.ss.format.CellFormat;
import org.apache.poi.ss.format.CellFormatPart;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.store.DomImpl;

public final class LibraryCallFunction implements Function {
    // selects which library call apply makes
    public final int classId;

    public LibraryCallFunction(int i) {
        this.classId = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.classId) {
            case 0:
                return ((CFRuleBase) obj).copy();
            case 1:
                // Cases 1 to 3 read the same SimpleValue as a string, a BigInteger and a Calendar.
                return ((SimpleValue) obj).getStringValue();
            case 2:
                return ((SimpleValue) obj).getBigIntegerValue();
            case 3:
                return ((SimpleValue) obj).getCalendarValue();
            case 4:
                // Ignores the input and gives a fresh map on every call.
                return new java.util.WeakHashMap<>(); // CellFormat.getInstance's per-locale cache
            case 5:
                // For example, input 65 gives "A", and a code point above the basic plane such as
                // 0x1F600 gives a two-char surrogate pair. An invalid code point makes toChars
                // throw IllegalArgumentException.
                return new String(Character.toChars((Integer) obj)); // one code point as a String, as POI's CodepointsUtil
            case 6:
                // A relative path is resolved against the current working directory.
                return ((Path) obj).toAbsolutePath();
            case 7:
                return ((ColorGradientThreshold) obj).copy();
            case 8:
                return ((ExtendedColor) obj).copy();
            case 9:
                return ((ColumnInfoRecord) obj).copy();
            case 10:
                return DomImpl.attributes_getLength((DomImpl.Dom) obj);
            case 11:
                return DomImpl.document_getDocumentElement((DomImpl.Dom) obj);
            case 12:
                return DomImpl.impl_saajCallback_ensureSoapTextNode((DomImpl.Dom) obj);
            case 13:
                return DomImpl.node_getParentNode((DomImpl.Dom) obj);
            case 14:
                return DomImpl.document_createDocumentFragment((DomImpl.Dom) obj);
            case 15:
                return DomImpl.node_getOwnerDocument((DomImpl.Dom) obj);
            case 16:
                return DomImpl.node_getPreviousSibling((DomImpl.Dom) obj);
            case 17:
                return DomImpl.node_getFirstChild((DomImpl.Dom) obj);
            case 18:
                return DomImpl.getXmlStreamReader((DomImpl.Dom) obj);
            case 19:
                return DomImpl.document_getDoctype((DomImpl.Dom) obj);
            case 20:
                // The primitive boolean is boxed so that apply can return it as an Object.
                return Boolean.valueOf(DomImpl.node_hasAttributes((DomImpl.Dom) obj));
            case 21:
                return DomImpl.impl_saajCallback_getSaajData((DomImpl.Dom) obj);
            case 22:
                return DomImpl.node_getNextSibling((DomImpl.Dom) obj);
            case 23:
                return DomImpl.childNodes_getLength((DomImpl.Dom) obj);
            case 24:
                return DomImpl.getXmlCursor((DomImpl.Dom) obj);
            case 25:
                return DomImpl.attr_getOwnerElement((DomImpl.Dom) obj);
            case 26:
                return DomImpl.node_getLastChild((DomImpl.Dom) obj);
            case 27:
                return DomImpl.getXmlObject((DomImpl.Dom) obj);
            case 28:
                return DomImpl.node_getNodeValue((DomImpl.Dom) obj);
            // Reached by every classId outside 0 to 28.
            default:
                // A null input yields fully transparent white, with alpha 0, instead of a
                // transform result.
                return obj == null ? new java.awt.Color(1f, 1f, 1f, 0f) : DrawPaint.applyColorTransform((ColorStyle) obj); // DrawPaint.safeFractions' lambda
        }
    }
}
