// Part of the Cloud Firestore stand-in (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Query {
    final FirebaseFirestore store;
    final String path;

    Query(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = path;
    }

    /** Every document of the collection, in the order of their ids (as Firestore's default order). */
    public Task<QuerySnapshot> get() {
        File[] files = new File(store.root, path).listFiles((dir, name) -> name.endsWith(".json"));
        List<DocumentSnapshot> documents = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            try {
                for (File file : files) {
                    if (file.isFile()) {
                        documents.add(new DocumentSnapshot(DocumentReference.read(file)));
                    }
                }
            } catch (IOException e) {
                return Tasks.forException(e);
            }
        }
        return Tasks.forResult(new QuerySnapshot(documents));
    }
}
