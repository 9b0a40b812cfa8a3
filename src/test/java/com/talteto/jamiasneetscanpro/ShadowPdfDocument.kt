/*
 * Replaces android.graphics.pdf.PdfDocument under Robolectric. startPage gives the app a page
 * whose canvas records drawing calls, and finishPage ends that page. writeTo then replays every
 * recorded page into a PDFBox document and saves it to the given stream. The list of pages and the
 * current page are the shared state. For each page the calls must run startPage, then drawing,
 * then finishPage, and writeTo comes after all of them. After close, every call except getPages
 * fails its check.
 */
package com.talteto.jamiasneetscanpro

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.OutputStream

/**
 * Robolectric has no natives for android.graphics.pdf.PdfDocument (the platform draws its pages
 * with Skia's PDF backend), so its pages would never open. This shadow (robolectric.properties)
 * records what the app draws on each page's canvas (text, rectangles, lines) and writes the pages
 * with PDFBox, at the pages' sizes in points, in Helvetica (bold for a bold typeface).
 */
@Implements(PdfDocument::class)
class ShadowPdfDocument {
    /**
     * Every started page with its recording canvas, in start order. writeTo reads this list and
     * nothing clears it, so writing twice outputs the same pages.
     */
    private val pages = mutableListOf<Pair<PdfDocument.PageInfo, RecordingCanvas>>()
    /**
     * The page between startPage and finishPage. Null means a new page may start.
     */
    private var current: PdfDocument.Page? = null
    private var closed = false

    @Implementation
    fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page {
        check(!closed) { "document is closed!" }
        check(current == null) { "Previous page not finished!" }
        val canvas = RecordingCanvas()
        pages += info to canvas
        // Page has no public constructor, so ReflectionHelpers builds one from the recording
        // canvas and the page info.
        return ReflectionHelpers.callConstructor(
            PdfDocument.Page::class.java,
            ClassParameter.from(Canvas::class.java, canvas),
            ClassParameter.from(PdfDocument.PageInfo::class.java, info),
        ).also { current = it }
    }

    @Implementation
    fun finishPage(page: PdfDocument.Page) {
        check(!closed) { "document is closed!" }
        // An identity check: only the page that startPage returned last can be finished.
        require(page === current) { "invalid page" }
        // Clearing mCanvas detaches the recording canvas from the finished page.
        ReflectionHelpers.setField(page, "mCanvas", null)
        current = null
    }

    @Implementation
    fun writeTo(out: OutputStream) {
        check(!closed) { "document is closed!" }
        // A page still open could hold more drawing, so writing is refused until it is finished.
        check(current == null) { "Current page not finished!" }
        PDDocument().use { document ->
            for ((info, canvas) in pages) {
                // PageInfo sizes are in points, the PDF unit, so they become the PDPage box
                // directly. For example, 595 by 842 gives an A4 page.
                val page = PDPage(PDRectangle(info.pageWidth.toFloat(), info.pageHeight.toFloat()))
                document.addPage(page)
                // Each recorded step gets the page height, which it uses to turn Android's
                // top-down y into PDF's bottom-up y.
                PDPageContentStream(document, page).use { stream -> canvas.ops.forEach { it(stream, info.pageHeight.toFloat()) } }
            }
            document.save(out)
        }
    }

    @Implementation
    fun getPages(): List<PdfDocument.PageInfo> = pages.map { it.first }

    @Implementation
    fun close() {
        // This only marks the document closed. Later calls to startPage, finishPage and writeTo
        // fail their checks, while getPages still answers.
        closed = true
    }

    /** A canvas that keeps its drawing as PDFBox steps (y measured from the top, as on Android). */
    class RecordingCanvas : Canvas() {
        /**
         * Drawing steps in call order. Each runs with the content stream as receiver and the page
         * height as its argument.
         */
        val ops = mutableListOf<PDPageContentStream.(Float) -> Unit>()

        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            // A bold typeface picks Helvetica Bold. Anything else, including a null typeface, gets
            // plain Helvetica.
            val font = PDType1Font(if (paint.typeface?.isBold == true) Standard14Fonts.FontName.HELVETICA_BOLD else Standard14Fonts.FontName.HELVETICA)
            // encode throws for a character the font cannot encode. Each such character becomes
            // '?', so showText does not fail on the whole string.
            val shown = text.map { c -> if (runCatching { font.encode(c.toString()) }.isSuccess) c else '?' }.joinToString("")
            // Size and colour are read now, because the Paint may be changed after this call
            // returns. The colour's alpha is not used.
            val size = paint.textSize
            val color = paint.color
            // The baseline is flipped. On an 842-point page, text drawn at y = 100 is placed at
            // 742.
            ops += { height ->
                beginText()
                setFont(font, size)
                setNonStrokingColor(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f)
                newLineAtOffset(x, height - y)
                showText(shown)
                endText()
            }
        }

        override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
            // Only STROKE gives an outline. FILL and FILL_AND_STROKE both go to the fill branch.
            val stroke = paint.style == Paint.Style.STROKE
            val width = paint.strokeWidth
            val color = paint.color
            // The rectangle's lower-left corner sits at height - bottom. For example, top 10 and
            // bottom 30 on an 842-point page give y = 812 and a height of 20.
            ops += { height ->
                val (r, g, b) = listOf(Color.red(color), Color.green(color), Color.blue(color)).map { it / 255f }
                addRect(left, height - bottom, right - left, bottom - top)
                if (stroke) {
                    setLineWidth(width)
                    setStrokingColor(r, g, b)
                    stroke()
                } else {
                    setNonStrokingColor(r, g, b)
                    fill()
                }
            }
        }

        override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
            // Only the stroke width is taken from the paint.
            val width = paint.strokeWidth
            ops += { height ->
                setLineWidth(width)
                moveTo(startX, height - startY)
                lineTo(stopX, height - stopY)
                stroke()
            }
        }
    }
}
