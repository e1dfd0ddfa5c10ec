/*
 * ButterKnife binder for MainActivity. bind looks up the two radio buttons and the background
 * image in the source, stores them in the activity's package-private fields, and routes clicks on
 * both buttons to target.onClick. findRequiredView throws if an id is missing from the inflated
 * layout. unbind sets the three fields back to null so the activity stops holding the views.
 */
package com.teldarex.makeface.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldarex.makeface.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rbtn_makeface, "field 'rbtn_makeface' and method 'onClick'");
    target.rbtn_makeface = finder.castView(view, R.id.rbtn_makeface, "field 'rbtn_makeface'");
    // A debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rbtn_myface, "field 'rbtn_myface' and method 'onClick'");
    target.rbtn_myface = finder.castView(view, R.id.rbtn_myface, "field 'rbtn_myface'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
    target.iv_bg = finder.castView(view, R.id.iv_bg, "field 'iv_bg'");
  }

  @Override public void unbind(T target) {
    target.rbtn_makeface = null;
    target.rbtn_myface = null;
    target.iv_bg = null;
  }
}
