/*
 * Looks up the title text, the swipe-target list and the swipe-to-load container in the given
 * source by id. Each is cast into the matching field of the target screen, and the left menu icon
 * is wired to its onClick through a debouncing listener. unbind nulls the three fields so the
 * screen stops holding those views.
 */
package com.teldarex.makeface.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.teldarex.makeface.R;

public class ModifyDocumentActivity$$ViewBinder<T extends ModifyDocumentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout lacking one of these ids fails at bind time with a
    // message naming the field.
    view = finder.findRequiredView(source, R.id.tv_menu_title, "field 'tv_menu_title'");
    target.tv_menu_title = finder.castView(view, R.id.tv_menu_title, "field 'tv_menu_title'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.iv_menu_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_menu_title = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
  }
}
