// Stand-in for realm-android-adapters' io.realm.RealmRecyclerViewAdapter: a RecyclerView.Adapter over an
// OrderedRealmCollection. With autoUpdate it redraws after each committed write while attached to a RecyclerView.
package io.realm;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {

    private final boolean hasAutoUpdates;
    @Nullable
    private OrderedRealmCollection<T> adapterData;
    private RealmStore listenedStore;

    private final Runnable listener = new Runnable() {
        @Override
        public void run() {
            notifyDataSetChanged();
        }
    };

    public RealmRecyclerViewAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate) {
        this(data, autoUpdate, true);
    }

    public RealmRecyclerViewAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate,
                                    boolean updateOnModification) {
        this.adapterData = data;
        // updateOnModification is ignored: any committed change to the store redraws the whole
        // list, while the realm-android-adapters class can skip row modifications and sends
        // item-level notifications.
        this.hasAutoUpdates = autoUpdate;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (hasAutoUpdates) {
            addListener(adapterData);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        removeListener();
    }

    @Override
    public int getItemCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    @Nullable
    public T getItem(int index) {
        return adapterData == null ? null : adapterData.get(index);
    }

    @Nullable
    public OrderedRealmCollection<T> getData() {
        return adapterData;
    }

    private void addListener(@Nullable OrderedRealmCollection<T> data) {
        if (data instanceof RealmResults) {
            listenedStore = ((RealmResults<T>) data).store;
            listenedStore.addListener(listener);
        }
    }

    private void removeListener() {
        if (listenedStore != null) {
            listenedStore.removeListener(listener);
            listenedStore = null;
        }
    }
}
