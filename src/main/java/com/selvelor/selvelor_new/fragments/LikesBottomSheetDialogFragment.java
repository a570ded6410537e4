/*
 * Bottom sheet listing the people who liked one feed post, taken from either the news feed or the
 * event feed as chosen by the "Route" argument. onAttach reads the post id and route and empties
 * both cached like tables. setupDialog inflates the sheet, starts the matching request and sets
 * the sheet's height. Each request writes its reply to Realm in an asynchronous transaction, and
 * only when that write succeeds does setupAdapter query the table back and bind it. Tapping a
 * person opens a profile sheet for that person and hides this one, which the sheet callback turns
 * into a dismiss.
 */
package com.selvelor.selvelor_new.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvelor.selvelor_new.activities.BaseActivity;
import com.selvelor.selvelor_new.adapters.LikesDetailsAdapter;
import com.selvelor.selvelor_new.listener.ItemClickListener;
import com.selvelor.selvelor_new.network.response.EventNewsFeedLikesDetailModel;
import com.selvelor.selvelor_new.network.response.NewsFeedLikeDetailsModel;
import com.selvelor.selvelor_new.network.service.EventNewsFeedService;
import com.selvelor.selvelor_new.network.service.NewsfeedService;
import com.selvelor.selvelor_new.utils.ErrorUtils;
import com.selvelor.selvelor_new.utils.preferences.PreferenceHelper;
import com.selvelor.smartcityexpo.R;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmResults;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class LikesBottomSheetDialogFragment extends BottomSheetDialogFragment implements ItemClickListener {

	@BindView(R.id.recycler_view_likes_members)
	RecyclerView mRecyclerViewLikes;
	private Bundle arguments;
	BaseActivity activity;
	BottomSheetBehavior bottomSheetBehavior;
	private CoordinatorLayout.LayoutParams layoutParams;
	private int feedId;
	/**
	 * Whichever typed result set matches the route, held with a wildcard type so one adapter call
	 * serves both routes.
	 */
	private RealmResults<?> likes;
	private RecyclerView recyclerViewLikes;
	private String route;
	/**
	 * The typed sets below come from the same query as likes, so onItemClick can read a person id
	 * by the adapter position.
	 */
	private RealmResults<NewsFeedLikeDetailsModel> newsFeedLikes;
	private RealmResults<EventNewsFeedLikesDetailModel> eventLikes;
	private View parentView;
	/**
	 * Set in setupDialog and reused in setupAdapter for the expanded height.
	 */
	private int screenHeight;

	/**
	 * Hiding the sheet by swipe or from onItemClick ends the dialog here; any exception from
	 * dismiss is swallowed.
	 */
	private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
		@Override
		public void onStateChanged(@NonNull View bottomSheet, int newState) {
			if (newState == bottomSheetBehavior.STATE_HIDDEN) {
				try {
					dismiss();
				} catch (Exception e) {
				}
			}
		}

		@Override
		public void onSlide(@NonNull View bottomSheet, float slideOffset) {

		}
	};

	/**
	 * Requests the like details for feedId with the stored credentials and the white-label id
	 * resource.
	 */
	private void loadLikesNewsfeed() {
		NewsfeedService.getApi(getActivity())
				.getLikesDetails(PreferenceHelper.getString("USER_NAME", ""),
						PreferenceHelper.getString("PASSWORD", ""),
						activity.getResources().getString(R.string.white_labeled_id),
						feedId, 0, 100)
				.enqueue(new Callback<List<NewsFeedLikeDetailsModel>>() {
					@Override
					public void onResponse(Call<List<NewsFeedLikeDetailsModel>> call,final Response<List<NewsFeedLikeDetailsModel>> response) {
						if (response.isSuccessful()) {
							Log.d("getLikeDetails","isSuccessful :");

							// The write runs on a background thread; setupAdapter waits for
							// OnSuccess so its query sees the newly stored rows.
							activity.getRealm().executeTransactionAsync(new Realm.Transaction() {
								@Override
								public void execute(Realm realm) {
									// copyToRealmOrUpdate replaces rows with matching primary keys
									// instead of adding duplicates.
									realm.copyToRealmOrUpdate(response.body());
									Log.d("getLikeDetails","isSuccessfcopyToRealmOrUpdateul :");

								}
							}, new Realm.Transaction.OnSuccess() {
								@Override
								public void onSuccess() {
									setupAdapter();
									Log.d("getLikeDetails","onSuccess :");
								}
							});
						} else {
							// Non-2xx replies show an error toast, while transport failures below
							// are ignored.
							activity.showToast(ErrorUtils.getErrorMessage(response, activity));
						}
					}

					@Override
					public void onFailure(Call<List<NewsFeedLikeDetailsModel>> call, Throwable t) {
					}
				});
	}

	/**
	 * Same flow as loadLikesNewsfeed, but keyed by the stored conference id and the feed id, and
	 * writing to the event like table.
	 */
	private void loadLikesEvent() {
		EventNewsFeedService.getApi(getActivity())
				.getLikesDetail(PreferenceHelper.getString("USER_NAME", ""),
						PreferenceHelper.getString("PASSWORD", ""),
						PreferenceHelper.getInt("CONFERENCE_ID", 0),
						feedId)
				.enqueue(new Callback<List<EventNewsFeedLikesDetailModel>>() {
					@Override
					public void onResponse(Call<List<EventNewsFeedLikesDetailModel>> call, final Response<List<EventNewsFeedLikesDetailModel>> response) {
						if (response.isSuccessful()) {

							activity.getRealm().executeTransactionAsync(new Realm.Transaction() {
								@Override
								public void execute(Realm realm) {
									realm.copyToRealmOrUpdate(response.body());
								}
							}, new Realm.Transaction.OnSuccess() {
								@Override
								public void onSuccess() {
									setupAdapter();
								}
							});
						} else {
							activity.showToast(ErrorUtils.getErrorMessage(response, activity));
						}
					}

					@Override
					public void onFailure(Call<List<EventNewsFeedLikesDetailModel>> call, Throwable t) {
					}
				});

	}

	/**
	 * The host must be a BaseActivity, since the cast throws otherwise.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		activity = (BaseActivity) context;

		arguments = getArguments();
		// Without arguments, feedId stays 0 and route stays null.
		if (arguments != null) {
			feedId = arguments.getInt("SelectedFeedId");
			route = arguments.getString("Route");
		}

		// Both tables are emptied before any request writes, so likes cached for an earlier post
		// cannot appear in this list.
		activity.getRealmManager().deleteAll(NewsFeedLikeDetailsModel.class);
		activity.getRealmManager().deleteAll(EventNewsFeedLikesDetailModel.class);
	}

	/**
	 * setupDialog is marked restricted in the support library, so the lint warning is suppressed
	 * here.
	 */
	@SuppressLint("RestrictedApi")
	@Override
	public void setupDialog(Dialog dialog, int style) {
		super.setupDialog(dialog, style);
		View contentView = View.inflate(getContext(), R.layout.likes_bottom_sheet,null);
		dialog.setContentView(contentView);
		ButterKnife.bind(this, contentView);

		recyclerViewLikes = contentView.findViewById(R.id.recycler_view_likes_members);
		recyclerViewLikes.setLayoutManager(new LinearLayoutManager(activity));
		recyclerViewLikes.setItemAnimator(new DefaultItemAnimator());

		// The route must be one of these two exact strings; any other value starts no request and
		// the list stays empty.
		if (route.equals("NewsfeedFragment")) {
			loadLikesNewsfeed();
		} else if (route.equals("EventLevelActivity")) {
			loadLikesEvent();
		}

		// The content view's parent is the sheet container inside a CoordinatorLayout, so its
		// params carry the bottom sheet behavior and are reused in setupAdapter for size and
		// margins.
		layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
		CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
		View view = (View) contentView.getParent();
		view.setBackgroundColor(getResources().getColor(android.R.color.transparent));

		// Registering the callback is what turns a hidden state into a dismissed dialog.
		if (behavior != null && behavior instanceof BottomSheetBehavior) {
			((BottomSheetBehavior) behavior).setBottomSheetCallback(bottomSheetCallback);
		}

		parentView = (View) contentView.getParent();
		parentView.setFitsSystemWindows(true);
		bottomSheetBehavior = BottomSheetBehavior.from(parentView);
		contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		// Peek height is the screen height divided by 1.3, for example 1920 px gives 1476 px.
		bottomSheetBehavior.setPeekHeight((int) (screenHeight / 1.3));
	}

	/**
	 * Runs only after a successful write; binds the table that matches the route and sizes the
	 * sheet to its content.
	 */
	private void setupAdapter() {
		if (route.equals("NewsfeedFragment")) {
			newsFeedLikes = activity.getRealmManager().findAll(NewsFeedLikeDetailsModel.class);
			likes = activity.getRealmManager().findAll(NewsFeedLikeDetailsModel.class);
			// More than six likes fix the sheet to the same screenHeight / 1.3 height; six or
			// fewer keep the container's own height.
			if (newsFeedLikes.size() > 6)
				layoutParams.height = (int) (screenHeight / 1.3);
		} else if (route.equals("EventLevelActivity")) {
			eventLikes = activity.getRealmManager().findAll(EventNewsFeedLikesDetailModel.class);
			likes = activity.getRealmManager().findAll(EventNewsFeedLikesDetailModel.class);
			if (eventLikes.size() > 6)
				layoutParams.height = (int) (screenHeight / 1.3);
		}

		// The wildcard result set is cast to a raw ordered collection so one adapter type can show
		// either model.
		final LikesDetailsAdapter likesAdapter = new LikesDetailsAdapter(activity, (OrderedRealmCollection) likes, true, true, route);
		likesAdapter.setOnItemClickListener(this);
		recyclerViewLikes.setAdapter(likesAdapter);
		// Margins of 20 px on each side only take effect once the params are set back on the
		// container.
		layoutParams.rightMargin = 20;
		layoutParams.leftMargin = 20;
		parentView.setLayoutParams(layoutParams);
		Log.d("getLikeDetails","setUpAdapter :");

	}

	@Override
	public void onItemClick(View view, int position) {
		switch (view.getId()) {
			case R.id.linear_layout_like_person_container:
				Bundle bundle = new Bundle();
				if (route.equals("NewsfeedFragment")) {
					int personId = newsFeedLikes.get(position).getPersonId();
					bundle.putInt("PersonId", personId);
				} else if (route.equals("EventLevelActivity")) {
					int personId = eventLikes.get(position).getPersonId();
					bundle.putInt("PersonId", personId);
				}

				ProfileBottomSheetDialogFragment bottomSheetDialogFragment = new ProfileBottomSheetDialogFragment();
				bottomSheetDialogFragment.setArguments(bundle);
				bottomSheetDialogFragment.show(getFragmentManager(), "Bottom Sheet Dialog Fragment");
				// Hides this sheet after the profile sheet is shown, and the state callback then
				// dismisses it.
				bottomSheetBehavior.setState(bottomSheetBehavior.STATE_HIDDEN);
				break;
		}

	}
}
