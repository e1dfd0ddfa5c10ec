// Stand-in for fastlib, the maker's own helper library (com.vipheyue.fastlib), written here: the
// base Application of the app.
package com.vipheyue.fastlib;

import android.app.Application;

public class DevApp extends Application {
}
