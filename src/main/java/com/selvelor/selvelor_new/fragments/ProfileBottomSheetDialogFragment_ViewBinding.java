/*
 * Connects a ProfileBottomSheetDialogFragment to its inflated layout. The constructor fetches
 * twenty required views by id into the fragment's fields. Taps on seven of them (website,
 * Facebook, Twitter, LinkedIn, chat, expand/collapse and meeting) go to the fragment's onClick,
 * which receives the tapped view. Those seven views are also kept in private fields here so unbind
 * can remove their listeners. unbind nulls the fragment fields and listeners and may run only
 * once.
 */
package com.selvelor.selvelor_new.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

public class ProfileBottomSheetDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value marks the bindings as already cleared.
   */
  private ProfileBottomSheetDialogFragment target;

  private View viewWebsite;

  private View viewFacebook;

  private View viewTwitter;

  private View viewLinkedIn;

  private View viewChat;

  private View viewExpandCollapse;

  private View viewMeeting;

  @UiThread
  public ProfileBottomSheetDialogFragment_ViewBinding(final ProfileBottomSheetDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, quoting the field name, if the id is missing or
    // the view has the wrong type. Every one of these ids must therefore exist in the source
    // layout, including both agenda cards.
    target.mViewGroupSessionCard = Utils.findRequiredViewAsType(source, R.id.card_view_agenda_as_speaker, "field 'mViewGroupSessionCard'", ViewGroup.class);
    target.mImageViewProfileImage = Utils.findRequiredViewAsType(source, R.id.image_view_profile_image, "field 'mImageViewProfileImage'", ImageView.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.text_view_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewDesignationCompanyName = Utils.findRequiredViewAsType(source, R.id.text_view_designation_company_name, "field 'mTextViewDesignationCompanyName'", TextView.class);
    target.mTextViewDesc = Utils.findRequiredViewAsType(source, R.id.textView_about_desc, "field 'mTextViewDesc'", TextView.class);
    // Looked up once as a View, then cast to ImageView. The same object becomes mImageViewWebsite,
    // is kept in viewWebsite and receives the listener.
    view = Utils.findRequiredView(source, R.id.image_view_website, "field 'mImageViewWebsite' and method 'onClick'");
    target.mImageViewWebsite = Utils.castView(view, R.id.image_view_website, "field 'mImageViewWebsite'", ImageView.class);
    viewWebsite = view;
    // All seven listeners forward to the same onClick, so that method must branch on the view it
    // gets. The debouncing base class drops a tap that arrives before the previous one's reset has
    // run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_view_facebook, "field 'mImageViewFacebook' and method 'onClick'");
    target.mImageViewFacebook = Utils.castView(view, R.id.image_view_facebook, "field 'mImageViewFacebook'", ImageView.class);
    viewFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_view_twitter, "field 'mImageViewTwitter' and method 'onClick'");
    target.mImageViewTwitter = Utils.castView(view, R.id.image_view_twitter, "field 'mImageViewTwitter'", ImageView.class);
    viewTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_view_linkedin, "field 'mImageViewLinkedIn' and method 'onClick'");
    target.mImageViewLinkedIn = Utils.castView(view, R.id.image_view_linkedin, "field 'mImageViewLinkedIn'", ImageView.class);
    viewLinkedIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_view_chat, "field 'mImageViewChat' and method 'onClick'");
    target.mImageViewChat = Utils.castView(view, R.id.image_view_chat, "field 'mImageViewChat'", ImageView.class);
    viewChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The letter placeholder image is bound but not clickable.
    target.mImageViewProfileLetter = Utils.findRequiredViewAsType(source, R.id.image_view_profile_letter, "field 'mImageViewProfileLetter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.expand_collapse_button, "field 'mButtonExpandCollapse' and method 'onClick'");
    target.mButtonExpandCollapse = Utils.castView(view, R.id.expand_collapse_button, "field 'mButtonExpandCollapse'", Button.class);
    viewExpandCollapse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlAbout = Utils.findRequiredViewAsType(source, R.id.layout_about, "field 'mLlAbout'", LinearLayout.class);
    // The meeting entry is a TextView, yet it is routed to onClick just like the icon images.
    view = Utils.findRequiredView(source, R.id.text_view_meeting, "field 'mTextViewMeetingIcon' and method 'onClick'");
    target.mTextViewMeetingIcon = Utils.castView(view, R.id.text_view_meeting, "field 'mTextViewMeetingIcon'", TextView.class);
    viewMeeting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining session and papers views, including the RecyclerView, are only bound here;
    // adapter and visibility setup happen elsewhere.
    target.mTextViewIconSession = Utils.findRequiredViewAsType(source, R.id.text_view_icon_session, "field 'mTextViewIconSession'", TextView.class);
    target.mTextViewSession = Utils.findRequiredViewAsType(source, R.id.text_view_agenda_result, "field 'mTextViewSession'", TextView.class);
    target.mViewGroupAgendaPapers = Utils.findRequiredViewAsType(source, R.id.card_view_agenda_papers, "field 'mViewGroupAgendaPapers'", ViewGroup.class);
    target.mTextViewIconPapers = Utils.findRequiredViewAsType(source, R.id.text_view_icon_papers, "field 'mTextViewIconPapers'", TextView.class);
    target.mTextViewPapersResult = Utils.findRequiredViewAsType(source, R.id.text_view_papers_result, "field 'mTextViewPapersResult'", TextView.class);
    target.mRecyclerViewAgendaPapers = Utils.findRequiredViewAsType(source, R.id.recycler_view_agenda_papers, "field 'mRecyclerViewAgendaPapers'", RecyclerView.class);
  }

  /**
   * Nulls the fragment's twenty view fields and then detaches the seven listeners, so the old view
   * tree is not held after the dialog goes away.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileBottomSheetDialogFragment target = this.target;
    // Throws on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewGroupSessionCard = null;
    target.mImageViewProfileImage = null;
    target.mTextViewName = null;
    target.mTextViewDesignationCompanyName = null;
    target.mTextViewDesc = null;
    target.mImageViewWebsite = null;
    target.mImageViewFacebook = null;
    target.mImageViewTwitter = null;
    target.mImageViewLinkedIn = null;
    target.mImageViewChat = null;
    target.mImageViewProfileLetter = null;
    target.mButtonExpandCollapse = null;
    target.mLlAbout = null;
    target.mTextViewMeetingIcon = null;
    target.mTextViewIconSession = null;
    target.mTextViewSession = null;
    target.mViewGroupAgendaPapers = null;
    target.mTextViewIconPapers = null;
    target.mTextViewPapersResult = null;
    target.mRecyclerViewAgendaPapers = null;

    // Removing the listener drops the anonymous listener's captured reference to the fragment.
    viewWebsite.setOnClickListener(null);
    viewWebsite = null;
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
    viewTwitter.setOnClickListener(null);
    viewTwitter = null;
    viewLinkedIn.setOnClickListener(null);
    viewLinkedIn = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewExpandCollapse.setOnClickListener(null);
    viewExpandCollapse = null;
    viewMeeting.setOnClickListener(null);
    viewMeeting = null;
  }
}
