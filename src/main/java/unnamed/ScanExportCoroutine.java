/*
 * Runs one of three coroutine bodies chosen by kind, with its inputs held in subject, firstArg and
 * secondArg. Kind 0 saves a Bitmap as JPEG to the Uri held in a MutableState and returns whether
 * compression succeeded. Kind 2 appends labelled rows for selected questions to a CSV manifest in
 * a dataset folder under the public Documents directory. The coroutine machinery calls create to
 * copy the inputs into a fresh instance and then runs invokeSuspend on that copy; invoke does both
 * in one step. A throwable that escapes a body is rethrown unchanged, without wrapping.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.talteto.jamiasneetscanpro.data.ScanEntity;
import com.talteto.jamiasneetscanpro.vision.QuestionResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

public final class ScanExportCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final int kind;
   /**
    * Kind 0 keeps the Context here and kind 2 the ScanEntity; for kind 1, create stores its value
    * argument here.
    */
   public Object subject;
   public final Object firstArg;
   public final Object secondArg;

   public ScanExportCoroutine(Object state, Object options, Continuation continuation) {
      super(2, continuation);
      this.kind = 1;
      this.firstArg = state;
      this.secondArg = options;
   }

   /**
    * Constructor that create uses for kinds 0 and 2; the argument types each kind expects are the
    * casts applied in create.
    */
   public ScanExportCoroutine(Object subject, Object firstArg, Object secondArg, Continuation continuation, int kind) {
      super(2, continuation);
      this.kind = kind;
      this.subject = subject;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      int kind = this.kind;
      Object secondArg = this.secondArg;
      Object firstArg = this.firstArg;
      Object coroutine;
      switch (kind) {
         case 0:
            coroutine = new ScanExportCoroutine((Context)this.subject, (MutableState)firstArg, (Bitmap)secondArg, continuation, 0);
            break;
         case 1:
            coroutine = new ScanExportCoroutine(firstArg, secondArg, continuation);
            ((ScanExportCoroutine)coroutine).subject = value;
            break;
         default:
            coroutine = new ScanExportCoroutine((ScanEntity)this.subject, (List)firstArg, (List)secondArg, continuation, 2);
      }

      return (Continuation)coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      CoroutineScope coroutineScope = (CoroutineScope)scope;
      Continuation next = (Continuation)continuation;
      switch (kind) {
         case 0:
            return ((ScanExportCoroutine)this.create(coroutineScope, next)).invokeSuspend(unit);
         case 1:
            return ((ScanExportCoroutine)this.create(coroutineScope, next)).invokeSuspend(unit);
         // Kind 2 runs its body but always returns Unit, while kinds 0 and 1 return whatever
         // invokeSuspend returns.
         default:
            ((ScanExportCoroutine)this.create(coroutineScope, next)).invokeSuspend(unit);
            return unit;
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         int kind = this.kind;
         Object secondArg = this.secondArg;
         Object firstArg = this.firstArg;
         switch (kind) {
            case 0: {
               ResultKt.throwOnFailure(result);
               ContentResolver resolver = ((Context)this.subject).getContentResolver();
               Uri uri = (Uri)((MutableState)firstArg).getValue();
               // A null Uri in the state throws NullPointerException here, before any stream is
               // opened.
               uri.getClass();
               // Mode rwt opens for writing with truncation, so an existing file at the Uri is
               // overwritten rather than appended to.
               OutputStream stream = resolver.openOutputStream(uri, "rwt");
               Boolean saved;
               if (stream != null) {
                  Bitmap bitmap = (Bitmap)secondArg;
                  try {
                     // JPEG at quality 95; the Boolean from compress becomes the coroutine's
                     // result.
                     saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream);
                  } catch (Throwable error) {
                     try {
                        // The failure is rethrown after closeFinally is called with the stream and
                        // the error.
                        throw error;
                     } finally {
                        CloseableUtils.closeFinally(stream, error);
                     }
                  }

                  stream.close();
               } else {
                  // A null stream from the resolver gives a null result rather than false, so
                  // callers can tell a missing stream from a failed compression.
                  saved = null;
               }

               return saved;
            }
            case 1: {
               ResultKt.throwOnFailure(result);
               // Kind 1 launched two UNDISPATCHED tasks of a library that could not be identified
               // (LaunchState, LaunchOptions, LaunchedTask); nothing in the app starts it.
               throw new UnsupportedOperationException("ScanExportCoroutine kind 1 is not supported");
            }
            default: {
               ResultKt.throwOnFailure(result);
               ScanEntity entity = (ScanEntity)this.subject;
               List questions = (List)firstArg;
               List indices = (List)secondArg;
               Writer writer = null;

               try {
                  // The folder is created together with any missing parent folders on first use.
                  File datasetDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "JamiasNEETScanPro/dataset");
                  if (!datasetDir.exists()) {
                     datasetDir.mkdirs();
                  }

                  File manifest = new File(datasetDir, "manifest.csv");
                  if (manifest.exists()) {
                     Charset charset = TextCharsets.DEFAULT;
                     BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(manifest), charset), 8192);
                     String firstLine;
                     try {
                        // Only the first line is read; that header alone decides whether the
                        // existing file is kept.
                        firstLine = reader.readLine();
                     } catch (Throwable error) {
                        try {
                           throw error;
                        } finally {
                           CloseableUtils.closeFinally(reader, error);
                        }
                     }

                     reader.close();
                     String header;
                     if (firstLine != null) {
                        header = StringsKt.trim(firstLine).toString();
                     } else {
                        header = null;
                     }

                     // a manifest with an outdated header, or with none, is discarded and started anew
                     if (!"sheet_id,question_no,option,crop_path,auto_label,fill_ratio,reviewed,label".equals(header)) {
                        manifest.delete();
                     }
                  }

                  // Existence is checked after the possible delete, so a discarded or brand-new
                  // manifest gets the header line exactly once.
                  boolean exists = manifest.exists();
                  // Opened in append mode, so rows from earlier exports stay in the file.
                  writer = new FileWriter(manifest, true);
                  if (!exists) {
                     writer.append("sheet_id,question_no,option,crop_path,auto_label,fill_ratio,reviewed,label\n");
                  }

                  // Each entry in indices is a position into questions; an out-of-range position
                  // throws, is caught below and ends the export.
                  for (Number index : (List<Number>)indices) {
                     QuestionResult question = (QuestionResult)questions.get(index.intValue());
                     String warpedPath = entity.getWarpedPath();
                     String sheetId;
                     // The sheet id is the name of the folder holding the warped image, or unknown
                     // when there is no path or no parent; for example a warped path of
                     // sheets/abc/warped.jpg gives abc.
                     if (warpedPath != null) {
                        File parentFile = new File(warpedPath).getParentFile();
                        if (parentFile != null) {
                           sheetId = parentFile.getName();
                        } else {
                           sheetId = null;
                        }

                        if (sheetId == null) {
                           sheetId = "unknown";
                        }
                     } else {
                        sheetId = "unknown";
                     }

                     // One row is written per fill ratio, so a question with four ratios yields
                     // four rows.
                     Iterator<Double> ratios = question.getFillRatios().iterator();
                     int position = 0;

                     while (ratios.hasNext()) {
                        Object ratio = ratios.next();
                        int nextPosition = position + 1;
                        // Guards the int position counter against overflow after more than
                        // Integer.MAX_VALUE ratios.
                        if (position < 0) {
                           CollectionsKt.throwIndexOverflow();
                           throw null;
                        }

                        double fillRatio = ((Number)ratio).doubleValue();
                        String option;
                        switch (position) {
                           case 0:
                              option = "A";
                              break;
                           case 1:
                              option = "B";
                              break;
                           case 2:
                              option = "C";
                              break;
                           case 3:
                              option = "D";
                              break;
                           // Ratios past the fourth get an empty option letter, which then also
                           // shows up in the crop path.
                           default:
                              option = "";
                        }

                        String selectedOption = question.getSelectedOption();
                        String label;
                        // Label rule: an invalid selection marks every option invalid; otherwise
                        // only the option equal to the selected letter is filled and the rest are
                        // empty.
                        if (Intrinsics.areEqual(selectedOption, "invalid")) {
                           label = "invalid";
                        } else if (Intrinsics.areEqual(selectedOption, option)) {
                           label = "filled";
                        } else {
                           label = "empty";
                        }

                        // The question number is padded to three digits; for example sheet abc,
                        // question 7, option B gives sheets/abc/crops/q007_B.jpg.
                        String cropPath = "sheets/" + sheetId + "/crops/q" + String.format("%03d", Arrays.copyOf(new Object[]{Integer.valueOf(question.getQuestionNumber())}, 1)) + "_" + option + ".jpg";
                        // Fields follow the header order: the label fills both auto_label and
                        // label, reviewed is always true, and the fill ratio is printed by
                        // Double.toString, for example 0.42.
                        writer.append(sheetId + "," + question.getQuestionNumber() + "," + option + "," + cropPath + "," + label + "," + fillRatio + ",true," + label + "\n");
                        position = nextPosition;
                     }
                  }

                  writer.flush();
               } catch (Exception error) {
                  error.printStackTrace();
               } finally {
                  // Closing keeps the rows written before a failure.
                  if (writer != null) {
                     writer.close();
                  }
               }

               return Unit.INSTANCE;
            }
         }
      } catch (Throwable thrown) {
         // Rethrows the original throwable as it is; sneakyThrow lets checked exceptions pass
         // without a throws clause or wrapping.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Erasure makes the cast to T do nothing at run time, so the throwable is thrown unchanged and
    * the declared RuntimeException is never actually returned.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
