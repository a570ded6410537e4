// Stand-in for Realm Java's io.realm.Realm (the 3.x-5.x API the app calls), backed by an in-memory store
// (RealmStore) per configuration. The store lives as long as the app's files directory: Realm.init with a new
// files directory (a fresh install, or a new Robolectric test) starts with empty stores.
// executeTransactionAsync runs the transaction at once and posts OnSuccess / OnError to the main looper.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static String directory;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    final RealmStore store;
    private boolean closed;

    private Realm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        String dir = context.getFilesDir().getAbsolutePath();
        if (!dir.equals(directory)) {
            STORES.clear();
            defaultConfiguration = null;
        }
        directory = dir;
    }

    static synchronized String directory() {
        if (directory == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return directory;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            if (directory == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
        return getInstance(defaultConfiguration);
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        // Stores are matched by path alone, so two different configurations for one path share a
        // store here, while Realm throws IllegalArgumentException when they differ.
        RealmStore store = STORES.get(configuration.getPath());
        if (store == null) {
            store = new RealmStore();
            STORES.put(configuration.getPath(), store);
        }
        // Each call builds a new wrapper, while Realm hands back a cached instance per thread and
        // configuration and counts its references for close.
        return new Realm(configuration, store);
    }

    public void close() {
        // Only the flag is set and no call checks it, so a closed instance keeps working in this
        // stub, while Realm throws IllegalStateException on later use.
        closed = true;
    }

    // ---- transactions ----

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        store.begin();
        try {
            transaction.execute(this);
            store.commit();
        } catch (Throwable e) {
            if (store.isInTransaction()) {
                store.cancel();
            }
            throw e;
        }
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        executeTransactionAsync(transaction, onSuccess, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        executeTransactionAsync(transaction, null, onError);
    }

    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                        final Transaction.OnError onError) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Throwable failure = null;
        try {
            executeTransaction(transaction);
        } catch (Throwable e) {
            failure = e;
        }
        final Throwable error = failure;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    if (onSuccess != null) {
                        onSuccess.onSuccess();
                    }
                } else if (onError != null) {
                    onError.onError(error);
                } else {
                    throw new RuntimeException("Async transaction failed", error);
                }
            }
        });
    }

    // ---- writes (inside a transaction) ----

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        // The returned object is a detached copy whose edits never reach the store, whereas Realm
        // returns a managed object that writes its changes inside the transaction.
        return read(object, store.put(object, true));
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> result = new ArrayList<>();
        if (objects != null) {
            for (E object : objects) {
                result.add(copyToRealmOrUpdate(object));
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private <E> E read(E object, Object key) {
        return store.read((Class<E>) object.getClass(), key);
    }

    /** Parses one JSON object into clazz; an existing row with its primary key keeps the fields the JSON lacks. */
    public <E extends RealmModel> E createOrUpdateObjectFromJson(Class<E> clazz, String json) {
        if (clazz == null || json == null || json.isEmpty()) {
            return null;
        }
        JsonElement element = new JsonParser().parse(json);
        return store.read(clazz, store.putJson(clazz, element.getAsJsonObject()));
    }

    public <E extends RealmModel> void createOrUpdateAllFromJson(Class<E> clazz, String json) {
        if (clazz == null || json == null || json.isEmpty()) {
            return;
        }
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (JsonElement element : array) {
            store.putJson(clazz, element.getAsJsonObject());
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        store.clear(clazz);
    }

    public void deleteAll() {
        store.clearAll();
    }

    // ---- reads ----

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
