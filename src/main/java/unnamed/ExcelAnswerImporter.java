/*
 * Coroutine body that runs one of two unrelated jobs, picked by the constructor used and kept in
 * mode. Mode 1 opens a content URI and reads an answer key from a CSV text file or from the first
 * sheet of an .xls or .xlsx workbook through POI. It puts each valid question-number-to-letter
 * pair into the shared map and adds one to the counter for each pair stored. Mode 0 copies a
 * number, a label and a map into three MutableState holders. The seven fields mean different
 * things in each mode, so create and invokeSuspend must read them in the layout their constructor
 * wrote.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.compose.runtime.MutableState;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public final class ExcelAnswerImporter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 selects the state-update job and 1 the import; create, invoke and invokeSuspend all branch
     * on it.
     */
    public final int mode;
    /**
     * Holds the Context in mode 1 but the Long number in mode 0; uri, extension, answers and
     * counter are reused the same way, as laid out by the mode 0 constructor.
     */
    public final Object context;
    public final Object uri;
    public final String fileName;
    public final Object extension;
    public final Object answers;
    public final Object counter;

    /**
     * Import constructor; the map and counter are the caller's own objects, filled in place rather
     * than returned.
     */
    public ExcelAnswerImporter(Context context, Uri uri, String fileName, String extension, Map answers, ProcessedCounter counter, Continuation continuation) {
        super(2, continuation);
        this.mode = 1;
        this.context = context;
        this.uri = uri;
        this.fileName = fileName;
        this.extension = extension;
        this.answers = answers;
        this.counter = counter;
    }

    /**
     * Makes a fresh instance bound to the given continuation with the same captured values; each
     * branch casts the fields back in the order its constructor stored them, so a change to one
     * constructor's layout must be mirrored here.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        int mode = this.mode;
        Object counter = this.counter;
        Object answers = this.answers;
        Object extension = this.extension;
        String fileName = this.fileName;
        Object uri = this.uri;
        Object context = this.context;
        switch (mode) {
            case 0:
                return new ExcelAnswerImporter((Long) context, fileName, (Map) uri, (MutableState) extension, (MutableState) answers, (MutableState) counter, continuation);
            default:
                return new ExcelAnswerImporter((Context) context, (Uri) uri, fileName, (String) extension, (Map) answers, (ProcessedCounter) counter, continuation);
        }
    }

    /**
     * Runs the body on a copy from create; mode 0 always answers Unit, while mode 1 passes on the
     * body's result, which is null when the URI gave no stream.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        switch (mode) {
            case 0:
                ((ExcelAnswerImporter) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            default:
                ExcelAnswerImporter importer = (ExcelAnswerImporter) create(coroutineScope, continuation);
                return importer.invokeSuspend(unit);
        }
    }

    /**
     * Runs the chosen job to the end without suspending; a failed resume result is rethrown first
     * by throwOnFailure, and any throwable raised later leaves through sneakyThrow unchanged.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (this.mode) {
                case 0: {
                    ResultKt.throwOnFailure(result);
                    Long number = (Long) this.context;
                    // The label is set only together with a non-null number; a null number leaves
                    // both states as they were.
                    if (number != null) {
                        ((MutableState) this.extension).setValue(number);
                        ((MutableState) this.answers).setValue(this.fileName);
                    }
                    Map map = (Map) this.uri;
                    // A null map keeps the earlier value of the map state.
                    if (map != null) {
                        ((MutableState) this.counter).setValue(map);
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    ResultKt.throwOnFailure(result);
                    // POI on Android needs the Aalto StAX implementation
                    System.setProperty("org.apache.poi.javax.xml.stream.XMLInputFactory", "com.fasterxml.aalto.stax.InputFactoryImpl");
                    System.setProperty("org.apache.poi.javax.xml.stream.XMLOutputFactory", "com.fasterxml.aalto.stax.OutputFactoryImpl");
                    System.setProperty("org.apache.poi.javax.xml.stream.XMLEventFactory", "com.fasterxml.aalto.stax.EventFactoryImpl");
                    // Android's SAXParserFactory ignores the javax.xml.parsers.SAXParserFactory property that
                    // MainActivity sets; a JVM honours it, and XMLBeans cannot read .xlsx parts through
                    // Aalto's SAX parser (it reports no namespaces), so the platform parser is used here too.
                    System.clearProperty("javax.xml.parsers.SAXParserFactory");
                    Context context = (Context) this.context;
                    InputStream openInputStream = context.getContentResolver().openInputStream((Uri) this.uri);
                    if (openInputStream != null) {
                        String fileName = this.fileName;
                        Map answerKeyMap = (Map) this.answers;
                        ProcessedCounter processedCounter = (ProcessedCounter) this.counter;
                        String extension = (String) this.extension;
                        try {
                            // The CSV test runs first, so a name ending in .xlsx with a type
                            // string containing csv is still read as text.
                            if (StringExtensions.endsWith(fileName, ".csv", true) || StringsKt__StringsKt.contains(extension, "csv")) {
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openInputStream));
                                while (true) {
                                    String readLine = bufferedReader.readLine();
                                    if (readLine == null) {
                                        break;
                                    }
                                    // Lines with fewer than two comma-separated parts are skipped,
                                    // and columns after the second are ignored.
                                    List parts = StringsKt__StringsKt.split(readLine, new String[]{","});
                                    if (parts.size() >= 2) {
                                        // Example: ' 12 , b ' stores 12 to B, while '12,E',
                                        // 'Q12,A' or a header line such as 'No,Answer' store
                                        // nothing and are not counted.
                                        Integer questionNumber = StringExtensions.toIntOrNull(StringsKt__StringsKt.trim((String) parts.get(0)).toString());
                                        String upperCase = StringsKt__StringsKt.trim((String) parts.get(1)).toString().toUpperCase(Locale.ROOT);
                                        // Unlike the workbook path, the CSV answer must already be
                                        // a letter A to D; digits 1 to 4 are rejected here.
                                        if (questionNumber != null && ListUtils.listOf(new String[]{"A", "B", "C", "D"}).contains(upperCase)) {
                                            // A repeated question number overwrites the earlier
                                            // answer but is counted again, so the count can exceed
                                            // the map size.
                                            answerKeyMap.put(questionNumber, upperCase);
                                            processedCounter.count++;
                                        }
                                    }
                                }
                            } else {
                                // Anything not CSV must look like a spreadsheet by name or type;
                                // this throw sits outside the workbook try, so its message reaches
                                // the caller without the 'Excel processing failed' prefix.
                                if (!StringExtensions.endsWith(fileName, ".xlsx", true) && !StringExtensions.endsWith(fileName, ".xls", true)
                                        && !StringsKt__StringsKt.contains(extension, "excel") && !StringsKt__StringsKt.contains(extension, "spreadsheet")) {
                                    throw new Exception("Unsupported file extension. Please use .csv, .xls, or .xlsx");
                                }
                                // Declared before the try so the finally block can close whatever
                                // was opened.
                                Workbook workbook = null;
                                try {
                                    Log.d("TestSetup", "Opening Workbook for: ".concat(fileName));
                                    // The workbook format comes from the file name, else from the
                                    // type string: a name without .xls or .xlsx whose type names a
                                    // spreadsheet (the .xlsx type does, the .xls one does not) is
                                    // opened as .xlsx, anything else as .xls. The StAX properties
                                    // above must be set before this point.
                                    workbook = StringExtensions.endsWith(fileName, ".xlsx", true) || (!StringExtensions.endsWith(fileName, ".xls", true) && StringsKt__StringsKt.contains(extension, "spreadsheet")) ? new XSSFWorkbook(openInputStream) : new HSSFWorkbook(openInputStream);
                                    // Only the first sheet is read; the physical row count is just
                                    // logged, and the iterator visits only rows that exist, so
                                    // rows absent from the sheet never reach the checks below.
                                    Sheet sheetAt = workbook.getSheetAt(0);
                                    int physicalNumberOfRows = sheetAt.getPhysicalNumberOfRows();
                                    Log.d("TestSetup", "Sheet found: " + sheetAt.getSheetName() + ", Rows reported: " + physicalNumberOfRows);
                                    Iterator<Row> iterator = sheetAt.iterator();
                                    while (iterator.hasNext()) {
                                        Row row = iterator.next();
                                        int rowNum = row.getRowNum();
                                        // Column A holds the question and column B the answer;
                                        // getCell gives null for an absent cell, so a row lacking
                                        // either is skipped.
                                        Cell questionCell = row.getCell(0);
                                        Cell answerCell = row.getCell(1);
                                        if (questionCell == null || answerCell == null) {
                                            Log.d("TestSetup", "Row " + rowNum + " skipped: missing cells");
                                            continue;
                                        }

                                        Integer questionNumber = null;
                                        try {
                                            CellType questionCellType = questionCell.getCellType();
                                            // The CellWriter table turns the type into a code: 1
                                            // takes the numeric value, 2 parses text, 3 tries
                                            // numeric then text, and any other code, or -1 for a
                                            // null type, leaves the number null.
                                            int questionKind = questionCellType != null
                                                    ? CellWriter.$SwitchMap$org$apache$poi$ss$usermodel$CellType[questionCellType.ordinal()]
                                                    : -1;
                                            boolean parseText = questionKind == 2;
                                            if (questionKind == 1) {
                                                // The cast truncates toward zero, so 3.9 becomes
                                                // question 3.
                                                questionNumber = (int) questionCell.getNumericCellValue();
                                            } else if (questionKind == 3) {
                                                // Formula cells: numeric result first, text as fallback
                                                try {
                                                    questionNumber = (int) questionCell.getNumericCellValue();
                                                } catch (Exception notNumeric) {
                                                    parseText = true;
                                                }
                                            }
                                            if (parseText) {
                                                // Strip brackets and dots so labels like "(1)" or "1." parse
                                                String cleaned = StringsKt__StringsKt.trim(StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(questionCell.getStringCellValue(), "(", ""), ")", ""), ".", "")).toString();
                                                Double value;
                                                try {
                                                    // isDouble screens the text; the catch turns any
                                                    // string it passes but parseDouble rejects into no
                                                    // number.
                                                    value = NumberText.isDouble(cleaned) ? Double.valueOf(Double.parseDouble(cleaned)) : null;
                                                } catch (NumberFormatException notDouble) {
                                                    value = null;
                                                }
                                                if (value != null) {
                                                    questionNumber = (int) value.doubleValue();
                                                }
                                            }
                                        } catch (Exception unreadable) {
                                            // Any read error only leaves the number null, so one
                                            // bad cell does not stop the sheet.
                                            questionNumber = null;
                                        }

                                        // Only the row with index 0 is dropped quietly as a
                                        // header; a missing number in any other row goes on and is
                                        // logged as failed validation below.
                                        if (questionNumber == null && rowNum == 0) {
                                            Log.d("TestSetup", "Row 0 skipped as header");
                                            continue;
                                        }

                                        String answer;
                                        try {
                                            String rawAnswer;
                                            CellType answerCellType = answerCell.getCellType();
                                            int answerKind = answerCellType != null
                                                    ? CellWriter.$SwitchMap$org$apache$poi$ss$usermodel$CellType[answerCellType.ordinal()]
                                                    : -1;
                                            if (answerKind == 1) {
                                                // Numeric answers are truncated to an int string, so
                                                // 2.0 becomes '2' and maps to B below.
                                                rawAnswer = String.valueOf((int) answerCell.getNumericCellValue());
                                            } else if (answerKind == 2) {
                                                rawAnswer = answerCell.getStringCellValue();
                                            } else if (answerKind == 3) {
                                                try {
                                                    // Formula answers try the text result, then the
                                                    // number; if both throw, the answer is empty and
                                                    // will be rejected.
                                                    rawAnswer = answerCell.getStringCellValue();
                                                } catch (Exception notText) {
                                                    try {
                                                        rawAnswer = String.valueOf((int) answerCell.getNumericCellValue());
                                                    } catch (Exception notNumeric) {
                                                        rawAnswer = "";
                                                    }
                                                }
                                            } else {
                                                rawAnswer = "";
                                            }
                                            // Answers may be given as 1-4 instead of A-D
                                            switch (StringsKt__StringsKt.trim(StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(rawAnswer, "(", ""), ")", ""), ".", "")).toString().toUpperCase(Locale.ROOT)) {
                                                // Brackets and dots are removed and the text trimmed
                                                // and upper-cased first, so '(b).' and ' 2 ' both
                                                // give B, while 'E', '5' or an empty string give
                                                // null.
                                                case "1":
                                                case "A":
                                                    answer = "A";
                                                    break;
                                                case "2":
                                                case "B":
                                                    answer = "B";
                                                    break;
                                                case "3":
                                                case "C":
                                                    answer = "C";
                                                    break;
                                                case "4":
                                                case "D":
                                                    answer = "D";
                                                    break;
                                                default:
                                                    answer = null;
                                                    break;
                                            }
                                        } catch (Exception unreadable) {
                                            // Any error reading the answer rejects the row rather
                                            // than the whole sheet.
                                            answer = null;
                                        }

                                        // A row is stored only with both a question number and a
                                        // letter; as in the CSV path, a repeated number overwrites
                                        // the map entry yet is counted again.
                                        if (questionNumber != null && answer != null && ListUtils.listOf(new String[]{"A", "B", "C", "D"}).contains(answer)) {
                                            answerKeyMap.put(questionNumber, answer);
                                            processedCounter.count++;
                                        } else {
                                            Log.d("TestSetup", "Row " + rowNum + " failed validation: qNo=" + questionNumber + ", ans=" + answer);
                                        }
                                    }
                                } catch (Exception e) {
                                    // Every failure in the workbook block, including a file POI
                                    // cannot parse, is logged with its stack and rethrown as a
                                    // plain Exception with the prefixed message and no cause
                                    // attached.
                                    Log.e("TestSetup", "POI Error", e);
                                    throw new Exception("Excel processing failed: " + e.getMessage());
                                } finally {
                                    // workbook stays null when its constructor threw, and then
                                    // there is nothing to close.
                                    if (workbook != null) {
                                        workbook.close();
                                    }
                                }
                            }
                        } catch (Throwable failure) {
                            // The stream is closed with the pending failure handed to closeFinally
                            // before that failure is rethrown.
                            CloseableUtils.closeFinally(openInputStream, failure);
                            throw failure;
                        }
                        // Success path; the failure path closed the stream in the catch above.
                        openInputStream.close();
                        return Unit.INSTANCE;
                    }
                    // No stream could be opened: the map and counter stay untouched and null is
                    // returned instead of Unit.
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws the original throwable itself, so callers see the exact exception
            // raised above, checked or not.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * State-update constructor: the Long goes in context, the label in fileName, the map in uri
     * and the three MutableState holders in extension, answers and counter, the layout that create
     * and invokeSuspend read back.
     */
    public ExcelAnswerImporter(Long number, String label, Map values, MutableState numberState, MutableState labelState, MutableState valuesState, Continuation continuation) {
        super(2, continuation);
        this.mode = 0;
        this.context = number;
        this.fileName = label;
        this.uri = values;
        this.extension = numberState;
        this.answers = labelState;
        this.counter = valuesState;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast never fails and the given throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(x).
        throw (T) thrown;
    }
}
