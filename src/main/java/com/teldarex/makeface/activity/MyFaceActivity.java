/*
 * Lists every saved original face that still has results, each row showing the original image and
 * up to four of its result thumbnails, and opens the detail screen for a tapped row. The list
 * comes from getOriginalImgTables, which also deletes originals with no results. onResume clears
 * and refills the same list the adapter holds, so the rows follow database changes made on other
 * screens. An empty list shows the no-face image.
 */
package com.teldarex.makeface.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldarex.makeface.R;
import com.teldarex.makeface.bean.DaoMaster;
import com.teldarex.makeface.bean.DaoSession;
import com.teldarex.makeface.bean.OriginalImgTable;
import com.teldarex.makeface.bean.OriginalImgTableDao;
import com.teldarex.makeface.bean.ResultImgTable;
import com.teldarex.makeface.utils.BitmapUtils;
import com.vipheyue.fastlib.adapter.BaseRecyclerAdapter;
import com.vipheyue.fastlib.adapter.BaseRecyclerViewHolder;
import com.vipheyue.fastlib.utils.Log;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class MyFaceActivity extends BaseActivity {
    @Bind(R.id.recycler)
    RecyclerView recyclerView;
    @Bind(R.id.tv_menu_title)
    TextView tv_menu_title;
    @Bind(R.id.iv_noface)
    ImageView iv_noface;
    private BaseRecyclerAdapter adapter;
    /**
     * Backing list shared with the adapter; it is refilled in place rather than replaced, so the
     * adapter keeps seeing the same list.
     */
    private ArrayList<OriginalImgTable> originalBitmapData = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_face);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tv_menu_title.setText("我的制作");
        originalBitmapData.addAll(getOriginalImgTables());
        if (originalBitmapData.size()==0){
            iv_noface.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        Paint paint = new Paint();
        paint.setStrokeWidth(2f);
        paint.setColor(Color.parseColor("#e5e5e5"));
        paint.setAntiAlias(true);
        // Dashed divider: 25 px drawn, 25 px gap, 2 px thick, also drawn under the last row.
        paint.setPathEffect(new DashPathEffect(new float[]{25, 25}, 0));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).paint(paint).showLastDivider()
                .margin(0, 0)
                .build());
        adapter = new BaseRecyclerAdapter<OriginalImgTable>(this, originalBitmapData, R.layout.activity_myface_item) {
            @Override
            public void init(BaseRecyclerViewHolder holder, OriginalImgTable bean, int position) {
                holder.setImgPath(R.id.iv_original, bean.getName());
                List<ResultImgTable> resultImgTableList = bean.getResultImgTables();
                // Only the first four results are shown; e.g. with 6 results size becomes 4.
                int size = resultImgTableList.size();
                Log.e(":adapter内部:大小 :" + size);
                if (size > 4) {
                    size = 4;
                }
                // All four slots are cleared first because row views are reused; a row with fewer
                // results would otherwise keep thumbnails from an earlier row.
                holder.setBitmap(R.id.iv_result3, null);
                holder.setBitmap(R.id.iv_result2, null);
                holder.setBitmap(R.id.iv_result1, null);
                holder.setBitmap(R.id.iv_result0, null);
                // Cases fall through with no break until case 1, so a size of n fills slots n-1
                // down to 0; e.g. size 2 fills iv_result1, then iv_result0. Size 0 matches no case
                // and leaves all four empty.
                switch (size) {
                    case 4:
                        holder.setBitmap(R.id.iv_result3, BitmapUtils.bytes2Bimap(resultImgTableList.get(3).getBitmapArray()));
                    case 3:
                        holder.setBitmap(R.id.iv_result2, BitmapUtils.bytes2Bimap(resultImgTableList.get(2).getBitmapArray()));
                    case 2:
                        holder.setBitmap(R.id.iv_result1, BitmapUtils.bytes2Bimap(resultImgTableList.get(1).getBitmapArray()));
                    case 1:
                        holder.setBitmap(R.id.iv_result0, BitmapUtils.bytes2Bimap(resultImgTableList.get(0).getBitmapArray()));
                        break;

                }

            }
        };
        adapter.setOnItemClickLinster(new BaseRecyclerAdapter.OnItemClickLinster() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MyFaceActivity.this, MyFaceDetailActivity.class);
                // The detail screen receives the original's database id under "originalTabId".
                intent.putExtra("originalTabId",originalBitmapData.get(position).getId());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);

    }

    /**
     * Opens its own session on "test_db", closed once the results are loaded, and returns originals
     * with results; originals without any results are deleted from the database as a side effect.
     */
    private List<OriginalImgTable> getOriginalImgTables() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "test_db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoSession daoSession = new DaoMaster(db).newSession();
        OriginalImgTableDao originalDao = daoSession.getOriginalImgTableDao();
        QueryBuilder<OriginalImgTable> qb = originalDao.queryBuilder();
        List<OriginalImgTable> originalImgTableList = qb.list();
        ArrayList<OriginalImgTable> preapreList = new ArrayList<>();
        for (OriginalImgTable originalImgTable : originalImgTableList) {
            Log.e("查询 result 大小:" + originalImgTable.getResultImgTables().size());
            if (originalImgTable.getResultImgTables().size() > 0) {
                preapreList.add(originalImgTable);
            } else {
                //数据库清除图片
                originalDao.delete(originalImgTable);
            }
        }
        helper.close();
        return preapreList;
    }


    @OnClick(R.id.iv_menu_left)
    public void onClick() {
        this.finish();
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so the list loaded in initData is cleared here
        // and loaded again; clearing first keeps rows from appearing twice.
        originalBitmapData.clear();
        adapter.notifyDataSetChanged();
        Log.e("clear 后"+originalBitmapData.size());
        originalBitmapData.addAll(getOriginalImgTables());
        Log.e("add 后"+originalBitmapData.size());
        adapter.notifyDataSetChanged();
        if (originalBitmapData.size()==0) {
            iv_noface.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }
}
