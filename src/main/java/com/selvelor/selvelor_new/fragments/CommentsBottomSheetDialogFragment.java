/*
 * Shows the comments of one news feed item in a full-height bottom sheet and lets the user add
 * one. onAttach reads the feed ID from the arguments and empties the cached comment table.
 * setupDialog then inflates and binds the layout and calls loadComments, which fetches comments
 * over the network and writes them to Realm in a background transaction; once that commits, the
 * adapter is rebuilt from the stored rows. The send button validates the text and calls
 * postComment, which on success clears the input, informs any CommentsUpdateListener and reloads
 * the list. Tapping a comment's profile section opens a ProfileBottomSheetDialogFragment for that
 * commenter.
 */
package com.selvelor.selvelor_new.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvelor.selvelor_new.activities.BaseActivity;
import com.selvelor.selvelor_new.adapters.CommentAdapter;
import com.selvelor.selvelor_new.listener.ItemClickListener;
import com.selvelor.selvelor_new.network.response.APIError;
import com.selvelor.selvelor_new.network.response.NewsFeedCommentsModel;
import com.selvelor.selvelor_new.network.service.NewsfeedService;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class CommentsBottomSheetDialogFragment extends BottomSheetDialogFragment implements ItemClickListener {
    /**
     * Activity the fragment is attached to, set in onAttach; it supplies Realm, the loading dialog
     * and the network check.
     */
    BaseActivity host;
    @BindView(R.id.recycler_view_comments)
    RecyclerView mRecyclerViewComments;
    @BindView(R.id.edit_text_write_comment)
    EditText mEditTextWriteComment;

    private CommentsUpdateListener commentsUpdateListener;
    /**
     * Rows shown by the adapter; onItemClick indexes this list with the adapter position, so both
     * must refer to the same results.
     */
    private RealmResults<NewsFeedCommentsModel> comments;
    private Bundle arguments;
    /**
     * Feed whose comments are loaded and posted; it stays 0 when no arguments were given.
     */
    private int feedId;
    private CommentAdapter adapter;

    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;

    /**
     * Requests comments for feedId using the stored user name and password and the white-label ID
     * resource; the result is handled asynchronously in the callback.
     */
    private void loadComments() {
        Call<List<NewsFeedCommentsModel>> call = NewsfeedService.getApi(getActivity())
                .getNewsfeedComments(PreferenceHelper.getString("USER_NAME", ""),
                        PreferenceHelper.getString("PASSWORD", ""), getString(R.string.white_labeled_id), feedId, 0, 10);
        call.enqueue(new Callback<List<NewsFeedCommentsModel>>() {
            @Override
            public void onResponse(Call<List<NewsFeedCommentsModel>> call, final Response<List<NewsFeedCommentsModel>> response) {
                if (response.isSuccessful()) {
                    // copyToRealmOrUpdate replaces rows that have a matching primary key instead
                    // of adding duplicates, so reloading after a post refreshes existing comments.
                    // The write runs off the main thread, and setUpAdapter runs in OnSuccess so
                    // that it reads the committed data.
                    host.getRealm().executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(response.body());
                        }
                    }, new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            setUpAdapter();
                        }
                    });

                }
            }

            @Override
            public void onFailure(Call<List<NewsFeedCommentsModel>> call, Throwable t) {

            }
        });

    }

    /**
     * The loading dialog is hidden after a successful response, an unsuccessful response and a
     * transport failure, so it does not stay up; on an unsuccessful response the typed text is
     * kept.
     */
    private void postComment(String comment) {
        host.showLoadingDialog();
        Call<APIError> call = NewsfeedService.getApi(getActivity())
                .postNewsfeedComment(PreferenceHelper.getString("USER_NAME", ""),
                        PreferenceHelper.getString("PASSWORD", ""), getString(R.string.white_labeled_id), feedId, comment);
        call.enqueue(new Callback<APIError>() {
            @Override
            public void onResponse(Call<APIError> call, Response<APIError> response) {
                if (response.isSuccessful()) {
                    mEditTextWriteComment.setText("");
                    if (commentsUpdateListener != null) {
                        // Reports true with the feed ID, so the listener learns that a comment was
                        // added to this feed before the list is reloaded.
                        commentsUpdateListener.onCommentsUpdated(true, feedId);
                    }
                    loadComments();
                }
                host.hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<APIError> call, Throwable t) {
                host.hideLoadingDialog();
            }
        });

    }


    private void setUpAdapter() {
        // Queries every stored comment, not only this feed's; this matches the feed because
        // onAttach emptied the table before loading.
        comments = host.getRealmManager().findAll(NewsFeedCommentsModel.class);
        adapter = new CommentAdapter(host, comments, "NewsfeedFragment");
        mRecyclerViewComments.setAdapter(adapter);
        adapter.setListener(this);
        adapter.notifyDataSetChanged();

        Log.d("getLikeDetails", "setUpAdapter :");

    }

    /**
     * Only the profile section of a comment row is handled; clicks with any other view ID are
     * ignored.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.linear_layout_received_message_profile_section:

                Bundle arguments = new Bundle();
                arguments.putInt("PersonId", comments.get(position).getPersonId());
                ProfileBottomSheetDialogFragment profileBottomSheetDialogFragment = new ProfileBottomSheetDialogFragment();

                profileBottomSheetDialogFragment.setArguments(arguments);
                profileBottomSheetDialogFragment.show(getFragmentManager(), "Bottom Sheet Dialog Fragment");
                break;
        }


    }


    public interface CommentsUpdateListener {
        void onCommentsUpdated(boolean isCommented, int feedId);
    }

    /**
     * The cast throws ClassCastException if the hosting context is not a BaseActivity. Deleting
     * cached comments here, before setupDialog loads, keeps comments from a previously opened feed
     * out of the list.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (BaseActivity) context;
        arguments = getArguments();
        if (arguments != null) {
            feedId = arguments.getInt("SelectedFeedId");
        }
        host.getRealmManager().deleteAll(NewsFeedCommentsModel.class);
    }

    @OnClick(R.id.image_view_send_message_button)
    public void onClick(View view) {
        // Whitespace-only input counts as empty and is flagged on the field instead of being
        // posted; no post is made when isNetworkConnected returns false.
        if (host.isNetworkConnected(true)) {
            if (!AppUtils.isNullOrEmpty(mEditTextWriteComment.getText().toString().trim())) {
                postComment(mEditTextWriteComment.getText().toString().trim());

            } else {
                mEditTextWriteComment.setError("Field is mandatory");
            }
        }

    }

    /**
     * Order matters: the content view must be set before ButterKnife.bind so that the bound views
     * exist, and before getParent so that the bottom sheet container is its parent.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.comment_bottom_sheet, null);
        dialog.setContentView(contentView);

        ButterKnife.bind(this, contentView);

        mRecyclerViewComments.setLayoutManager(new LinearLayoutManager(host));
        mRecyclerViewComments.setItemAnimator(new DefaultItemAnimator());

        // Loading starts after the RecyclerView has its layout manager, because the asynchronous
        // success path sets the adapter on it.
        loadComments();


        /** Get parent of bottom sheet(the suggested one is frame layout), make it transparent and adjust the height*/
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
        ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        if (behavior != null && behavior instanceof BottomSheetBehavior)
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);

        /** Setting bottom sheet controls: peek height is the full screen height*/
        View parent = (View) contentView.getParent();
        parent.setFitsSystemWindows(true);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);
        contentView.measure(0, 0);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        // A peek height equal to the display height makes the collapsed sheet already span the
        // full screen; the same value is applied to the container's height below.
        bottomSheetBehavior.setPeekHeight(height);

        if (layoutParams.getBehavior() instanceof BottomSheetBehavior)
            ((BottomSheetBehavior) layoutParams.getBehavior()).setBottomSheetCallback(bottomSheetCallback);
        layoutParams.height = height;
        // Layout margins are in pixels, leaving 20 px on each side of the sheet; setLayoutParams
        // then applies the changed height and margins.
        layoutParams.rightMargin = 20;
        layoutParams.leftMargin = 20;
        parent.setLayoutParams(layoutParams);
    }


}
