// Part of the Cloud Firestore stand-in (see FirebaseFirestore).
package com.google.firebase.firestore;

public class CollectionReference {
    private final FirebaseFirestore store;
    private final String path;

    CollectionReference(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = path;
    }

    /** The document at documentPath (a document id, or a longer path) below this collection. */
    public DocumentReference document(String documentPath) {
        return store.document(path + "/" + documentPath);
    }
}
