/*
 * Binds the dialog_test_log_sip layout: a ScrollView root with a single TextView. bind does one
 * lookup, and with only one id to report it checks that id directly instead of using the labelled
 * block the multi-view bindings use.
 */
package com.sg.ixrebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sg.ixrebex.R;

public final class DialogTestLogSipBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView text;

  private DialogTestLogSipBinding(@NonNull ScrollView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTestLogSipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestLogSipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the view passed to bind is the ScrollView itself, then attaches it to
    // parent on request.
    View root = inflater.inflate(R.layout.dialog_test_log_sip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestLogSipBinding bind(@NonNull View rootView) {
    // The lookup searches below the root only, so a layout whose root itself carried this id would
    // still fail here.
    TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(R.id.text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The ScrollView cast comes after the lookup, so a missing text view is reported before a
    // wrong root type.
    return new DialogTestLogSipBinding((ScrollView) rootView, text);
  }
}
