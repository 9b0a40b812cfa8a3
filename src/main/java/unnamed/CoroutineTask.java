/*
 * Runs one of three short jobs as a Kotlin suspend lambda, with kind choosing the job and arg0 to
 * arg3 holding its inputs. The jobs are binding a back-camera preview plus a caller's use case to
 * a lifecycle owner, filtering stored test and student result maps by a search query into a
 * Compose state, and cleaning recognized name and roll-number text before handing it to two
 * callbacks. A caller runs the task through invoke, which calls create to copy the inputs into a
 * fresh instance bound to the given continuation and then runs invokeSuspend on that copy at once.
 * None of the jobs suspends, so each finishes before invoke returns. A throwable raised inside
 * invokeSuspend leaves it unchanged, without wrapping.
 */
package unnamed;

import android.util.Log;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.PreviewConfig;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineTask extends SuspendLambda implements Function2<Object, Object, Object>
{
    /**
     * Camera-provider future for kind 0, query text state for kind 2, raw name text for the
     * text-cleanup job.
     */
    public Object arg0;
    /**
     * Lifecycle owner for kind 0, state holding the list of test result maps for kind 2, callback
     * that receives the cleaned name for the text-cleanup job.
     */
    public final Object arg1;
    /**
     * Extra use case bound next to the preview for kind 0, state that receives the filtered items
     * for kind 2, raw roll-number text for the text-cleanup job.
     */
    public final Object arg2;
    /**
     * Preview view whose surface provider feeds the preview for kind 0, state holding the list of
     * student result maps for kind 2, callback that receives the cleaned roll number for the
     * text-cleanup job.
     */
    public final Object arg3;
    /**
     * 0 selects camera binding, 2 selects search filtering, and every other value falls to the
     * text-cleanup branch of invokeSuspend; create turns any value other than 0 and 2 into 3.
     */
    public final int kind;

    /**
     * The arity of 2 given to SuspendLambda matches the two arguments of invoke, the coroutine
     * scope and the continuation.
     */
    public CoroutineTask(final Object arg0, final Object arg1, final Object arg2, final Object arg3, final Continuation continuation, final int kind) {
        super(2, continuation);
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    // Kind 1 (two UNDISPATCHED stream collectors over the types StateHolder, EventStream and
    // UpdateStream) was library code that could not be identified and that nothing reaches; it
    // was removed with its constructor.

    @Override
    public final Continuation create(Object arg0, final Continuation continuation) {
        // Copies this instance's four inputs into a new task tied to the given continuation; the
        // value passed as arg0 is not used, and the casts make a wrongly typed input fail here
        // with ClassCastException.
        final int kind = this.kind;
        final Object arg3 = this.arg3;
        final Object arg2 = this.arg2;
        final Object arg1 = this.arg1;
        switch (kind) {
            case 0: {
                return new CoroutineTask((ListenableFuture)this.arg0, (LifecycleOwner)arg1, (UseCase)arg2, (PreviewView)arg3, continuation, 0);
            }
            case 2: {
                return new CoroutineTask((MutableState)this.arg0, (MutableState)arg1, (MutableState)arg2, (MutableState)arg3, continuation, 2);
            }
            default: {
                return new CoroutineTask((String)this.arg0, (Function1)arg1, (String)arg2, (Function1)arg3, continuation, 3);
            }
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final Unit unit = Unit.INSTANCE;
        // The receiver must be a CoroutineScope or the cast throws; every branch runs the copy
        // once with Unit and returns Unit, whatever invokeSuspend gave back.
        final CoroutineTask coroutineTask = (CoroutineTask)this.create((CoroutineScope)o, (Continuation)o2);
        switch (kind) {
            case 3: {
                coroutineTask.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                coroutineTask.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                coroutineTask.invokeSuspend(unit);
                return unit;
            }
            default: {
                coroutineTask.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // Catches every throwable, including the checked exceptions that Future.get can throw, so
        // sneakyThrow can pass it on as it is.
        try {
            final int kind = this.kind;
            final Unit unit = Unit.INSTANCE;
            final Object arg3 = this.arg3;
            final Object arg2 = this.arg2;
            final Object arg1 = this.arg1;
            switch (kind) {
                case 0: {
                    // Binds the camera use cases to the lifecycle owner
                    ResultUtils.throwOnFailure(o);
                    // get blocks the calling thread until the provider is ready; a failed future
                    // throws from here, outside the inner try, so the error leaves through the
                    // outer catch instead of being logged.
                    final ProcessCameraProvider cameraProvider = (ProcessCameraProvider)((ListenableFuture)this.arg0).get();
                    final Preview.Builder builder = new Preview.Builder();
                    final PreviewConfig config = builder.getUseCaseConfig();
                    // A config rejected here likewise escapes through the outer catch rather than
                    // the logging catch below.
                    ImageOutputConfig.validateConfig(config);
                    // build() checks the same config again; setSurfaceProvider uses the preview's
                    // default executor.
                    final Preview imageAnalysis = builder.build();
                    // Camera frames reach the view only once the preview has its surface provider,
                    // which is set before binding starts the camera.
                    imageAnalysis.setSurfaceProvider(((PreviewView)arg3).getSurfaceProvider());
                    final CameraSelector selector = CameraSelector.DEFAULT_BACK_CAMERA;
                    try {
                        // Clearing every earlier binding first means each run leaves exactly this
                        // preview and arg2 bound, even when the task runs again for the same
                        // owner.
                        cameraProvider.unbindAll();
                        cameraProvider.bindToLifecycle((LifecycleOwner)arg1, selector, imageAnalysis, (UseCase)arg2);
                        return unit;
                    }
                    catch (final Exception ex) {
                        Log.e("CameraPreview", "Use case binding failed", ex);
                        return unit;
                    }
                }
                case 2: {
                    // Filters test and student results by the search query
                    final State results = (MutableState)arg1;
                    final MutableState filtered = (MutableState)arg2;
                    ResultUtils.throwOnFailure(o);
                    final State query = (MutableState)this.arg0;
                    // With an empty query every test result map is wrapped as a TestResultItem,
                    // unfiltered, and the student list in arg3 is left out entirely.
                    if (((String)query.getValue()).length() == 0) {
                        final Iterable iterable = (List)results.getValue();
                        // Presizes the list from the source size, with 10 as the fallback when the
                        // source is not a collection.
                        final ArrayList list = new ArrayList<TestResultItem>(CollectionUtils.collectionSizeOrDefault(iterable, 10));
                        for (final Map map : (Iterable<Map>)iterable) {
                            list.add(new TestResultItem(map));
                        }
                        filtered.setValue(list);
                    }
                    else {
                        // Lowering both the query and every field with Locale.ROOT makes matching
                        // ignore case the same way on every device, so a query of MATH finds a
                        // test named Math Quiz.
                        final String lowerCase = ((String)query.getValue()).toLowerCase(Locale.ROOT);
                        final Iterable iterable2 = (List)results.getValue();
                        final ArrayList matchingTests = new ArrayList();
                        final Iterator iterator2 = iterable2.iterator();
                        while (iterator2.hasNext()) {
                            final Object next2 = iterator2.next();
                            final Map map = (Map)next2;
                            final Object value = map.get("testName");
                            String s;
                            if (value instanceof String) {
                                s = (String)value;
                            }
                            else {
                                s = null;
                            }
                            // A missing or non-string testName becomes empty, and an empty name
                            // cannot contain the non-empty query, so such a map can still match
                            // only through its date.
                            if (s == null) {
                                s = "";
                            }
                            final Locale root = Locale.ROOT;
                            final String lowerCase2 = s.toLowerCase(root);
                            final Object value2 = map.get("timestamp");
                            Long n;
                            // Only a Long counts as a timestamp; any other stored number, or none,
                            // is read as 0 and so formats as the epoch date.
                            if (value2 instanceof Long) {
                                n = (Long)value2;
                            }
                            else {
                                n = null;
                            }
                            long longValue;
                            if (n != null) {
                                longValue = n;
                            }
                            else {
                                longValue = 0L;
                            }
                            // The date text uses the device's default locale and time zone, so a
                            // month abbreviation such as jan in an English locale matches every
                            // test taken in that month; a new formatter is built for each map.
                            final String format = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(new Date(longValue));
                            final String lowerCase3 = format.toLowerCase(root);
                            // A map is kept when either its lowered name or its lowered date text
                            // passes StringUtils.contains with the lowered query.
                            if (StringUtils.contains(lowerCase2, lowerCase) || StringUtils.contains(lowerCase3, lowerCase)) {
                                matchingTests.add(next2);
                            }
                        }
                        final ArrayList list2 = new ArrayList<TestResultItem>(CollectionUtils.collectionSizeOrDefault(matchingTests, 10));
                        for (final Object o2 : matchingTests) {
                            final Map map = (Map)o2;
                            list2.add(new TestResultItem(map));
                        }
                        // Student results are searched only on this non-empty-query path.
                        final Iterable iterable3 = (List)((MutableState)arg3).getValue();
                        final ArrayList matchingStudents = new ArrayList();
                        final Iterator iterator3 = iterable3.iterator();
                        while (iterator3.hasNext()) {
                            final Object next3 = iterator3.next();
                            final Map map = (Map)next3;
                            final Object value3 = map.get("studentName");
                            String s2;
                            if (value3 instanceof String) {
                                s2 = (String)value3;
                            }
                            else {
                                s2 = null;
                            }
                            if (s2 == null) {
                                s2 = "";
                            }
                            final Locale root2 = Locale.ROOT;
                            final String lowerCase4 = s2.toLowerCase(root2);
                            final Object value4 = map.get("studentRoll");
                            String s3;
                            if (value4 instanceof String) {
                                s3 = (String)value4;
                            }
                            else {
                                s3 = null;
                            }
                            if (s3 == null) {
                                s3 = "";
                            }
                            final String lowerCase5 = s3.toLowerCase(root2);
                            final Object value5 = map.get("testName");
                            String s4;
                            if (value5 instanceof String) {
                                s4 = (String)value5;
                            }
                            else {
                                s4 = null;
                            }
                            if (s4 == null) {
                                s4 = "";
                            }
                            final String lowerCase6 = s4.toLowerCase(root2);
                            // A student map matches on its name, roll or test name, each read as
                            // empty when missing or not a string.
                            if (StringUtils.contains(lowerCase4, lowerCase) || StringUtils.contains(lowerCase5, lowerCase) || StringUtils.contains(lowerCase6, lowerCase)) {
                                matchingStudents.add(next3);
                            }
                        }
                        final ArrayList list3 = new ArrayList<StudentResultItem>(CollectionUtils.collectionSizeOrDefault(matchingStudents, 10));
                        for (final Object o3 : matchingStudents) {
                            final Map map = (Map)o3;
                            list3.add(new StudentResultItem(map));
                        }
                        // The student items are passed first and the test items second, and the
                        // loop below keeps whichever copy of a key comes first in this combined
                        // list.
                        final ArrayList combined = ListUtils.plus(list3, list2);
                        // Drops duplicates, keyed by the identifying fields of each item
                        final HashSet set = new HashSet();
                        final ArrayList list4 = new ArrayList<Object>();
                        final Iterator iterator5 = combined.iterator();
                        while (iterator5.hasNext()) {
                            final Object next4 = iterator5.next();
                            final ResultItem item = (ResultItem)next4;
                            String key;
                            if (item instanceof TestResultItem) {
                                final Map data = ((TestResultItem)item).data;
                                final Object value6 = data.get("testId");
                                final Object value7 = data.get("testName");
                                // For testId 7 and testName Quiz the key is test_7_Quiz; a missing
                                // field prints as null, so two tests that both lack an id but
                                // share a name count as one.
                                key = "test_" + value6 + "_" + value7;
                            }
                            else {
                                if (!(item instanceof StudentResultItem)) {
                                    KotlinErrors.noWhenBranchMatched();
                                    return null;
                                }
                                final Map data = ((StudentResultItem)item).data;
                                final Object value8 = data.get("testId");
                                final Object value9 = data.get("testName");
                                final Object value10 = data.get("studentRoll");
                                final Object value11 = data.get("timestamp");
                                // Roll and timestamp are part of the key, so one student's results
                                // for the same test at two times both stay; the prefix keeps
                                // student keys apart from test keys.
                                key = "student_" + value8 + "_" + value9 + "_" + value10 + "_" + value11;
                            }
                            // HashSet.add returns false for a key already seen, so only the first
                            // item with each key is kept and the list order is preserved.
                            if (set.add(key)) {
                                list4.add(next4);
                            }
                        }
                        // Only this non-empty-query path drops duplicates; the empty-query path
                        // publishes every test result as it is.
                        filtered.setValue(list4);
                    }
                    return unit;
                }
                default: {
                    // Cleans up recognized name and roll number text before passing them on
                    final String rollText = (String)arg2;
                    ResultUtils.throwOnFailure(o);
                    final String nameText = (String)this.arg0;
                    // An empty name skips the callback, so it is never invoked for empty input.
                    if (nameText.length() > 0) {
                        // Removes the label words in any case, wherever they occur, and every
                        // colon; "Name: John  O'Neil 2" becomes " John  O'Neil 2".
                        final String replaceAll = Pattern.compile("(?i)NAME|STUDENT|SIGNATURE|DATE|EXAM|:").matcher(nameText).replaceAll("");
                        final Pattern compile = Pattern.compile("[^a-zA-Z\\s]");
                        // Drops digits and punctuation, keeping ASCII letters and whitespace, so
                        // the example becomes " John  ONeil ".
                        final String replaceAll2 = compile.matcher(replaceAll).replaceAll("");
                        final Pattern compile2 = Pattern.compile("\\s+");
                        // Runs of whitespace shrink to one space, giving " John ONeil ", and the
                        // trim before the callback yields "John ONeil".
                        final String replaceAll3 = compile2.matcher(replaceAll2).replaceAll(" ");
                        ((Function1)arg1).invoke(StringUtils.trim(replaceAll3).toString());
                    }
                    // The roll text is handled independently of the name, so either callback can
                    // run without the other.
                    if (rollText.length() > 0) {
                        // For "Roll No: 12 A" the labels and colon go first, then only the digits
                        // survive, giving 12; Character.isDigit also accepts digits from non-Latin
                        // scripts.
                        final String replaceAll4 = Pattern.compile("(?i)ROLL|NUMBER|NO|:").matcher(rollText).replaceAll("");
                        final StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < replaceAll4.length(); ++i) {
                            final char char1 = replaceAll4.charAt(i);
                            if (Character.isDigit(char1)) {
                                sb.append(char1);
                            }
                        }
                        // Roll text with no digits at all still reaches the callback, as an empty
                        // string.
                        final String string = StringUtils.trim(sb.toString()).toString();
                        ((Function1)arg3).invoke(string);
                    }
                    return unit;
                }
            }
        }
        catch (final Throwable thrown) {
            // Rethrows the caught throwable itself, so callers see the original type and cause
            // chain.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at run time and so cannot fail; the RuntimeException return type
        // is never produced and only lets call sites write throw so the compiler sees the path
        // end.
        throw (T) thrown;
    }
}
