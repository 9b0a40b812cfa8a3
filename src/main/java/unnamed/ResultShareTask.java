/*
 * Builds a student's test result from a loosely typed map and shares it in one of two forms chosen
 * by mode. Mode 0 formats a plain-text message and sends it to one messaging app's package,
 * falling back to the system chooser. Any other mode draws a one-page PDF scorecard, saves it
 * under the public Documents directory and shares it through a FileProvider URI. Both read the
 * keys studentName, studentRoll, overallScore, maxScore and subjectScores, substitute defaults for
 * missing or unusable values, and return Unit. The context, test name and map are fixed at
 * construction, so invoke() can run again with the same inputs.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResultShareTask implements Function0 {
    /**
     * 0 selects the text share; every other value selects the PDF report.
     */
    public final int mode;
    public final Context context;
    public final String testName;
    /**
     * Missing keys fall back to defaults, but subjectScores keys are cast to String in both
     * branches.
     */
    public final Map data;

    public ResultShareTask(Context context, String str, Map map, int mode) {
        this.mode = mode;
        this.context = context;
        this.testName = str;
        this.data = map;
    }

    @Override // unnamed.Invokable
    public final Object invoke() {
        int maxScore;
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        Map map = this.data;
        String testName = this.testName;
        Context context = this.context;
        switch (mode) {
            case 0:
                // getClass() throws NullPointerException here if context is null, before anything
                // is built.
                context.getClass();
                Object nameValue = map.get("studentName");
                // Only a String is taken as the name; a number or other object falls back to
                // "Student", whereas the PDF branch draws any value's toString().
                String studentName = nameValue instanceof String ? (String) nameValue : null;
                if (studentName == null) {
                    studentName = "Student";
                }
                Object roll = map.get("studentRoll");
                if (roll == null) {
                    roll = "N/A";
                }
                Object overallValue = map.get("overallScore");
                String overallScore = overallValue != null ? overallValue.toString() : null;
                if (overallScore == null) {
                    overallScore = "0";
                }
                Object maxValue = map.get("maxScore");
                String maxScoreText = maxValue != null ? maxValue.toString() : null;
                if (maxScoreText == null) {
                    maxScoreText = "720";
                }
                Object subjectValue = map.get("subjectScores");
                Map subjectScores = subjectValue instanceof Map ? (Map) subjectValue : null;
                // Unparsable text becomes 0 here and 720 below for the arithmetic, while the
                // message still prints the raw text: maxScore "abc" shows "/ abc" but the
                // percentage divides by 720.
                Integer parsedScore = StringUtils.parseIntOrNull(overallScore);
                int score = parsedScore != null ? parsedScore.intValue() : 0;
                Integer parsedMax = StringUtils.parseIntOrNull(maxScoreText);
                if (parsedMax != null) {
                    maxScore = parsedMax.intValue();
                } else {
                    maxScore = 720;
                }
                float percentage = 0.0f;
                // The max > 0 check keeps a zero or negative max out of the division; 540 of 720
                // gives 75.0, printed as "75.00".
                if (maxScore > 0) {
                    percentage = ((float) score) / ((float) maxScore) * 100.0f;
                }
                StringBuilder message = new StringBuilder("*Maple Grove Exam Institute - Test Result*\n\n");
                message.append("Test: " + testName + "\n");
                StringBuilder studentLine = new StringBuilder("Student: ");
                studentLine.append(studentName);
                studentLine.append("\n");
                message.append(studentLine.toString());
                message.append("Roll: " + roll + "\n\n");
                message.append("*Marks Obtained: " + overallScore + " / " + maxScoreText + "*\n");
                StringBuilder percentageLine = new StringBuilder("*Percentage: ");
                // String.format uses the default locale, so the decimal separator may be a comma
                // on some devices.
                percentageLine.append(String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(percentage)}, 1)));
                percentageLine.append("%*\n\n");
                message.append(percentageLine.toString());
                // Subject lines appear only for a non-empty map, in the map's own iteration order;
                // a non-String key throws ClassCastException.
                if (subjectScores != null && !subjectScores.isEmpty()) {
                    message.append("Subject-wise Performance:\n");
                    for (Map.Entry entry : (Set<Map.Entry>) subjectScores.entrySet()) {
                        message.append("- " + ((String) entry.getKey()) + ": " + entry.getValue() + "\n");
                    }
                }
                message.append("\n_Processed by ScoreLens Suite_");
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", message.toString());
                // Limiting the intent to one package makes startActivity throw
                // ActivityNotFoundException when that app is absent; the catch then offers the
                // same text through a chooser.
                intent.setPackage("com.whatsapp");
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    Intent chooserIntent = new Intent("android.intent.action.SEND");
                    chooserIntent.setType("text/plain");
                    chooserIntent.putExtra("android.intent.extra.TEXT", message.toString());
                    context.startActivity(Intent.createChooser(chooserIntent, "Share Result"));
                }
                return unit;
            default:
                context.getClass();
                // The page is 595 by 842 points, page number 1, and every text position below is a
                // fixed coordinate on it.
                PdfDocument pdfDocument = new PdfDocument();
                PdfDocument.Page page = pdfDocument.startPage(new PdfDocument.PageInfo.Builder(595, 842, 1).create());
                Canvas canvas = page.getCanvas();
                Paint paint = new Paint();
                paint.setColor(Color.rgb(0, 102, 204));
                paint.setTextSize(26.0f);
                Typeface typeface = Typeface.DEFAULT;
                // Style 1 is bold and 0 is normal; the paint switches between them for each label
                // and its value.
                paint.setTypeface(Typeface.create(typeface, 1));
                canvas.drawText("Maple Grove Exam Institute", 50.0f, 60.0f, paint);
                paint.setColor(-16777216);
                paint.setTextSize(20.0f);
                canvas.drawText("STUDENT SCORECARD", 50.0f, 105.0f, paint);
                paint.setTextSize(14.0f);
                paint.setTypeface(Typeface.create(typeface, 1));
                canvas.drawText("Student Name:", 50.0f, 145.0f, paint);
                paint.setTypeface(Typeface.create(typeface, 0));
                Object nameObject = map.get("studentName");
                String displayName;
                // Any non-null value's toString() is drawn, so a numeric name appears here even
                // though mode 0 and the file name fall back to "Student".
                if (nameObject == null || (displayName = nameObject.toString()) == null) {
                    displayName = "N/A";
                }
                canvas.drawText(displayName, 180.0f, 145.0f, paint);
                paint.setTypeface(Typeface.create(typeface, 1));
                canvas.drawText("Roll Number:", 50.0f, 170.0f, paint);
                paint.setTypeface(Typeface.create(typeface, 0));
                Object rollObject = map.get("studentRoll");
                String displayRoll;
                if (rollObject == null || (displayRoll = rollObject.toString()) == null) {
                    displayRoll = "N/A";
                }
                canvas.drawText(displayRoll, 180.0f, 170.0f, paint);
                paint.setTypeface(Typeface.create(typeface, 1));
                canvas.drawText("Test Name:", 50.0f, 195.0f, paint);
                paint.setTypeface(Typeface.create(typeface, 0));
                canvas.drawText(testName, 180.0f, 195.0f, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2.0f);
                paint.setColor(-3355444);
                canvas.drawRect(50.0f, 245.0f, 545.0f, 345.0f, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(-16777216);
                Object overallObject = map.get("overallScore");
                String overallString;
                Integer overallParsed;
                int obtained;
                // Same fallbacks as mode 0, except only the parsed numbers are drawn, so an
                // unparsable max shows as 720 in the score line.
                if (overallObject != null && (overallString = overallObject.toString()) != null
                        && (overallParsed = StringUtils.parseIntOrNull(overallString)) != null) {
                    obtained = overallParsed.intValue();
                } else {
                    obtained = 0;
                }
                Object maxObject = map.get("maxScore");
                String maxString;
                Integer maxParsed;
                int total;
                if (maxObject != null && (maxString = maxObject.toString()) != null
                        && (maxParsed = StringUtils.parseIntOrNull(maxString)) != null) {
                    total = maxParsed.intValue();
                } else {
                    total = 720;
                }
                float scorePercent = 0.0f;
                // 600 of 720 draws "83.33"; a total of 0 or less leaves 0.
                if (total > 0) {
                    scorePercent = ((float) obtained) / ((float) total) * 100.0f;
                }
                paint.setTextSize(32.0f);
                paint.setTypeface(Typeface.create(typeface, 1));
                canvas.drawText(FormatUtils.appendJoined(new StringBuilder("SCORE: "), " / ", obtained, total), 80.0f, 305.0f, paint);
                paint.setTextSize(18.0f);
                canvas.drawText(TextConcat.concat("Percentage: ", String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(scorePercent)}, 1)), "%"), 80.0f, 335.0f, paint);
                paint.setTextSize(16.0f);
                paint.setTypeface(Typeface.create(typeface, 1));
                canvas.drawText("Subject-wise Performance:", 50.0f, 385.0f, paint);
                paint.setTypeface(Typeface.create(typeface, 0));
                paint.setTextSize(14.0f);
                Object subjectObject = map.get("subjectScores");
                Map subjectMap = subjectObject instanceof Map ? (Map) subjectObject : null;
                if (subjectMap != null && !subjectMap.isEmpty()) {
                    // Rows start at y 415 and step down 25 each, so three subjects sit at 415, 440
                    // and 465.
                    float rowY = 415.0f;
                    for (Map.Entry entry : (Set<Map.Entry>) subjectMap.entrySet()) {
                        String subject = (String) entry.getKey();
                        Object value = entry.getValue();
                        canvas.drawText(TextPair.concat(subject, ":"), 70.0f, rowY, paint);
                        canvas.drawText(value.toString(), 250.0f, rowY, paint);
                        rowY += 25.0f;
                    }
                } else {
                    canvas.drawText("Breakdown not available", 70.0f, 415.0f, paint);
                }
                paint.setTextSize(9.0f);
                paint.setColor(-7829368);
                canvas.drawText("This is an official computer-generated report. Processed by ScoreLens Suite.", 50.0f, 800.0f, paint);
                pdfDocument.finishPage(page);
                // The folder is created on first use. The name is run through StringUtils.replace
                // with space and underscore arguments before it goes into the file name, and a
                // non-String name falls back to "Student".
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "ScoreLensSuite/Reports");
                if (!file.exists()) {
                    file.mkdirs();
                }
                Object fileNameObject = map.get("studentName");
                String fileStudent = fileNameObject instanceof String ? (String) fileNameObject : null;
                if (fileStudent == null) {
                    fileStudent = "Student";
                }
                String safeName = StringUtils.replace(fileStudent, " ", "_");
                File reportFile = new File(file, TextConcat.concat("Report_", safeName, ".pdf"));
                // A failure opening or writing the stream shows a toast and nulls reportFile, so
                // nothing is shared; the finally closes the PdfDocument on both paths.
                try (FileOutputStream out = new FileOutputStream(reportFile)) {
                    pdfDocument.writeTo(out);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Report failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    reportFile = null;
                } finally {
                    pdfDocument.close();
                }
                if (reportFile != null) {
                    // The authority is the package name plus ".fileprovider" and must match a
                    // FileProvider this app declares, or getUriForFile throws.
                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", reportFile);
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("application/pdf");
                    shareIntent.putExtra("android.intent.extra.STREAM", uri);
                    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read
                    // the content URI.
                    shareIntent.addFlags(1);
                    context.startActivity(Intent.createChooser(shareIntent, "Share Student Scorecard"));
                }
                return unit;
        }
    }
}
