/*
 * Builds a grid of expression images by fitting one face photo into a series of sticker templates,
 * and lets the user browse, save or hand an item off for editing. onCreate binds views and reads
 * the intent extras, then the face photo downloads and each template image loads in turn. Every
 * loaded template is merged with a flipped, scaled, rotated and brightness-adjusted copy of the
 * photo into a FacePrepareBean that the adapter shows. Later pages arrive through a cloud call
 * when the list is scrolled to its end. The seek bar re-renders every item at a new brightness,
 * and a dialog per item saves it to the local database or opens ModifyDocumentActivity, whose
 * result replaces that item's images.
 */
package com.teldarex.makeface.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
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
import com.teldarex.makeface.bean.OriginalImgTable;
import com.teldarex.makeface.bean.OriginalImgTableDao;
import com.teldarex.makeface.bean.ResultImgTable;
import com.teldarex.makeface.bean.ResultImgTableDao;
import com.teldarex.makeface.face.FeelingFaceTempletBean;
import com.teldarex.makeface.face.ImageBitmapHelper;
import com.teldarex.makeface.utils.AvosUtils;
import com.teldarex.makeface.utils.BitmapUtils;
import com.google.gson.Gson;
import com.vipheyue.fastlib.adapter.BaseRecyclerAdapter;
import com.vipheyue.fastlib.adapter.BaseRecyclerViewHolder;
import com.vipheyue.fastlib.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GenerateFaceActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

	@Bind(R.id.swipe_target)
	RecyclerView recyclerView;
	@Bind(R.id.swipeToLoadLayout)
	SwipeToLoadLayout swipeToLoadLayout;
	private BaseRecyclerAdapter adapter;
	@Bind(R.id.seekBar)
	SeekBar seekBar;

	/**
	 * Backing list of the grid adapter; items are appended as their template images finish
	 * loading, so their order follows load completion rather than sticker order.
	 */
	private ArrayList<FacePrepareBean> bitmapData = new ArrayList<>();
	private Bitmap mOriginalBitmap;
	private int seekCurrentProgress = 130;// 表情模板亮度
	/**
	 * Page number for the next cloud request; it goes up only after a successful response, so a
	 * failed request fetches the same page again.
	 */
	int pageNo = 1;
	int pageSize = 20;
	List<FeelingFaceTempletBean.StickersBean> stickersData = new ArrayList<>();
	/**
	 * The seek bar runs from 0 to MAX_VALUE, and MID_VALUE is added to its progress, so the
	 * brightness value ranges from 127 to 382.
	 */
	private static int MAX_VALUE = 255;// 表情模板亮度
	private static int MID_VALUE = 127;// 表情模板亮度
	/**
	 * All composed bitmaps use RGB_565, so they carry no alpha channel.
	 */
	static Bitmap.Config mybitmapConfig = Bitmap.Config.RGB_565;
	private String objId;
	private Dialog dialog;
	private ResultImgTableDao resultDao;
	private OriginalImgTableDao originalDao;
	private String uploadFileAbsolutePath;
	private OriginalImgTable originalImgTable;
	@Bind(R.id.tv_menu_title)
	TextView tv_menu_title;

	/**
	 * Set when the modify button is pressed and read back in onActivityResult, which tells it
	 * which item to update.
	 */
	private int modifyClickPostion;

	public static final int REQUESTMODIFYCODE = 111;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_generate_face);
		ButterKnife.bind(this);
		initView();
	}

	/**
	 * Order matters here: the DAOs must be ready before any save, and the adapter wraps bitmapData
	 * by reference, so items added later by asynchronous loads appear after notifyDataSetChanged.
	 */
	private void initView() {
		tv_menu_title.setText("制作表情");
		DaoSession daoSession = ((MyApp) getApplication()).getDaoSession();
		originalDao = daoSession.getOriginalImgTableDao();
		resultDao = daoSession.getResultImgTableDao();
		firstLoad();
		GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new BaseRecyclerAdapter<FacePrepareBean>(this, bitmapData, R.layout.activity_generate_item) {
			@Override
			public void init(BaseRecyclerViewHolder holder, FacePrepareBean bean, int position) {
				holder.setBitmap(R.id.iv_target, bean.getResult());
			}
		};
		// Each tap builds a new dialog and keeps it in the field, so the dialog's buttons dismiss
		// the most recently opened one.
		adapter.setOnItemClickLinster((view, postion) -> {
			dialog = onCreateDialogP(postion);
			dialog.show();
		});

		recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Checks only when scrolling stops: for example, with 20 items and position 19 the
				// last one visible, 19 >= 19 turns on loading and triggers onLoadMore.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					// 获取最后一个可见的item position
					int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
					int itemCount = layoutManager.getItemCount();
					// 判断是否滑动到了最后一个item
					if (lastVisibleItemPosition >= itemCount - 1) {
						swipeToLoadLayout.setLoadingMore(true);
					}
				}
			}
		});

		recyclerView.setAdapter(adapter);
		// Refresh is turned off, so only the load-more direction is used and onRefresh is never
		// called by the layout.
		swipeToLoadLayout.setSwipeStyle(1);
		swipeToLoadLayout.setOnLoadMoreListener(this);
		swipeToLoadLayout.setRefreshEnabled(false);
		seekBar.setMax(MAX_VALUE);
		seekBar.setProgress(seekCurrentProgress);
		// Turns the initial progress into a brightness value the way onProgressChanged does: 130 +
		// 127 = 257, which gives a luminance of about 2.02 in adjustBrightness.
		seekCurrentProgress = seekCurrentProgress + MID_VALUE;
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Runs only when the finger lifts, re-deriving the face, result and name of every
				// item from its stored template and sticker with the latest brightness.
				for (FacePrepareBean facePrepareBean : bitmapData) {
					Bitmap convertBitmap = transformOriginalBitmap(facePrepareBean.getSticker());
					convertBitmap = adjustBrightness(convertBitmap, seekCurrentProgress);
					Bitmap photoMark = mergeOriAndTemp(facePrepareBean.getTemplate(), facePrepareBean.getSticker(), convertBitmap);
					facePrepareBean.setFace(convertBitmap);
					facePrepareBean.setResult(photoMark);
					// The brightness is part of the name, so the same sticker saved at two
					// brightness levels gives two different names.
					facePrepareBean.setResultName(objId + facePrepareBean.getSticker().getTemplate().getObjectId() + seekCurrentProgress + ".png");
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Records the value only; the images are rebuilt in onStopTrackingTouch. Progress
				// 0 gives 127, a luminance of 1.0.
				seekCurrentProgress = MID_VALUE + progress;
			}
		});
	}

	/**
	 * Reads three intent extras: a JSON string with the face photo URL and first page of stickers,
	 * the file's object id used for paging and result names, and the uploaded file's path used as
	 * the original image's key when saving.
	 */
	private void firstLoad() {
		String face_plus_plus_result = getIntent().getStringExtra("faceResult");
		objId = getIntent().getStringExtra("objId");
		uploadFileAbsolutePath = getIntent().getStringExtra("uploadFileAbsolutePath");
		FeelingFaceTempletBean faceTempletBean = new Gson().fromJson(face_plus_plus_result, FeelingFaceTempletBean.class);

		requestOriginalBitmap(faceTempletBean);
	}

	/**
	 * Returns a copy of the photo with the expression_logo drawable scaled to 30% and placed in
	 * the top-right corner; a 200-pixel-wide logo becomes 60 pixels and is drawn at x = width −
	 * 60.
	 */
	@NonNull
	private Bitmap generateMarkBitmap(Bitmap photoBitmap) {
		// 生成空白位图
		Bitmap photoMark = Bitmap.createBitmap(photoBitmap.getWidth(), photoBitmap.getHeight(), mybitmapConfig);
		// 从现有的位图创建Canvas
		Canvas tempCanvas = new Canvas(photoMark);
		// 在画布上提供指定矩形的景点绘制指定位图
		float left = 0;
		float top = 0;
		tempCanvas.drawBitmap(photoBitmap, left, top, null);
		Bitmap markBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.expression_logo);
		Matrix matrix = new Matrix();
		// 设置缩放系数
		matrix.postScale(0.3f, 0.3f);
		markBitmap = Bitmap.createBitmap(markBitmap, 0, 0, markBitmap.getWidth(), markBitmap.getHeight(), matrix, true);
		tempCanvas.drawBitmap(markBitmap, photoMark.getWidth() - markBitmap.getWidth(), 0, null);
		tempCanvas.save(Canvas.ALL_SAVE_FLAG);// 保存
		tempCanvas.restore();
		return photoMark;
	}

	/**
	 * Starts the pipeline: once the face photo has loaded it is kept as mOriginalBitmap, and the
	 * first page of stickers from the intent JSON is rendered.
	 */
	private void requestOriginalBitmap(final FeelingFaceTempletBean faceTempletBean) {
		Glide.with(this).load(faceTempletBean.getFaceUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
			@Override
			public void onResourceReady(Bitmap templetBitmap, GlideAnimation anim) {
				mOriginalBitmap = templetBitmap;
				stickersData.addAll(faceTempletBean.getStickers());
				requestTemplet(faceTempletBean.getStickers());
			}
		});
	}

	/**
	 * Sends the object id, page number and page size to the cloud function and turns the reply
	 * into stickers by writing it to JSON and parsing it back into FeelingFaceTempletBean.
	 */
	private void getFeelingFacePointTemplet() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("fileId", objId);
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);

		AvosUtils.callCloudInBackground("getFeelingFaceGroupList", params, new FunctionCallback<Object>() {
			@Override
			public void done(Object object, AVException e) {
				// On failure, the toast is shown and the loading indicator is stopped, so the user
				// can pull for more again.
				if (e != null) {
					e.printStackTrace();
					Toast.makeText(GenerateFaceActivity.this, "未识别出人脸~", Toast.LENGTH_SHORT).show();
					swipeToLoadLayout.setLoadingMore(false);
					return;
				}
				String s = new Gson().toJson(object);
				FeelingFaceTempletBean feelingFaceTempletBean = new Gson().fromJson(s, FeelingFaceTempletBean.class);
				stickersData.addAll(feelingFaceTempletBean.getStickers());

				Log.e("pageNo:  " + pageNo + " 这次请求 多少个数据: " + feelingFaceTempletBean.getStickers().size());
				Log.e("一共多少数据: " + stickersData.size());
				requestTemplet(feelingFaceTempletBean.getStickers());
				pageNo++;
			}
		});
	}

	/**
	 * Renders one page of stickers. Without the face photo there is nothing to merge with, so a
	 * page is fetched instead; an empty page means the list has ended.
	 */
	private void requestTemplet(List<FeelingFaceTempletBean.StickersBean> stickers) {
		if (mOriginalBitmap == null) {
			getFeelingFacePointTemplet();
		} else {
			if (stickers.size() == 0) {
				Toast.makeText(this, "没有数据了", Toast.LENGTH_SHORT).show();
				swipeToLoadLayout.setLoadingMore(false);
			} else {
				for (int i = 0; i < stickers.size(); i++) {
					// 获取表情贴纸中的脸部位置的信息
					FeelingFaceTempletBean.StickersBean stickerBean = stickers.get(i);
					// 获取空表情模板的地址
					String url = stickers.get(i).getTemplate().getPhotoUrl();
					// Each template loads on its own, and its callback builds the face image and
					// the merged result, then appends them; nothing here waits for the whole page.
					Glide.with(this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
						@Override
						public void onResourceReady(Bitmap templetBitmap, GlideAnimation anim) {
							Bitmap convertBitmap = transformOriginalBitmap(stickerBean);
							convertBitmap = adjustBrightness(convertBitmap, seekCurrentProgress);
							Bitmap photoMark = mergeOriAndTemp(templetBitmap, stickerBean, convertBitmap);
							save2Data(templetBitmap, stickerBean, convertBitmap, photoMark);
						}
					});
				}
				// Scrolls the grid 150 pixels so the user sees that new items are coming in.
				recyclerView.smoothScrollBy(0, 150);
			}
		}
	}

	/**
	 * Derives the face image for one sticker from a copy of the whole photo: an optional
	 * horizontal mirror, then a uniform scale by the sticker's resize factor, then a rotation
	 * about the face's left eye.
	 */
	private Bitmap transformOriginalBitmap(FeelingFaceTempletBean.StickersBean stickerBean) {
		Bitmap convertBitmap = Bitmap.createBitmap(mOriginalBitmap, 0, 0, mOriginalBitmap.getWidth(), mOriginalBitmap.getHeight());
		try {
			if (stickerBean.getFace().isNeedFlipHorizontal()) {
				// 水平翻转
				Matrix matrixReversal = new Matrix();
				matrixReversal.postScale(-1.0f, 1.0f);
				convertBitmap = Bitmap.createBitmap(convertBitmap, 0, 0, convertBitmap.getWidth(), convertBitmap.getHeight(),
						matrixReversal, true);
			}
			// 通过宽高来设置缩放,缩放要求是根据比例方式进行缩放
			Matrix matrix = new Matrix();
			// The same factor is used on both axes, so the aspect ratio is kept: a resize of 0.5
			// turns an 800x600 photo into 400x300.
			float data = (float) stickerBean.getFace().getResize();
			matrix.postScale(data, data);// 这个多个数字，放大缩小的倍数。
			convertBitmap = Bitmap.createBitmap(convertBitmap, 0, 0, convertBitmap.getWidth(), convertBitmap.getHeight(), matrix, true);
			// A blank canvas of the scaled size gets the rotated image, so corners that rotate out
			// of bounds are cut off.
			Bitmap targetBitmap = Bitmap.createBitmap(convertBitmap.getWidth(), convertBitmap.getHeight(), mybitmapConfig);
			// 旋转
			matrix.reset();
			// The angle is converted from radians to degrees: an angle of 0.5 gives about 28.65
			// degrees.
			matrix.postRotate((float) (stickerBean.getFace().getAngle() / 3.1415 * 180), (float) stickerBean.getFace().getLeftEye().getX(),
					(float) stickerBean.getFace().getLeftEye().getY());
			// 指定刚创建画好的缩放位图
			Canvas canvas = new Canvas(targetBitmap);
			canvas.drawBitmap(convertBitmap, matrix, new Paint());
			convertBitmap = targetBitmap;
		} catch (Exception e) {
			e.printStackTrace();
			runOnUiThread(() -> Toast.makeText(GenerateFaceActivity.this, "Error.", Toast.LENGTH_SHORT).show());
		}
		return convertBitmap;
	}

	/**
	 * Passes hue and saturation unchanged to ImageBitmapHelper and sets luminance to the
	 * brightness value divided by 127: 257 gives about 2.02, 127 gives 1.0.
	 */
	private Bitmap adjustBrightness(Bitmap convertBitmap, int brightProgress) {
		float mHue = -361.41733f;
		float mStauration = 0.0f;
		float mLum = brightProgress * 1.0f / MID_VALUE;
		convertBitmap = ImageBitmapHelper.handleImageEffect(convertBitmap, mHue, mStauration, mLum);
		return convertBitmap;
	}

	/**
	 * Wraps one rendered sticker in a FacePrepareBean, appends it to the grid and stops the
	 * load-more indicator, since at least one new item has arrived.
	 */
	private void save2Data(Bitmap emptyfaceTempletBitmap, FeelingFaceTempletBean.StickersBean stickerBean, Bitmap convertBitmap, Bitmap photoMark) {
		FacePrepareBean e = new FacePrepareBean();
		// 变换后的脸部图
		e.setFace(convertBitmap);
		// 空表情模板
		e.setTemplate(emptyfaceTempletBitmap);
		// 排版结果图
		e.setResult(photoMark);
		// 表情点
		e.setSticker(stickerBean);
		// 设置排版结果名字
		e.setResultName(objId + stickerBean.getTemplate().getObjectId() + seekCurrentProgress + ".png");

		// Keeping the uploaded file path on each item lets saveToLocal find or create the single
		// original-image row for it.
		e.setOriginalFilePath(uploadFileAbsolutePath);
		bitmapData.add(e);
		swipeToLoadLayout.setLoadingMore(false);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Composes the final image at the template's size, placing the face so that its left eye lands
	 * on the template's left eye. With the template eye at (200,150) and the face eye at (80,60),
	 * the face is drawn at (120,90). The template is drawn second, so it covers the face wherever
	 * its pixels are opaque.
	 */
	@NonNull
	public static Bitmap mergeOriAndTemp(Bitmap emptyfaceTempletBitmap, FeelingFaceTempletBean.StickersBean stickerBean, Bitmap convertBitmap) {

		// 生成空白位图
		Bitmap photoMark = Bitmap.createBitmap(emptyfaceTempletBitmap.getWidth(), emptyfaceTempletBitmap.getHeight(), mybitmapConfig);
		// 从现有的位图创建Canvas
		Canvas tempCanvas = new Canvas(photoMark);
		// 按左眼位置对齐，把脸部图画到模板下方
		float x = (float) (stickerBean.getTemplate().getFaceStructure().getLeftEye().getX() - stickerBean.getFace().getLeftEye().getX());
		float top = (float) (stickerBean.getTemplate().getFaceStructure().getLeftEye().getY() - stickerBean.getFace().getLeftEye().getY());
		tempCanvas.drawBitmap(convertBitmap, x, top, null);

		tempCanvas.drawBitmap(emptyfaceTempletBitmap, 0, 0, null);
		tempCanvas.save(Canvas.ALL_SAVE_FLAG);// 保存
		tempCanvas.restore();
		return photoMark;
	}

	@Override
	public void onLoadMore() {
		// Pages are fetched only once the face photo is there to merge them with.
		if (mOriginalBitmap == null) {
			swipeToLoadLayout.setLoadingMore(false);
			return;
		}
		getFeelingFacePointTemplet();
	}

	@Override
	public void onRefresh() {

	}

	@OnClick(R.id.iv_menu_left)
	public void onClick() {
		finish();
	}

	/**
	 * Builds a dialog that shows one item's result image with previous and next arrows, save and
	 * modify buttons. The arrows are hidden at the ends of the list as it stands when the dialog
	 * is built.
	 */
	public Dialog onCreateDialogP(int postion) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View parentView = getLayoutInflater().inflate(R.layout.dialog_generate_save, null);
		ImageView showImageView = parentView.findViewById(R.id.imageView);
		showImageView.setImageBitmap(bitmapData.get(postion).getResult());
		View imgBtn_left1 = parentView.findViewById(R.id.imgBtn_left);
		View imgBtn_right1 = parentView.findViewById(R.id.imgBtn_right);
		// One listener serves all four buttons and keeps its own copy of the current position,
		// starting at the tapped item.
		MyDialogOnlickListner myDialogOnlickListner = new MyDialogOnlickListner(postion, bitmapData.size(), showImageView, imgBtn_left1,
				imgBtn_right1);
		if (postion <= 0) {
			imgBtn_left1.setVisibility(View.INVISIBLE);
		}
		if (postion >= bitmapData.size() - 1) {
			imgBtn_right1.setVisibility(View.INVISIBLE);
		}
		parentView.findViewById(R.id.imgBtn_left).setOnClickListener(myDialogOnlickListner);
		parentView.findViewById(R.id.imgBtn_right).setOnClickListener(myDialogOnlickListner);
		parentView.findViewById(R.id.rbtn_save).setOnClickListener(myDialogOnlickListner);
		parentView.findViewById(R.id.rbtn_modify).setOnClickListener(myDialogOnlickListner);
		builder.setView(parentView);
		return builder.create();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The ModifyDocumentActivity result names two rows in the result table. The first match
		// for each is decoded to replace the result image and the template image of the item at
		// modifyClickPostion.
		switch (requestCode) {
			case REQUESTMODIFYCODE:
				if (resultCode == RESULT_OK) {
					String name = data.getStringExtra("name");
					String templateResultTablename = data.getStringExtra("templateResultTablename");
					List<ResultImgTable> resultImgTables = resultDao.queryBuilder().where(ResultImgTableDao.Properties.Name.eq(name)).list();
					bitmapData.get(modifyClickPostion).setResult(BitmapUtils.bytes2Bimap(resultImgTables.get(0).getBitmapArray()));
					List<ResultImgTable> tempResultImgTables = resultDao.queryBuilder().where(ResultImgTableDao.Properties.Name.eq(templateResultTablename)).list();
					bitmapData.get(modifyClickPostion).setTemplate(BitmapUtils.bytes2Bimap(tempResultImgTables.get(0).getBitmapArray()));
					adapter.notifyDataSetChanged();
				}
				break;
		}
	}

	/**
	 * Dialog click handler that moves through items or acts on the one shown; totalSize is fixed
	 * when the dialog is built, so items added later are not reachable from that dialog.
	 */
	public class MyDialogOnlickListner implements View.OnClickListener {
		int postion = 0;
		int totalSize;
		ImageView showImageView;
		View imgBtn_left;
		View imgBtn_right;

		public MyDialogOnlickListner(int postion, int totalSize, ImageView showImageView, View imgBtn_left, View imgBtn_right) {
			this.postion = postion;
			this.totalSize = totalSize;
			this.showImageView = showImageView;
			this.imgBtn_left = imgBtn_left;
			this.imgBtn_right = imgBtn_right;
		}

		@Override
		public void onClick(View view) {
			// The arrows move the position by one and stop at either end: at position 0, left does
			// nothing.
			switch (view.getId()) {
				case R.id.imgBtn_left:
					if (postion > 0) {
						postion -= 1;
					}
					break;
				case R.id.imgBtn_right:
					if (postion < totalSize - 1) {
						postion += 1;
					}
					break;
				case R.id.rbtn_save:
					saveToLocal(view);
					break;
				case R.id.rbtn_modify:
					// The edit screen gets the sticker's group id, the sticker as JSON and the
					// name of a result-table row holding the face image. The reply comes back in
					// onActivityResult.
					modifyClickPostion = postion;
					Intent intent = new Intent(GenerateFaceActivity.this, ModifyDocumentActivity.class);
					intent.putExtra("groupId", bitmapData.get(postion).getSticker().getTemplate().getFeelingFaceGroup().getObjectId());
					intent.putExtra("sticker", new Gson().toJson(bitmapData.get(postion).getSticker()));
					// The face goes through the database: a parcelled bitmap can overflow the binder.
					resultDao.insertOrReplace(new ResultImgTable(null, null, BitmapUtils.bitmapToBytes(bitmapData.get(postion).getFace()), "modifyFace"));
					intent.putExtra("bitmap", "modifyFace");
					startActivityForResult(intent, REQUESTMODIFYCODE);
					dialog.dismiss();
					break;
			}
			// Runs after every button, including save and modify, so the arrow visibility and the
			// shown image always match the current position.
			imgBtn_left.setVisibility(View.VISIBLE);
			imgBtn_right.setVisibility(View.VISIBLE);
			if (postion <= 0) {
				imgBtn_left.setVisibility(View.INVISIBLE);
			}
			if (postion >= totalSize - 1) {
				imgBtn_right.setVisibility(View.INVISIBLE);
			}
			showImageView.setImageBitmap(bitmapData.get(postion).getResult());
		}

		/**
		 * Saves the shown item in two steps: find or insert the original-image row keyed by the
		 * uploaded file path, then insert a result row linked to that original's id. Several
		 * results from one photo therefore share one original row.
		 */
		private void saveToLocal(View view) {
			try {
				FacePrepareBean facePrepareBean = bitmapData.get(postion);
				// 1.保存原图
				List<OriginalImgTable> originalImgTableList = originalDao.queryBuilder().where(OriginalImgTableDao.Properties.Name.eq
						(facePrepareBean.getOriginalFilePath())).list();
				if (originalImgTableList.size() > 0) {
					originalImgTable = originalImgTableList.get(0);
					Log.e("originalImgTable之前存过:" + originalImgTable.getId());
				} else {
					// The original row stores mOriginalBitmap, the downloaded face photo, not a
					// per-item image. insert fills in its id, which the result row needs.
					originalImgTable = new OriginalImgTable(null, BitmapUtils.bitmapToBytes(mOriginalBitmap), facePrepareBean.getOriginalFilePath());
					originalDao.insert(originalImgTable);
					Log.e("originalImgTable之前没有存过:" + originalImgTable.getId());
				}
				// 2.保存结果图
				ResultImgTable resultImgTable = new ResultImgTable(null, originalImgTable.getId(), BitmapUtils.bitmapToBytes(facePrepareBean.getResult()),
						facePrepareBean.getResultName());
				resultImgTable.setOriginalTable(originalImgTable);
				resultDao.insert(resultImgTable);
				dialog.dismiss();
				Toast.makeText(GenerateFaceActivity.this, "保存成功,请返回主页到我的制作中查看", Toast.LENGTH_SHORT).show();

			} catch (SQLiteConstraintException e) {
				// Result names are unique, so saving the same item again lands here.
				Toast.makeText(GenerateFaceActivity.this, "已经保存过了", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(GenerateFaceActivity.this, "保存失败~", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
