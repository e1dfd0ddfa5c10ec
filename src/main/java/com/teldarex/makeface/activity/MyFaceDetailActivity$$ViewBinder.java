/*
 * Connects MyFaceDetailActivity to its layout: bind fills the activity's recyclerView and
 * tv_menu_title fields from views found by id and makes the back button call onClick, and unbind
 * nulls those two fields again.
 */
package com.teldarex.makeface.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldarex.makeface.R;

/**
 * Generated ButterKnife binder for MyFaceDetailActivity: its grid, its title and the back button.
 */
public class MyFaceDetailActivity$$ViewBinder<T extends MyFaceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: a layout without this id makes bind throw instead of leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_menu_title, "field 'tv_menu_title'");
    target.tv_menu_title = finder.castView(view, R.id.tv_menu_title, "field 'tv_menu_title'");
    view = finder.findRequiredView(source, R.id.iv_menu_left, "method 'onClick'");
    // Taps that arrive before the listener enables itself again are dropped, so a quick double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tv_menu_title = null;
  }
}
