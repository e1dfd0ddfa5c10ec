/*
 * Wires the GenerateFaceActivity layout to the Activity for ButterKnife. bind looks up four
 * required views by id, casts each to its field's type and stores it on the target, then hooks the
 * left menu icon to the target's onClick. unbind clears the four fields so the binder no longer
 * holds the views.
 */
package com.teldarex.makeface.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.teldarex.makeface.R;

public class GenerateFaceActivity$$ViewBinder<T extends com.teldarex.makeface.activity.GenerateFaceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seekBar, "field 'seekBar'");
    // The RecyclerView field is taken from the swipe_target id, the same id the Activity's @Bind
    // annotation names.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.tv_menu_title, "field 'tv_menu_title'");
    target.tv_menu_title = finder.castView(view, R.id.tv_menu_title, "field 'tv_menu_title'");
    // The icon is looked up only to attach the listener; no field keeps it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.iv_menu_left, "method 'onClick'");
    // The debouncing listener drops further taps that come right after one has been handled, so a
    // quick double tap finishes the Activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.seekBar = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.tv_menu_title = null;
  }
}
