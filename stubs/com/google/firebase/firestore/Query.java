// Part of the Cloud Firestore stand-in (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A collection's documents, narrowed by equality filters (whereEqualTo) and ordered by one field
 * (orderBy). The stand-in has no indexes: every query runs, on the collection's files.
 */
public class Query {
    /** The order of orderBy. */
    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    final FirebaseFirestore store;
    final String path;
    private final List<Object[]> filters;
    private final String orderField;
    private final Direction direction;

    Query(FirebaseFirestore store, String path) {
        this(store, path, Collections.emptyList(), null, Direction.ASCENDING);
    }

    private Query(FirebaseFirestore store, String path, List<Object[]> filters, String orderField, Direction direction) {
        this.store = store;
        this.path = path;
        this.filters = filters;
        this.orderField = orderField;
        this.direction = direction;
    }

    /** The documents whose field equals value (numbers compare by value, as Firestore's do). */
    public Query whereEqualTo(String field, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[]{field, value});
        return new Query(store, path, more, orderField, direction);
    }

    /** Ordered by field; as in Firestore, documents without the field are left out. */
    public Query orderBy(String field, Direction direction) {
        return new Query(store, path, filters, field, direction);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    /** The matching documents of the collection, in the order asked for, else in the order of their ids. */
    public Task<QuerySnapshot> get() {
        File[] files = new File(store.root, path).listFiles((dir, name) -> name.endsWith(".json"));
        List<DocumentSnapshot> documents = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            try {
                for (File file : files) {
                    if (file.isFile()) {
                        Map<String, Object> data = DocumentReference.read(file);
                        if (matches(data)) {
                            documents.add(new DocumentSnapshot(data));
                        }
                    }
                }
            } catch (IOException e) {
                return Tasks.forException(e);
            }
        }
        if (orderField != null) {
            documents.removeIf(document -> document.getData().get(orderField) == null);
            Comparator<DocumentSnapshot> order = (a, b) -> compare(a.getData().get(orderField), b.getData().get(orderField));
            documents.sort(direction == Direction.DESCENDING ? order.reversed() : order);
        }
        return Tasks.forResult(new QuerySnapshot(documents));
    }

    private boolean matches(Map<String, Object> data) {
        for (Object[] filter : filters) {
            Object value = data.get((String) filter[0]);
            if (!(value != null && filter[1] != null ? compare(value, filter[1]) == 0 && sameKind(value, filter[1])
                    : Objects.equals(value, filter[1]))) {
                return false;
            }
        }
        return true;
    }

    private static boolean sameKind(Object a, Object b) {
        return (a instanceof Number) == (b instanceof Number) && (a instanceof String) == (b instanceof String)
                && (a instanceof Boolean) == (b instanceof Boolean);
    }

    /** Numbers by value, then booleans, strings and anything else by its text. */
    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        return a.toString().compareTo(b.toString());
    }
}
