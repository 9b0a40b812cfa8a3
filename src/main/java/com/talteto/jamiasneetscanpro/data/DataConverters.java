/*
 * Converts a List<SubjectRange> to JSON text and back with one shared Gson instance. Reading uses
 * a TypeToken subclass so that Gson knows the element type and builds SubjectRange objects.
 */
package com.talteto.jamiasneetscanpro.data;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.Gson;

public final class DataConverters {
    private final Gson gson = new Gson();
    public static final int $stable = 8;
    public final String fromSubjectRangeList(List<SubjectRange> list) {
        // A null list throws a NullPointerException here; an empty list serialises to [].
        list.getClass();
        return this.gson.toJson(list);
    }

    public final List<SubjectRange> toSubjectRangeList(String str) {
        // Gson returns null for empty input, and the getClass check below turns that into a
        // NullPointerException.
        str.getClass();
        Type type = new DataConverters$toSubjectRangeList$listType$1().getType();
        Object object = this.gson.fromJson(str, type);
        object.getClass();
        return (List<SubjectRange>) object;
    }
}
