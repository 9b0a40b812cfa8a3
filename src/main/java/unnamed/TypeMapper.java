/*
 * A Function whose apply performs one of 29 numbered mappings plus a default, chosen by kind. The
 * mappings are mostly copies and conversions of Apache POI objects: color transforms, Escher and
 * spreadsheet record copies, and wrapping Visio geometry rows in their section classes. A few
 * kinds handle plain Java values: Path to File, Integer to NumberEval, Map.Entry to its value, and
 * a fresh empty map.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.RowType;

import java.nio.file.Path;
import java.text.AttributedCharacterIterator;
import java.util.Map;
import java.util.function.Function;

import org.apache.poi.ddf.EscherDggRecord;
import org.apache.poi.ddf.EscherPropertyTypes;
import org.apache.poi.ddf.EscherRecord;
import org.apache.poi.ddf.EscherRecordTypes;
import org.apache.poi.hssf.record.ExtSSTRecord;
import org.apache.poi.hssf.record.common.PhRun;
import org.apache.poi.poifs.filesystem.Entry;
import org.apache.poi.sl.draw.DrawPaint;
import org.apache.poi.sl.usermodel.ColorStyle;
import org.apache.poi.ss.formula.eval.NumberEval;
import org.apache.poi.ss.formula.eval.forked.ForkedEvaluator;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.util.GenericRecordJsonWriter;
import org.apache.poi.xdgf.usermodel.section.geometry.ArcTo;
import org.apache.poi.xdgf.usermodel.section.geometry.Ellipse;
import org.apache.poi.xdgf.usermodel.section.geometry.EllipticalArcTo;
import org.apache.poi.xdgf.usermodel.section.geometry.InfiniteLine;
import org.apache.poi.xdgf.usermodel.section.geometry.LineTo;
import org.apache.poi.xdgf.usermodel.section.geometry.MoveTo;
import org.apache.poi.xdgf.usermodel.section.geometry.NURBSTo;
import org.apache.poi.xdgf.usermodel.section.geometry.PolyLineTo;
import org.apache.poi.xdgf.usermodel.section.geometry.RelCubBezTo;
import org.apache.poi.xdgf.usermodel.section.geometry.RelEllipticalArcTo;
import org.apache.poi.xdgf.usermodel.section.geometry.RelLineTo;
import org.apache.poi.xdgf.usermodel.section.geometry.RelMoveTo;
import org.apache.poi.xdgf.usermodel.section.geometry.RelQuadBezTo;
import org.apache.poi.xdgf.usermodel.section.geometry.SplineKnot;
import org.apache.poi.xdgf.usermodel.section.geometry.SplineStart;
import org.apache.poi.xslf.util.DummyGraphics2d;

public final class TypeMapper implements Function {
   // Selects which mapping apply() performs
   public final int kind;

   /**
    * kind is fixed at construction, so one instance always performs the same mapping.
    */
   public TypeMapper(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object value) {
      // The input is cast for the chosen kind. A value of the wrong type throws
      // ClassCastException, and null throws NullPointerException in kinds that call a method or
      // read a field on it.
      int kind = this.kind;
      switch(kind) {
         case 0:
            return DrawPaint.applyColorTransform((ColorStyle)value);
         case 1:
            // Ignores the input and returns a new empty map on each call.
            return new java.util.LinkedHashMap<>(); // DummyGraphics2d.drawString's per-attribute map
         case 2:
            return ((Entry)value).getName();
         case 3:
            return ((EscherRecord)value).copy();
         case 4:
            return new EscherDggRecord.FileIdCluster((EscherDggRecord.FileIdCluster)value);
         case 5:
            // Cases 5 and 6 return the numeric id boxed as an Object.
            return ((EscherPropertyTypes)value).getPropertyId();
         case 6:
            return ((EscherRecordTypes)value).typeID;
         case 7:
            return new PhRun((PhRun)value);
         case 8:
            return new ExtSSTRecord.InfoSubRecord((ExtSSTRecord.InfoSubRecord)value);
         case 9:
            return ((CellRangeAddress)value).copy();
         case 10:
            // Path.toFile throws UnsupportedOperationException for paths outside the default file
            // system.
            return ((Path)value).toFile();
         case 11:
            return ForkedEvaluatorAccess.evaluator((ForkedEvaluator)value);
         case 12:
            // The Integer is unboxed and widened to double, so 7 becomes 7.0; null throws
            // NullPointerException.
            return new NumberEval((Integer)value);
         case 13:
            return ((Map.Entry)value).getValue(); // a GenericRecordJsonWriter.GenericRecordHandler (protected there, so not cast)
         case 14:
            // Unlike case 13, this cast checks that the entry's value is a String.
            return (String)((Map.Entry)value).getValue();
         case 15:
            // Cases 15 through 28 wrap a Visio RowType in the geometry row class that matches the
            // kind.
            return new ArcTo((RowType)value);
         case 16:
            return new LineTo((RowType)value);
         case 17:
            return new MoveTo((RowType)value);
         case 18:
            return new NURBSTo((RowType)value);
         case 19:
            return new PolyLineTo((RowType)value);
         case 20:
            return new RelCubBezTo((RowType)value);
         case 21:
            return new RelEllipticalArcTo((RowType)value);
         case 22:
            return new RelLineTo((RowType)value);
         case 23:
            return new RelMoveTo((RowType)value);
         case 24:
            return new RelQuadBezTo((RowType)value);
         case 25:
            return new SplineKnot((RowType)value);
         case 26:
            return new SplineStart((RowType)value);
         case 27:
            return new Ellipse((RowType)value);
         case 28:
            return new EllipticalArcTo((RowType)value);
         default:
            // Catches every kind outside 0 to 28, including negatives, so such a kind wraps the
            // row as an InfiniteLine.
            return new InfiniteLine((RowType)value);
      }
   }
}
