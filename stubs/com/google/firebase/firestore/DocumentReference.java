// Part of the Cloud Firestore stand-in (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore store;
    private final String path;

    DocumentReference(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = path;
    }

    File file() {
        return new File(store.root, path + ".json");
    }

    /** Replaces the document with data (a map of fields, or an object), written as JSON. */
    public Task<Void> set(Object data) {
        File file = file();
        try {
            file.getParentFile().mkdirs();
            File temp = new File(file.getPath() + ".tmp");
            // Gson builds the JSON from the object's fields, whereas Firestore maps objects
            // through their getters and public fields, so annotations such as @PropertyName have
            // no effect here.
            Files.write(temp.toPath(), new Gson().toJson(data).getBytes(StandardCharsets.UTF_8));
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            // The task is already complete on return, unlike Firestore's set task.
            return Tasks.forResult(null);
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    public Task<DocumentSnapshot> get() {
        File file = file();
        if (!file.isFile()) {
            return Tasks.forResult(new DocumentSnapshot(null));
        }
        try {
            return Tasks.forResult(new DocumentSnapshot(read(file)));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    /** A stored document's fields; whole numbers read as Long, as Firestore gives them. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> read(File file) throws IOException {
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().fromJson(json, Map.class);
    }
}
