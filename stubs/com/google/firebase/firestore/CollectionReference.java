// Part of the Cloud Firestore stand-in (see FirebaseFirestore): a collection is the folder of its
// documents' JSON files.
package com.google.firebase.firestore;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore store, String path) {
        super(store, path);
    }

    /** The document at documentPath (a document id, or a longer path) below this collection. */
    public DocumentReference document(String documentPath) {
        return store.document(path + "/" + documentPath);
    }
}
