// Stand-in for Cloud Firestore (not served): a small document store on this machine. Each
// document is a JSON file at <root>/<collection>/<id>/.../<id>.json; the root is the system
// property "firestore.dir" when set, else the app's files folder + "/firestore".
package com.google.firebase.firestore;

import android.content.Context;

import java.io.File;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    final File root;

    FirebaseFirestore(File root) {
        this.root = root;
    }

    public static synchronized FirebaseFirestore getInstance() {
        String dir = System.getProperty("firestore.dir");
        File root = dir != null ? new File(dir) : new File(appContext().getFilesDir(), "firestore");
        if (instance == null || !instance.root.equals(root)) {
            instance = new FirebaseFirestore(root);
        }
        return instance;
    }

    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application to keep the store in", e);
        }
    }

    /** As Firestore: a document path has an even number of non-empty segments. */
    public DocumentReference document(String path) {
        String[] segments = segments(path);
        if (segments.length % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but "
                    + path + " has " + segments.length);
        }
        return new DocumentReference(this, path);
    }

    /** As Firestore: a collection path has an odd number of non-empty segments. */
    public CollectionReference collection(String path) {
        String[] segments = segments(path);
        if (segments.length % 2 != 1) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but "
                    + path + " has " + segments.length);
        }
        return new CollectionReference(this, path);
    }

    private static String[] segments(String path) {
        String[] segments = path.split("/", -1);
        for (String segment : segments) {
            if (segment.isEmpty()) {
                throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
            }
        }
        return segments;
    }
}
