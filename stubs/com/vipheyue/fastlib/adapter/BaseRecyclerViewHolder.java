// Stand-in for fastlib (com.vipheyue.fastlib), written here: a holder that reaches the row's views
// by id.
package com.vipheyue.fastlib.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    public void setBitmap(int viewId, Bitmap bitmap) {
        ((ImageView) getView(viewId)).setImageBitmap(bitmap);
    }

    public void setImgPath(int viewId, String path) {
        Glide.with(itemView.getContext()).load(path).into((ImageView) getView(viewId));
    }
}
