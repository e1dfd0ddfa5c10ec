/*
 * Lists in a two-column grid every result image saved for one original. onCreate reads the
 * original's id from the intent and loads that original's ResultImgTable rows through the app's
 * DaoSession. Each cell then decodes one row's bytes into its image. The back button finishes the
 * screen.
 */
package com.teldarex.makeface.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldarex.makeface.MyApp;
import com.teldarex.makeface.R;
import com.teldarex.makeface.bean.ResultImgTable;
import com.teldarex.makeface.utils.BitmapUtils;
import com.vipheyue.fastlib.adapter.BaseRecyclerAdapter;
import com.vipheyue.fastlib.adapter.BaseRecyclerViewHolder;

import java.util.List;

/**
 * Shows every saved result of one original, the one whose id arrives as "originalTabId".
 */
public class MyFaceDetailActivity extends BaseActivity {
    @Bind(R.id.recycler)
    RecyclerView recyclerView;
    @Bind(R.id.tv_menu_title)
    TextView tv_menu_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_face_detail);
        // Must follow setContentView, since the binder looks the views up in the layout just set.
        ButterKnife.bind(this);
        tv_menu_title.setText("制作详情");
        // Without the extra the id is -1, and the query then returns only rows whose ORIGINAL_ID
        // is -1.
        long originalTabId = getIntent().getLongExtra("originalTabId", -1);
        List<ResultImgTable> resultImgTables = ((MyApp) getApplication()).getDaoSession().getResultImgTableDao()
                ._queryOriginalImgTable_ResultImgTables(originalTabId);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new BaseRecyclerAdapter<ResultImgTable>(this, resultImgTables, R.layout.activity_generate_item) {
            @Override
            public void init(BaseRecyclerViewHolder holder, ResultImgTable bean, int position) {
                // The bytes are decoded again each time a cell is bound, for example when
                // scrolling back to it.
                holder.setBitmap(R.id.iv_target, BitmapUtils.bytes2Bimap(bean.getBitmapArray()));
            }
        });
    }

    @OnClick(R.id.iv_menu_left)
    public void onClick() {
        finish();
    }
}
