/*
 * Looks up the activity's views by id, assigns them to its fields, and wires the picture container
 * and save button to onViewClicked through debouncing click listeners. The one-argument
 * constructor binds against the window's decor view. unbind clears the fields and listeners and
 * may run only once; a second call throws IllegalStateException.
 */
package com.dalrarix.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrarix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * The binding holds the activity so unbind can clear its fields. A null value after unbinding
   * marks the binding as used up.
   */
  private ProfileActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View relUserpicView;
  private View saveChangesView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field description when the id is missing or the
    // view has the wrong type.
    target.civProfileUserpic = Utils.findRequiredViewAsType(source, R.id.civ_Profile_userpic, "field 'civProfileUserpic'", CircleImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rel_Profile_userpic, "field 'relProfileUserpic' and method 'onViewClicked'");
    target.relProfileUserpic = Utils.castView(view, R.id.rel_Profile_userpic, "field 'relProfileUserpic'", RelativeLayout.class);
    relUserpicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edProfileFirstname = Utils.findRequiredViewAsType(source, R.id.ed_Profile_firstname, "field 'edProfileFirstname'", EditText.class);
    target.edProfileLastname = Utils.findRequiredViewAsType(source, R.id.ed_Profile_lastname, "field 'edProfileLastname'", EditText.class);
    target.edProfileNumber = Utils.findRequiredViewAsType(source, R.id.ed_Profile_number, "field 'edProfileNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_Profile_saveChanges, "field 'btnProfileSendMessage' and method 'onViewClicked'");
    target.btnProfileSendMessage = Utils.castView(view, R.id.btn_Profile_saveChanges, "field 'btnProfileSendMessage'", Button.class);
    saveChangesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing makes a repeated unbind fail at the check above.
    this.target = null;

    target.civProfileUserpic = null;
    target.relProfileUserpic = null;
    target.edProfileFirstname = null;
    target.edProfileLastname = null;
    target.edProfileNumber = null;
    target.btnProfileSendMessage = null;

    relUserpicView.setOnClickListener(null);
    relUserpicView = null;
    saveChangesView.setOnClickListener(null);
    saveChangesView = null;
  }
}
