/*
 * Application subclass that, when the process starts, initialises the LeanCloud SDK and saves this
 * device's installation in the background, opens the greenDAO database, and starts Bugtags. The
 * DaoSession built here lives as long as the process and is handed out by getDaoSession. It is
 * assigned in onCreate, so it is null before that runs.
 */
package com.teldarex.makeface;

import android.database.sqlite.SQLiteDatabase;

import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVOSCloud;
import com.bugtags.library.Bugtags;
import com.teldarex.makeface.bean.DaoMaster;
import com.teldarex.makeface.bean.DaoSession;
import com.vipheyue.fastlib.DevApp;

public class MyApp extends DevApp {
    private static final String LC_RELEASE_ID = "YOUR_LEANCLOUD_APP_ID";
    private static final String LC_RELEASE_KEY = "YOUR_LEANCLOUD_APP_KEY";
    private static final String NIM_RELEASE_KEY = "YOUR_NIM_APP_KEY";

    private DaoSession daoSession;


    @Override
    public void onCreate() {
        super.onCreate();
        initLeanCloud(true);
        initGreenDao();
        // 初始化bugtags
        Bugtags.start("YOUR_BUGTAGS_APP_KEY", this, Bugtags.BTGInvocationEventBubble);
        // 将呼出事件设置为无
        Bugtags.setInvocationEvent(Bugtags.BTGInvocationEventNone);
    }

    private void initGreenDao() {

        // DevOpenHelper opens or creates the file "test_db"; greenDAO's dev helper drops and
        // recreates all tables when the schema version rises, so stored rows do not survive an
        // upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "test_db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * LeanCloud must be initialised before the installation is saved, since the save uses the app
     * id and key set here.
     */
    private void initLeanCloud(boolean isDebug) {
        AVOSCloud.initialize(this, LC_RELEASE_ID, LC_RELEASE_KEY);
        AVOSCloud.setDebugLogEnabled(true);
        AVInstallation.getCurrentInstallation().saveInBackground();
    }
}
