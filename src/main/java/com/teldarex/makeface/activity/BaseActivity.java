package com.teldarex.makeface.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Common base of the app's screens: an AppCompat activity, so the support AlertDialog finds its
 * theme.
 */
public class BaseActivity extends AppCompatActivity {
}
