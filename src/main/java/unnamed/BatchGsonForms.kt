package unnamed

import com.google.gson.FormattingStyle
import com.google.gson.Gson
import com.google.gson.GsonBuilder

// Facades for the Gson calls BatchProcessingWorker makes when it builds the Gson that
// writes a scan's answers: `builder.h = md2.e` is setPrettyPrinting() (md2 is FormattingStyle,
// whose fifth field is PRETTY; h its slot in GsonBuilder), rm2(builder) is builder.create().
// Pretty printing changes only the layout of the JSON, so every reader's plain Gson() reads it.

/** FormattingStyle's constants, under a facade name. */
object md2 {
    @JvmField
    val e: FormattingStyle = FormattingStyle.PRETTY
}

/** GsonBuilder's formatting style (setFormattingStyle); write-only, as the worker uses it. */
var GsonBuilder.h: FormattingStyle
    get() = throw UnsupportedOperationException()
    set(value) {
        setFormattingStyle(value)
    }

/** The Gson that [builder] describes. */
fun rm2(builder: GsonBuilder): Gson = builder.create()
