// Stand-in for fastlib (com.vipheyue.fastlib), written here: an adapter over a list that inflates
// one layout per row, lets init fill it and reports taps on a row.
package com.vipheyue.fastlib.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    private final Context context;
    private final List<T> data;
    private final int layoutId;
    private OnItemClickLinster onItemClickLinster;

    public interface OnItemClickLinster {
        void onItemClick(View view, int position);
    }

    public BaseRecyclerAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    public abstract void init(BaseRecyclerViewHolder holder, T bean, int position);

    public void setOnItemClickLinster(OnItemClickLinster onItemClickLinster) {
        this.onItemClickLinster = onItemClickLinster;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        init(holder, data.get(position), position);
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickLinster != null) {
                onItemClickLinster.onItemClick(view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
