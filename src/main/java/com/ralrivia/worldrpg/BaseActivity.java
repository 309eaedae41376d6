package com.ralrivia.worldrpg;

import android.support.v4.app.FragmentActivity;

/**
 * Common superclass of the app's activities. A support FragmentActivity, so the fragments can use
 * getSupportFragmentManager().
 */
public class BaseActivity extends FragmentActivity {
}
