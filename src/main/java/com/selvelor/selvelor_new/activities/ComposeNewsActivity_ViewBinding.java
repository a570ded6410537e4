/*
 * Connects a ComposeNewsActivity to its inflated layout. The constructor looks up each required
 * view under the given root, stores it in the activity's fields, and gives six of them debounced
 * click listeners that call the activity's handlers. The six clickable views are also kept in this
 * object's own fields, because unbind needs them to detach the listeners after it has nulled the
 * activity's fields. Binding must happen once the layout is in the hierarchy, and unbind may run
 * only once per binding.
 */
package com.selvelor.selvelor_new.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelor.smartcityexpo.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * Binds the compose screen's fields and routes clicks on attachment, video, post, preview, cancel and
 * back to their handlers.
 */
public class ComposeNewsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until the first unbind, which sets
   * it to null and uses that null to reject a second call.
   */
  private ComposeNewsActivity target;

  private View viewAttachments;

  private View viewVideoBg;

  private View viewYouTubeIcon;

  private View viewCancel;

  private View viewCreatePost;

  private View viewBackArrow;

  /**
   * Each lookup goes through Butter Knife's required-view helpers. They throw
   * IllegalStateException naming the quoted field or method when an ID is absent under source or
   * the view has another type, so a mismatched layout fails here rather than later with a
   * NullPointerException.
   */
  @UiThread
  public ComposeNewsActivity_ViewBinding(final ComposeNewsActivity target, View source) {
    this.target = target;

    View view;
    target.mEditTextComposeMessage = Utils.findRequiredViewAsType(source, R.id.editTextComposeMessage, "field 'mEditTextComposeMessage'", EditText.class);
    target.mEditTextComposeVideoUrl = Utils.findRequiredViewAsType(source, R.id.editTextComposeVideoUrl, "field 'mEditTextComposeVideoUrl'", EditText.class);
    // One lookup serves both the field and the click handler, so the description names both. The
    // raw View is kept in viewAttachments for unbind.
    view = Utils.findRequiredView(source, R.id.imageViewComposeAttachments, "field 'mImageViewComposeAttachment' and method 'clickAttachment'");
    target.mImageViewComposeAttachment = Utils.castView(view, R.id.imageViewComposeAttachments, "field 'mImageViewComposeAttachment'", ImageView.class);
    viewAttachments = view;
    // The anonymous listener captures the final constructor parameter, not this.target, so it
    // keeps calling clickAttachment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAttachment(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewComposeVideoBg, "field 'mImageViewComposeVideo' and method 'clickVideo'");
    target.mImageViewComposeVideo = Utils.castView(view, R.id.imageViewComposeVideoBg, "field 'mImageViewComposeVideo'", ImageView.class);
    viewVideoBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickVideo(v);
      }
    });
    // The image preview is only stored and has no click handler, so it needs no entry among the
    // view fields.
    target.mImageViewComposeImage = Utils.findRequiredViewAsType(source, R.id.imageViewComposeImages, "field 'mImageViewComposeImage'", ImageView.class);
    // The icon is cast to MaterialIconView, not ImageView; a plain ImageView with this ID makes
    // castView throw.
    view = Utils.findRequiredView(source, R.id.imageViewYouTubeIcon, "field 'mImageViewYoutubeIcon' and method 'showPreview'");
    target.mImageViewYoutubeIcon = Utils.castView(view, R.id.imageViewYouTubeIcon, "field 'mImageViewYoutubeIcon'", MaterialIconView.class);
    viewYouTubeIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPreview(v);
      }
    });
    target.mImageViewProfilePic = Utils.findRequiredViewAsType(source, R.id.imageViewComposeProfilePic, "field 'mImageViewProfilePic'", ImageView.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.textViewComposeName, "field 'mTextViewName'", TextView.class);
    // Cancel and the back arrow below both call backPressed, so that handler is reached from two
    // views, passed in as v.
    view = Utils.findRequiredView(source, R.id.textViewCancel, "field 'mTextViewCancel' and method 'backPressed'");
    target.mTextViewCancel = Utils.castView(view, R.id.textViewCancel, "field 'mTextViewCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPressed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewCreatePost, "field 'mTextViewCreatePost' and method 'createPost'");
    target.mTextViewCreatePost = Utils.castView(view, R.id.textViewCreatePost, "field 'mTextViewCreatePost'", TextView.class);
    viewCreatePost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createPost(v);
      }
    });
    // The back arrow has no field on the activity, only a handler, so its View is held solely in
    // viewBackArrow.
    view = Utils.findRequiredView(source, R.id.imageViewBackArrow, "method 'backPressed'");
    viewBackArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPressed(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComposeNewsActivity target = this.target;
    // The field is read into a local and nulled first, so a repeated call throws here instead of
    // hitting the already-nulled view fields with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextComposeMessage = null;
    target.mEditTextComposeVideoUrl = null;
    target.mImageViewComposeAttachment = null;
    target.mImageViewComposeVideo = null;
    target.mImageViewComposeImage = null;
    target.mImageViewYoutubeIcon = null;
    target.mImageViewProfilePic = null;
    target.mTextViewName = null;
    target.mTextViewCancel = null;
    target.mTextViewCreatePost = null;

    // Each listener holds the activity, so it is detached before its field is cleared; otherwise
    // the views would keep the activity reachable.
    viewAttachments.setOnClickListener(null);
    viewAttachments = null;
    viewVideoBg.setOnClickListener(null);
    viewVideoBg = null;
    viewYouTubeIcon.setOnClickListener(null);
    viewYouTubeIcon = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewCreatePost.setOnClickListener(null);
    viewCreatePost = null;
    viewBackArrow.setOnClickListener(null);
    viewBackArrow = null;
  }
}
