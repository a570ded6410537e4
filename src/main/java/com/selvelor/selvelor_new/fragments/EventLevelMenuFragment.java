package com.selvelor.selvelor_new.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.selvelor.selvelor_new.activities.EditPersonalProfileActivity;
import com.selvelor.selvelor_new.adapters.EventMenusAdapter;
import com.selvelor.selvelor_new.listener.ItemClickListener;
import com.selvelor.selvelor_new.network.response.EventFeatureOptionsListModel;
import com.selvelor.selvelor_new.network.response.EventInfoModel;
import com.selvelor.selvelor_new.utils.AppUtils;
import com.selvelor.smartcityexpo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class EventLevelMenuFragment extends BaseFragment implements ItemClickListener {

    @BindView(R.id.circular_image_view_profile_pic)
    CircleImageView mCircleImageViewProfilePic;
    @BindView(R.id.text_view_user_name)
    TextView mTextViewUserName;
    @BindView(R.id.recycler_view_menus)
    RecyclerView mRecyclerViewMenu;
    @BindView(R.id.text_view_logout)
    TextView mTextViewLogout;
    @BindView(R.id.image_view_powered_by_icon)
    ImageView mImageViewPoweredBy;
    @BindView(R.id.text_view_app_version)
    TextView mTextViewVersion;
    @BindView(R.id.button_view_user_profile)
    Button mButtonViewProfile;
    @BindView(R.id.linear_layout_powered_by_container)
    LinearLayout mLinearLayoutPoweredByContainer;
    @BindView(R.id.linear_layout_admin_container)
    LinearLayout mLinearLayoutAdminContainer;
    @BindView(R.id.text_view_admin_add_people)
    TextView mTextViewAdminAddPeople;
    @BindView(R.id.text_view_admin_send_notifications)
    TextView mTextViewAdminSendNotification;
    @BindView(R.id.text_view_admin_send_email)
    TextView mTextViewAdminSendEmail;

    private RealmResults<EventFeatureOptionsListModel> featureResults;
    private RealmResults<EventFeatureOptionsListModel> adminFeatureResults;
    private RealmResults<EventInfoModel> infoResults;
    private List<EventFeatureOptionsListModel> features;
    private Integer[] adminFeatureIds = {42, 43, 44};
    private ItemClickListener listener;
    private EventMenusAdapter adapter;

    public static EventLevelMenuFragment newInstance(ItemClickListener itemClickListener) {
        Bundle bundle = new Bundle();
        EventLevelMenuFragment fragment = new EventLevelMenuFragment();
        fragment.setArguments(bundle);
        fragment.listener = itemClickListener;
        return fragment;
    }

    private void updateProfile() {
        if (!AppUtils.isEmpty(com.selvelor.selvelor_new.utils.preferences.PreferenceHelper.getString("PHOTO_PATH", "")) && !com.selvelor.selvelor_new.utils.preferences.PreferenceHelper.getString("PHOTO_PATH", "").equals("app.example/UploadFiles/")) {
            Picasso picasso = Picasso.with(getActivity());
            String imagePath = !AppUtils.isEmpty(AppUtils.getImageUrl(com.selvelor.selvelor_new.utils.preferences.PreferenceHelper.getString("PHOTO_PATH", ""))) ? AppUtils.getImageUrl(com.selvelor.selvelor_new.utils.preferences.PreferenceHelper.getString("PHOTO_PATH", "")) : String.valueOf(R.mipmap.ic_user_placeholder);
            picasso.load(imagePath).centerCrop().placeholder(R.mipmap.ic_user_placeholder).error(R.mipmap.ic_user_placeholder).fit().into(mCircleImageViewProfilePic);
        }
        mTextViewUserName.setText(com.selvelor.selvelor_new.utils.preferences.PreferenceHelper.getString("FIRST_NAME", "") + " " + com.selvelor.selvelor_new.utils.preferences.PreferenceHelper.getString("LAST_NAME", ""));
    }

    private boolean isAdminFeature(int id) {
        switch (id) {
            case 42:
                return true;
            case 43:
                return true;
            case 44:
                return true;
            default:
                return false;
        }
    }

    private void setupMenu() {
        mRecyclerViewMenu.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        mRecyclerViewMenu.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewMenu.addItemDecoration(new DividerItemDecoration(getBaseActivity(), LinearLayoutManager.VERTICAL));
        mRecyclerViewMenu.setNestedScrollingEnabled(false);
        adapter = new EventMenusAdapter(getBaseActivity(), features);
        adapter.setOnItemClickListener(this);
        mRecyclerViewMenu.setAdapter(adapter);
    }

    private void setupAdminOptions() {
        if (adminFeatureResults != null && adminFeatureResults.size() > 0) {
            mLinearLayoutAdminContainer.setVisibility(View.VISIBLE);
            for (EventFeatureOptionsListModel model : adminFeatureResults) {
                switch (model.getEventFeatureMasterID()) {
                    case 42:
                        mTextViewAdminAddPeople.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getIconDrawable(getBaseActivity(), getString(R.string.string_admin_add_people), 22, R.color.colorBlack), null, null, null);
                        break;
                    case 43:
                        mTextViewAdminSendNotification.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getIconDrawable(getBaseActivity(), getString(R.string.string_admin_send_notification), 22, R.color.colorBlack), null, null, null);
                        break;
                    case 44:
                        mTextViewAdminSendEmail.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getIconDrawable(getBaseActivity(), getString(R.string.string_admin_send_email), 22, R.color.colorBlack), null, null, null);
                        break;
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (listener != null) {
            listener.onItemClick(view, features.get(position).getEventFeatureMasterID());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_event_level_menus;
    }

    @OnClick({R.id.text_view_logout, R.id.text_view_user_name, R.id.circular_image_view_profile_pic, R.id.image_view_powered_by_icon, R.id.text_view_admin_add_people, R.id.text_view_admin_send_email, R.id.text_view_admin_send_notifications, R.id.button_view_user_profile})
    void clickEvents(View view) {
        switch (view.getId()) {
            case R.id.text_view_logout:
                if (isNetworkEnabled(true)) {
                    getBaseActivity().logout();
                }
                break;
            case R.id.text_view_user_name:
            case R.id.circular_image_view_profile_pic:
                getBaseActivity().startActivity(new Intent(getBaseActivity(), EditPersonalProfileActivity.class));
                break;
            case R.id.image_view_powered_by_icon:
                if (listener != null) {
                    listener.onItemClick(view, 101);
                }
                break;
            case R.id.text_view_admin_add_people:
                if (listener != null) {
                    listener.onItemClick(view, 42);
                }
                break;
            case R.id.text_view_admin_send_email:
                if (listener != null) {
                    listener.onItemClick(view, 44);
                }
                break;
            case R.id.text_view_admin_send_notifications:
                if (listener != null) {
                    listener.onItemClick(view, 43);
                }
                break;
            case R.id.button_view_user_profile:
                if (listener != null) {
                    listener.onItemClick(view, 99);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        infoResults = getDataManager().findAll(EventInfoModel.class);
        featureResults = getDataManager().findAllEqualTo(EventFeatureOptionsListModel.class, true, "IsShow");
        features = new ArrayList<>();

        EventInfoModel eventInfoModel = infoResults.get(0);
        if (eventInfoModel.isIsAdmin()) {
            adminFeatureResults = getRealm().where(EventFeatureOptionsListModel.class).in("EventFeatureMasterID", adminFeatureIds).findAll();
        }
        // The first four options are left out of the menu list
        for (int i = 4; i < featureResults.size(); i++) {
            if (!isAdminFeature(featureResults.get(i).getEventFeatureMasterID())) {
                features.add(featureResults.get(i));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!getUserVisibleHint()) {
            return;
        }
        updateProfile();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTextViewVersion.setText(getString(R.string.string_app_version, "1.07"));
        mLinearLayoutPoweredByContainer.setVisibility(View.GONE);
        setupMenu();
        EventInfoModel eventInfoModel = infoResults.get(0);
        if (eventInfoModel.isIsAdmin()) {
            setupAdminOptions();
        }
        mTextViewLogout.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getIconDrawable(getBaseActivity(), getString(R.string.string_logout), 20, R.color.colorSecondaryText), null, null, null);
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }
}
