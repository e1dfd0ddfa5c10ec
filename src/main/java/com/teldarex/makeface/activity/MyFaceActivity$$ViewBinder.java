/*
 * Looks up the list, the title text and the no-face image in the given source by id and casts each
 * into the matching field of the target screen. It also wires the left menu icon to the screen's
 * onClick through a debouncing listener. unbind nulls the three fields so the screen stops holding
 * those views.
 */
package com.teldarex.makeface.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldarex.makeface.R;

public class MyFaceActivity$$ViewBinder<T extends MyFaceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing one of these ids fails at bind time with a
    // message naming the field.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_menu_title, "field 'tv_menu_title'");
    target.tv_menu_title = finder.castView(view, R.id.tv_menu_title, "field 'tv_menu_title'");
    view = finder.findRequiredView(source, R.id.iv_noface, "field 'iv_noface'");
    target.iv_noface = finder.castView(view, R.id.iv_noface, "field 'iv_noface'");
    view = finder.findRequiredView(source, R.id.iv_menu_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tv_menu_title = null;
    target.iv_noface = null;
  }
}
