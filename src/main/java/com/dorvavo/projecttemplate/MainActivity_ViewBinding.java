/*
 * Binds MainActivity's six annotated view fields by id, by default from the window's decor view,
 * and fails if a view is missing or has the wrong type. unbind nulls those fields and clears the
 * target, so a second unbind throws IllegalStateException.
 */
package com.dorvavo.projecttemplate;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Looks up the views from the activity's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.adViewContainer, "field 'adViewContainer'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.etTextSearch = Utils.findRequiredViewAsType(source, R.id.etTextSearch, "field 'etTextSearch'", EditText.class);
    target.rlTextSearch = Utils.findRequiredViewAsType(source, R.id.rlTextSearch, "field 'rlTextSearch'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnSearchMode = Utils.findRequiredViewAsType(source, R.id.btnSearchMode, "field 'btnSearchMode'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first is what makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adViewContainer = null;
    target.recyclerView = null;
    target.etTextSearch = null;
    target.rlTextSearch = null;
    target.toolbar = null;
    target.btnSearchMode = null;
  }
}
