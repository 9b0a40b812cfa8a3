/*
 * Reports how many entries of one repeated child element an XMLBeans OOXML object holds. The
 * element is chosen by the index given at construction. get() casts the target to the impl class
 * that belongs to that index, so a matching index and target type is the caller's duty. A mismatch
 * throws ClassCastException only when get() runs, never at construction. Each call asks the target
 * again, so the count reflects the target's children at call time. The int result comes back boxed
 * as an Integer because the raw Supplier returns Object.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPieSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTStrDataImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableGridImpl;
import org.openxmlformats.schemas.officeDocument.x2006.customProperties.impl.CTPropertiesImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideMasterIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTTLTimeConditionListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotAreaReferenceImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotAreaReferencesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotCacheRecordsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotCachesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangeImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetDataImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSingleXmlCellsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSortStateImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSstImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableColumnsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtComboBoxImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtDropDownListImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtEndPrImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSmartTagPrImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTStyleImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTStylesImpl;

public final class ArraySizeSupplier implements Supplier {

    /**
     * Selects the switch case. Values 0 to 28 each pair one impl type with one array. Any other
     * value, including negatives and numbers above 28, reaches the default and treats the target
     * as a CTTableGridImpl.
     */
    public final int index;

    /**
     * Kept as given, without a check. A null target passes the cast and then throws
     * NullPointerException when its size method is called.
     */
    public final XmlComplexContentImpl target;

    /**
     * Neither argument is validated here, so a wrong index or type pairing is only discovered
     * inside get().
     */
    public ArraySizeSupplier(XmlComplexContentImpl target, int index) {
        this.index = index;
        this.target = target;
    }


    @Override
    public final Object get() {
        // Example: index 11 with a CTRowImpl holding three c elements returns 3, while index 11
        // with a CTSheetDataImpl throws ClassCastException.
        switch (index) {
            case 0:

                // Cases 0 and 9 call the same sizeOfDPtArray, but on different series classes (pie
                // and radar), so the index still decides which cast must succeed.
                return ((CTPieSerImpl) target).sizeOfDPtArray();

            case 1:

                return ((CTPivotAreaReferenceImpl) target).sizeOfXArray();

            case 2:

                return ((CTPivotAreaReferencesImpl) target).sizeOfReferenceArray();

            case 3:

                return ((CTPivotCacheRecordsImpl) target).sizeOfRArray();

            case 4:

                return ((CTPivotCachesImpl) target).sizeOfPivotCacheArray();

            case 5:

                return ((CTPivotFieldsImpl) target).sizeOfPivotFieldArray();

            case 6:

                return ((CTPropertiesImpl) target).sizeOfPropertyArray();

            case 7:

                return ((CTProtectedRangeImpl) target).sizeOfSecurityDescriptorArray();

            case 8:

                return ((CTProtectedRangesImpl) target).sizeOfProtectedRangeArray();

            case 9:

                return ((CTRadarSerImpl) target).sizeOfDPtArray();

            case 10:

                return ((CTRowFieldsImpl) target).sizeOfFieldArray();

            case 11:

                return ((CTRowImpl) target).sizeOfCArray();

            case 12:

                // Cases 12 and 13 both count listItem children, one on a combo box and one on a
                // drop-down list impl.
                return ((CTSdtComboBoxImpl) target).sizeOfListItemArray();

            case 13:

                return ((CTSdtDropDownListImpl) target).sizeOfListItemArray();

            case 14:

                return ((CTSdtEndPrImpl) target).sizeOfRPrArray();

            case 15:

                return ((CTSheetDataImpl) target).sizeOfRowArray();

            case 16:

                return ((CTSheetViewsImpl) target).sizeOfSheetViewArray();

            case 17:

                return ((CTSheetsImpl) target).sizeOfSheetArray();

            case 18:

                return ((CTSingleXmlCellsImpl) target).sizeOfSingleXmlCellArray();

            case 19:

                return ((CTSlideIdListImpl) target).sizeOfSldIdArray();

            case 20:

                return ((CTSlideMasterIdListImpl) target).sizeOfSldMasterIdArray();

            case 21:

                return ((CTSmartTagPrImpl) target).sizeOfAttrArray();

            case 22:

                return ((CTSortStateImpl) target).sizeOfSortConditionArray();

            case 23:

                return ((CTSstImpl) target).sizeOfSiArray();

            case 24:

                return ((CTStrDataImpl) target).sizeOfPtArray();

            case 25:

                return ((CTStyleImpl) target).sizeOfTblStylePrArray();

            case 26:

                return ((CTStylesImpl) target).sizeOfStyleArray();

            case 27:

                return ((CTTLTimeConditionListImpl) target).sizeOfCondArray();

            case 28:

                return ((CTTableColumnsImpl) target).sizeOfTableColumnArray();

            // Catches every index not matched above. For example, index 29 or -1 both count
            // gridCol entries of a CTTableGridImpl.
            default:

                return ((CTTableGridImpl) target).sizeOfGridColArray();
        }
    }
}
