/*
 * Shows a three-column grid of templates from one group, each re-rendered with the passed sticker
 * over the face bitmap, and hands the chosen result back to the caller. onCreate decodes the
 * sticker, loads the face from the database and requests page 0 from a cloud function. Glide loads
 * each returned photo URL, and requestTemplet merges it and adds it to mdata, the list the adapter
 * draws from. Scrolling to the end fires onLoadMore for the next page. Tapping a cell, or
 * finishing the caption dialog for the blank slot, stores the result and template as database rows
 * and returns their names.
 */
package com.teldarex.makeface.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FunctionCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.teldarex.makeface.MyApp;
import com.teldarex.makeface.R;
import com.teldarex.makeface.bean.DaoSession;
import com.teldarex.makeface.bean.FacePrepareBean;
import com.teldarex.makeface.bean.ModifyDocumentBean;
import com.teldarex.makeface.bean.ResultImgTable;
import com.teldarex.makeface.bean.ResultImgTableDao;
import com.teldarex.makeface.face.FeelingFaceTempletBean;
import com.teldarex.makeface.utils.AvosUtils;
import com.teldarex.makeface.utils.BitmapUtils;
import com.google.gson.Gson;
import com.vipheyue.fastlib.adapter.BaseRecyclerAdapter;
import com.vipheyue.fastlib.adapter.BaseRecyclerViewHolder;
import com.vipheyue.fastlib.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen that re-renders the sticker over each template of a group and returns the chosen result;
 * grid slot 0 is the blank template once it has loaded, whose caption the user can type.
 */
public class ModifyDocumentActivity extends BaseActivity implements OnLoadMoreListener {

    @Bind(R.id.tv_menu_title)
    TextView tv_menu_title;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Caption dialog for the blank slot, kept in a field so the complete button can dismiss it.
     */
    private Dialog dialog;
    private Bitmap originalBitmap;
    private FeelingFaceTempletBean.StickersBean stickersBean;
    List<FacePrepareBean> mdata = new ArrayList<>();
    private BaseRecyclerAdapter adapter;
    private String groupId;
    /**
     * Set once the blank template has loaded and been put at index 0; until then slot 0 holds an
     * ordinary template, and tapping it returns that template directly.
     */
    private boolean blankLoaded;
    /**
     * Zero-based page index sent to the cloud function; it advances only after a non-empty page,
     * so a failed or empty request repeats the same page next time.
     */
    int pageNo = 0;
    int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_document);
        ButterKnife.bind(this);
        tv_menu_title.setText("修改文字");
        // The sticker arrives as JSON and the face bitmap as the name of its database row; both
        // must be present before templates load, since every render uses them.
        String sticker = getIntent().getStringExtra("sticker");
        stickersBean = new Gson().fromJson(sticker, FeelingFaceTempletBean.StickersBean.class);
        ResultImgTableDao resultDao = ((MyApp) getApplication()).getDaoSession().getResultImgTableDao();
        // unique() picks the single row named by the "bitmap" extra; its byte array is decoded
        // into the face that every template is merged with.
        originalBitmap = BitmapUtils.bytes2Bimap(resultDao.queryBuilder().where(ResultImgTableDao.Properties.Name.eq(getIntent().getStringExtra("bitmap"))).unique().getBitmapArray());
        initView();
        // groupId is kept so onLoadMore can request later pages of the same group.
        groupId = getIntent().getStringExtra("groupId");
        getFeelingFaceTemplet(groupId);
    }

    private void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerAdapter<FacePrepareBean>(this, mdata, R.layout.activity_modifydoc_item) {
            @Override
            public void init(BaseRecyclerViewHolder holder, FacePrepareBean bean, int position) {
                // Only the blank template at slot 0, once loaded, shows the input hint; it opens
                // the text dialog instead of returning directly.
                if (position==0 && blankLoaded){
                    holder.getView(R.id.tv_input).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.tv_input).setVisibility(View.GONE);
                }
                // Each cell shows the merged result, not the bare template.
                holder.setBitmap(R.id.iv_target,bean.getResult());
            }
        };
        adapter.setOnItemClickLinster(new BaseRecyclerAdapter.OnItemClickLinster() {
            @Override
            public void onItemClick(View view, int position) {
                if (position==0 && blankLoaded)
                {
                    dialog = onCreateDialogP();
                    dialog.show();
                }else {
                    setResult2Activity(position);
                }

            }
        });
        //设置滑到尾部自动请求网络
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    // When scrolling stops with the last item visible, the load-more state is
                    // switched on, and the swipe layout reports that through onLoadMore; e.g. with
                    // 20 items and last visible position 19, 19 >= 19 starts loading.
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    if (lastVisiblePosition >= (layoutManager.getItemCount() - 1)){
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        swipeToLoadLayout.setSwipeStyle(1);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Only pulling up to load more is used; pull-to-refresh is turned off.
        swipeToLoadLayout.setRefreshEnabled(false);
    }





    private void getFeelingFaceTemplet(String objId){
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", objId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        AvosUtils.callCloudInBackground("getFeelingFaceListByGroup", params, new FunctionCallback<Object>() {
            @Override
            public void done(Object object, AVException e) {
                if (e != null) {
                    e.printStackTrace();
                    Toast.makeText(ModifyDocumentActivity.this,"请求数据失败,请检查网络是否畅通~",Toast.LENGTH_SHORT).show();
                    swipeToLoadLayout.setLoadingMore(false);
                } else {
                    // The cloud result is turned back into JSON and parsed with Gson, so its field
                    // names must match ModifyDocumentBean.
                    String s = new Gson().toJson(object);
                    Log.e(s);
                    ModifyDocumentBean modifyDocumentBean = new Gson().fromJson(s, ModifyDocumentBean.class);
                    List<ModifyDocumentBean.FaceListBean> faceList = modifyDocumentBean.getFaceList();
                    Log.e("relist size "+faceList.size());
                    // An empty page means the group is exhausted: the spinner stops and pageNo
                    // stays where it is.
                    if (faceList.size() == 0){
                        Toast.makeText(ModifyDocumentActivity.this,"没有数据了",Toast.LENGTH_SHORT).show();
                        swipeToLoadLayout.setLoadingMore(false);
                    }else {
                        // The blank template comes only with the first page. Loads finish
                        // independently, so the other cells appear in arrival order, while the
                        // blank is inserted at index 0 whenever it arrives.
                        if (pageNo==0){
                            requestTemplet(modifyDocumentBean.getBlankFace().getPhotoUrl(),true);

                        }
                        for(ModifyDocumentBean.FaceListBean faceListBean : faceList){
                            requestTemplet(faceListBean.getPhotoUrl(),false);
                        }
                        // pageNo advances as soon as the URLs are queued, not when their images
                        // finish loading.
                        pageNo++;
                    }
                }
            }
        });
    }

    private void requestTemplet(String url,Boolean isBlankFace) {
        Glide.with(this)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap templetBitmap, GlideAnimation anim) {
                        // The merged image becomes the cell's result; the bare template is kept as
                        // well so a caption can be drawn on it later and merged again.
                        Bitmap photoMark = GenerateFaceActivity.mergeOriAndTemp(templetBitmap, stickersBean,originalBitmap);
                        FacePrepareBean prepareBean = new FacePrepareBean();
                        prepareBean.setResult(photoMark);
                        prepareBean.setFace(originalBitmap);
                        prepareBean.setTemplate(templetBitmap);
                        prepareBean.setSticker(stickersBean);
                        if (isBlankFace){
                            mdata.add(0,prepareBean);
                            blankLoaded = true;

                        }else {
                            mdata.add(prepareBean);

                        }
                        // The spinner stops on the first image that arrives, even if others from
                        // the same page are still loading.
                        swipeToLoadLayout.setLoadingMore(false);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick(R.id.iv_menu_left)
    public void onClick() {
        finish();
    }

    @Override
    public void onLoadMore() {
        getFeelingFaceTemplet(groupId);

    }

    public Dialog onCreateDialogP() {
        // 获取Layout和View的初始化
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View parentView = getLayoutInflater().inflate(
                R.layout.dialog_modifydoc, null);

        final ImageView showImageView = parentView
                .findViewById(R.id.imageView);

        // The preview shows slot 0's current result, which is the blank template merged with
        // sticker and face.
        showImageView.setImageBitmap(mdata.get(0).getResult());

        View rlcontainer = parentView
                .findViewById(R.id.rl_container);
        final EditText et_input = parentView
                .findViewById(R.id.et_input);
        rlcontainer.setDrawingCacheEnabled(true);
        parentView.findViewById(R.id.iv_complete)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Text is drawn onto the bare template first, and sticker and face are
                        // merged over it afterwards, so the captioned result is built the same way
                        // as every other cell.
                        Bitmap templateBitmap = drawText(mdata.get(0).getTemplate(), et_input.getText().toString().trim());
                        Bitmap resultBitmap = GenerateFaceActivity.mergeOriAndTemp(templateBitmap, stickersBean, originalBitmap);
                        mdata.get(0).setResult(resultBitmap);
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                        // The template must be replaced before setResult2Activity, which saves
                        // slot 0's template alongside its result.
                        mdata.get(0).setTemplate(templateBitmap);
                        setResult2Activity(0);
                    }
                });
        builder.setView(parentView);
        return builder.create();
    }

    /**
     * 图片添加文字
     */
    public Bitmap drawText(Bitmap photoBitmap, String text) {
        // Draws onto a fresh ARGB_8888 bitmap of the same size, so the passed template itself is
        // not drawn on.
        Bitmap canvasMarkBitmap = Bitmap.createBitmap(photoBitmap.getWidth(),
                photoBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasMarkBitmap);
        canvas.drawBitmap(photoBitmap, 0f, 0f, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 边框
        paint.setStrokeWidth(3.0f);
        // 字体大小
        paint.setTextSize(30.0f);
        // 粗体
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // 文字颜色
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        // 这里制定要绘制的字符串，最后指定绘制的坐标
        canvas.drawText(text, canvasMarkBitmap.getWidth() / 2,
                canvasMarkBitmap.getHeight() / 10 * 9, paint);

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return canvasMarkBitmap;
    }

    /**
     * Saves the chosen cell's result and template as two rows of the result table, puts both names
     * into the launching intent, and returns that intent with RESULT_OK before the screen closes.
     */
    private void setResult2Activity(int position) {
        DaoSession daoSession = ((MyApp) getApplication()).getDaoSession();
        ResultImgTableDao resultDao = daoSession.getResultImgTableDao();
        ResultImgTable resultImgTable = new ResultImgTable();
        //result转二进制
        resultImgTable.setBitmapArray(BitmapUtils.bitmapToBytes(mdata.get(position).getResult()));
        // Names come from the clock in milliseconds; the template name is a second clock read plus
        // the suffix "template", so the digits of the two names may differ, e.g. "1234" and
        // "1235template".
        String name = System.currentTimeMillis() + "";
        resultImgTable.setName(name);
        resultDao.insert(resultImgTable);
        Intent intent = getIntent();
        intent.putExtra("name", name);
        //tempalte 转二进制
        ResultImgTable templateResultTable = new ResultImgTable();
        templateResultTable.setBitmapArray(BitmapUtils.bitmapToBytes(mdata.get(position).getTemplate()));
        String templateResultTablename = System.currentTimeMillis() + "template";
        templateResultTable.setName(templateResultTablename);
        resultDao.insert(templateResultTable);
        intent.putExtra("templateResultTablename", templateResultTablename);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }
}
