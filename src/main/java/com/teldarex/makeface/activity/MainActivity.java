/*
 * Home screen that starts the face flow. A photo from the camera or the image selector is decoded
 * at reduced size, turned upright, saved as a JPEG in the external cache and uploaded to
 * LeanCloud. Its object id is then sent to the cloud function getFeelingFaceGroupList, and the
 * JSON reply, the id and the local file path go to GenerateFaceActivity. A third menu entry opens
 * a URL read from the Config table, and on start a newer AndroidVersion record triggers a download
 * prompt. cameraFile and uploadFile carry state between these asynchronous steps.
 */
package com.teldarex.makeface.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.FunctionCallback;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.SaveCallback;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.teldarex.makeface.Config.PickImg.PickImgConfig;
import com.teldarex.makeface.R;
import com.teldarex.makeface.utils.AvosUtils;
import com.teldarex.makeface.utils.BitmapUtils;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.vipheyue.fastlib.dialog.DevProgressDialog;
import com.vipheyue.fastlib.utils.GlideLoader;
import com.vipheyue.fastlib.utils.ImageUtils;
import com.vipheyue.fastlib.utils.Log;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity {
    @Bind(R.id.rbtn_makeface)
    RadioButton rbtn_makeface;
    @Bind(R.id.rbtn_myface)
    RadioButton rbtn_myface;
    @Bind(R.id.iv_bg)
    ImageView iv_bg;

    private AlertView alertView;

    private Bitmap mOriginalBitmap;

    /**
     * Camera request code matched in onActivityResult; it must differ from
     * ImageSelector.IMAGE_REQUEST_CODE or the two case labels would clash.
     */
    final private int getRealFileRequestCode = 112;
    /**
     * Set just before the camera starts and saved in the instance state, so the result can still
     * be found if the activity is recreated while the camera is open.
     */
    private File cameraFile;
    /**
     * Holds the rotated JPEG being uploaded; showPhotoEditDialog reads its path later, so a new
     * analysis must not start before the previous one has finished.
     */
    private File uploadFile ;
    private DevProgressDialog progressDialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window settings come before setContentView, because requestWindowFeature fails once
        // content has been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            cameraFile = (File) savedInstanceState.getSerializable("cameraFile");
        }
        questInternetPermission();
        initView();
        // Versions are compared as decimal numbers, so "1.5" ranks above "1.10" (which parses to
        // 1.1), and a name such as "1.2.3" makes parseFloat throw NumberFormatException.
        String localVersionStr = checkVersion();
        float localVersion = Float.parseFloat(localVersionStr);
        downVersionInfo(localVersion);
    }


    /**
     * Returns the installed versionName from the package manager.
     */
    private String checkVersion() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }




    /**
     * Fetches the first AndroidVersion row in the background and compares its versionName with the
     * installed one; a query error is silently ignored.
     */
    private void downVersionInfo(final float localVersion){
        AVQuery<AVObject> query = new AVQuery<>("AndroidVersion");
        query.getFirstInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(AVObject object, AVException e) {
                if(e==null){
                    String objectString = object.toString();
                    Log.e(objectString);

                    String downloadLink = (String) object.get("downloadLink");
                    int versionCode = (int) object.get("versionCode");
                    Log.e(versionCode+"");
                    String versionContent = (String) object.get("versionContent");
                    String versionNameString = (String) object.get("versionName");

                    // The server's versionName is parsed the same way as the local one, so both
                    // sides must use the same single-dot numeric format.
                    float versionName = Float.parseFloat(versionNameString);

                    // The prompt appears only when the server version is strictly higher; its one
                    // button opens downloadLink through goBrowser.
                    if(versionName>localVersion){
                        //有新版本
                        new AlertView("检测到新版本:" + versionName, versionContent, null,
                                new String[]{"去下载"}, null, MainActivity.this,
                                AlertView.Style.Alert,
                                (Object o, int position) -> goBrowser(downloadLink)).show();
                    }

                    Log.e(versionName+"");

                }
            }
        });

    }




    /**
     * The result only shows a toast when permission is refused; nothing else waits for it.
     */
    private void questInternetPermission(){
        rx.Observable<Boolean> booleanObservable = RxPermissions.getInstance(this)
                .request(Manifest.permission.INTERNET);

        booleanObservable.subscribe(
                granted -> {
                    if (!granted) {
                        Toast.makeText(this, R.string.permissiontip, Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /**
     * Creates the progress dialog that the upload and cloud-call steps show and dismiss, so this
     * must run before any menu action.
     */
    private void initView() {
        progressDialog = new DevProgressDialog(this);
        GlideLoader glideLoader = new GlideLoader();
        glideLoader.displayImage(this, R.drawable.bg_main,iv_bg);
    }

    @OnClick({R.id.rbtn_makeface, R.id.rbtn_myface})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rbtn_makeface:

                chooseAction();

                break;
            case R.id.rbtn_myface:
                startActivity(new Intent(this, MyFaceActivity.class));
                break;
        }
    }

    /**
     * The action sheet positions 0, 1 and 2 (camera, album, puzzle) match the cases in
     * MyOnItemClickListener; the cancel button has its own handling.
     */
    private void chooseAction() {
         alertView = new AlertView("选择操作", null, "取消", null,
                new String[]{"相机", "相册","制作表情拼图"}, this,
                AlertView.Style.ActionSheet, new MyOnItemClickListener());

         alertView.show();
    }

    /**
     * Opens the URL with ACTION_VIEW; startActivity throws ActivityNotFoundException if no app can
     * show it.
     */
    final void goBrowser(String h5_Url){Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_uri = Uri.parse(h5_Url);
        intent.setData(content_uri);
        startActivity(intent);}

    public class MyOnItemClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(Object o,int position) {

            switch (position) {
                case 0:
                    questcameraPermission();
                    // On grant, the camera writes the full image to a millisecond-named file given
                    // by EXTRA_OUTPUT, so the result is read from cameraFile and not from the
                    // returned intent.
                    rx.Observable<Boolean> observable
                            = RxPermissions.getInstance(MainActivity.this)
                            .request(Manifest.permission.CAMERA);
                    observable.subscribe(
                            (Boolean granted) -> {
                                if (granted) {                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//设置启动ACTION_IMAGE_CAPTURE相机意图

                                    cameraFile = new File(getExternalCacheDir(),
                                            (System.currentTimeMillis()  + ".png"));
                                    Uri photoUri = Uri.fromFile(cameraFile);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                    startActivityForResult(intent, getRealFileRequestCode);


                                } else {
                                    Toast.makeText(MainActivity.this, R.string.permissiontip, Toast.LENGTH_SHORT).show();
                                }
                            });

                    break;
                case 1:


                    // Reading the gallery needs storage permission; on grant the selector opens in
                    // single-select mode.
                    rx.Observable<Boolean> observable2
                            = RxPermissions.getInstance(MainActivity.this)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    observable2.subscribe(
                            (Boolean granted) -> {
                                if (granted) {
                                    PickImgConfig instance
                                            = new PickImgConfig();
                                    instance.startPick(MainActivity.this,1);
                                } else {
                                    Toast.makeText(MainActivity.this, R.string.permissiontip, Toast.LENGTH_SHORT).show();
                                }
                            }
                    );

                    break;
                case 2:
                    // Looks up the Config row whose key is "makefaceUrl" and opens the value of
                    // the first match in the browser.
                    AVQuery<AVObject> avQuery = new AVQuery<>("Config");
                    avQuery.whereEqualTo("key","makefaceUrl");
                    avQuery.findInBackground(new FindCallback<AVObject>() {
                                                 @Override
                                                 public void done(List<AVObject> list, AVException e) {
                                                     if(e!=null){
                                                         e.printStackTrace();
                                                         Toast.makeText(MainActivity.this, "请求网络失败~", Toast.LENGTH_SHORT).show();
                                                         // Dismissing here has no visible effect, because
                                                         // this branch never shows the dialog.
                                                         progressDialog.dismiss();
                                                     }else{
                                                         String h5_Url = (String) list.get(0).get("value");
                                                         Log.e(h5_Url);
                                                         goBrowser(h5_Url);
                                                     }
                                                 }
                                             }
                    );


                    break;
            }
            // The sheet closes as soon as the choice is dispatched; the permission requests and
            // the query keep running in the background.
            alertView.dismiss();
        }

    }

    private void questcameraPermission(){
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the camera result and the selector result lead to analyzeImg2FacePlusPlus with a
        // file path; a cancelled result does nothing.
        switch (requestCode) {



            case getRealFileRequestCode:    //相机返回
                if (resultCode == Activity.RESULT_OK) {
                    // cameraFile is set in the camera branch and kept through a recreation by
                    // onSaveInstanceState.
                    analyzeImg2FacePlusPlus(cameraFile.getAbsolutePath());
                }
                break;
            case ImageSelector.IMAGE_REQUEST_CODE:{
                if(resultCode == Activity.RESULT_OK){
                    if(data != null){
                        // The selector returns its paths under "select_result"; only a list of
                        // exactly one path is processed, and an empty list is ignored.
                        List<String> pathList
                                = data.getStringArrayListExtra("select_result");
                        String path;
                        if(pathList.size()==1){
                            path = pathList.get(0);
                            analyzeImg2FacePlusPlus(path);
                        }
                    }
                }
            }
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key that reaches onKeyDown, so the back key does not close
        // this screen.
        return true;
    }

    /**
     * Decodes in two passes to keep memory low: the first pass reads only the image size, and the
     * second decodes with a sample size chosen for a 400x400 target in RGB_565, which uses two
     * bytes per pixel instead of four.
     */
    private void analyzeImg2FacePlusPlus(String anyPath) {
        progressDialog.show("加载中");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPurgeable = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // With inJustDecodeBounds set this returns no bitmap and only fills outWidth and outHeight
        // for the sample-size calculation.
        BitmapFactory.decodeFile(anyPath, options);
        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, 400, 400);
        options.inJustDecodeBounds = false;
        mOriginalBitmap = BitmapFactory.decodeFile(anyPath, options);
        // The rotation is read from the file's EXIF data, because the decoded bitmap does not
        // carry it; rotating makes a portrait photo upright before upload.
        int degree = ImageUtils.readPictureDegree(anyPath);
        Bitmap rotateBmp = ImageUtils.rotateBitmap(mOriginalBitmap, degree);
        uploadFile = new File(BitmapUtils.BitmapToFile(rotateBmp,
                new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg")));
        try {
            // The upload is named "LeanCloud.png" whatever its real JPEG content; on success its
            // object id goes on, and on failure a toast appears and the dialog closes.
            final AVFile avfile = AVFile.withAbsoluteLocalPath("LeanCloud.png", uploadFile.getAbsolutePath());
            avfile.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    if (e != null) {
                        e.printStackTrace();
                        Toast.makeText(MainActivity.this, "上传原图失败~", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    } else {
                        Log.d(avfile.getUrl());
                        getFeelingFaceTemplet(avfile.getObjectId());
                    }
                }
            });

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Calls the cloud function with the uploaded file's id and the first page of 20 groups; the
     * reply is converted to a JSON string by Gson so it can travel as an intent extra.
     */
    private void getFeelingFaceTemplet(String objId) {
HashMap<String, Object> parameters = new HashMap<>();
    parameters.put("fileId", objId);
    parameters.put("pageNo", 0);
    parameters.put("pageSize", 20);
    AvosUtils.callCloudInBackground("getFeelingFaceGroupList", parameters, new FunctionCallback<Object>() {
        @Override
        public void done(Object response, AVException e) {
            if (e != null) {
                e.printStackTrace();
                // Any cloud error, network failures included, is reported to the user as no face
                // being recognised.
                Toast.makeText(MainActivity.this, "未识别出人脸~", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            } else {
                String json = new Gson().toJson(response);
                android.util.Log.d(MainActivity.class.getSimpleName() , json);
                Log.d("ObjId: " + objId + " json " + json);
                showPhotoEditDialog(objId, json);
            }
        }
    });
}

    /**
     * Closes the progress dialog that was opened in analyzeImg2FacePlusPlus, then passes the id,
     * the JSON reply and the uploaded file path on.
     */
    private void showPhotoEditDialog(String objId, String faceResult) {
        progressDialog.dismiss();

        Intent intent = new Intent(MainActivity.this, GenerateFaceActivity.class);
        intent.putExtra("objId", objId);
        intent.putExtra("faceResult", faceResult);
        intent.putExtra("uploadFileAbsolutePath", uploadFile.getAbsolutePath());
        startActivity(intent);
    }


    private static Handler sHandler;
    /**
     * Builds system-UI flags: on KitKat and later it hides the navigation and status bars in
     * immersive mode, and on older versions it hides only the navigation bar.
     */
    Runnable mHideRunnable = new Runnable() {
        @Override
        public void run()
        {
            int flags;
            int curApiVersion = Build.VERSION.SDK_INT;
            if (curApiVersion >= Build.VERSION_CODES.KITKAT)
            {
                // This work only for android 4.4+
                flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION       |
                        View.SYSTEM_UI_FLAG_FULLSCREEN            |
                        View.SYSTEM_UI_FLAG_IMMERSIVE;
            }
            else
            {
                flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }

            getWindow().getDecorView().setSystemUiVisibility(flags);

        }};

    /**
     * Stores cameraFile under the key that onCreate reads back; File is Serializable, so it fits
     * in the Bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("cameraFile", cameraFile);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
