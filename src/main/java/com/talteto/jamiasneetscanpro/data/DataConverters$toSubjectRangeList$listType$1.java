/*
 * Captures List<? extends SubjectRange> as a runtime Type for Gson's fromJson.
 */
package com.talteto.jamiasneetscanpro.data;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class DataConverters$toSubjectRangeList$listType$1 extends TypeToken<List<? extends SubjectRange>> {
}
