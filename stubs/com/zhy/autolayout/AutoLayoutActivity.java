// Stand-in for hongyang's AutoLayout (com.zhy.autolayout), written for this project from its callers.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

/** Base activity of screens written for AutoLayout; here a plain AppCompatActivity (no layout scaling). */
public class AutoLayoutActivity extends AppCompatActivity {
}
