/*
 * Plain platform Activity, not a BaseActivity, that only sets activity_binding_card as its content
 * view in onCreate.
 */
package com.talrivel.shenzhouedu.activity;

import android.app.Activity;
import android.os.Bundle;

import com.talrivel.shenzhouedu.R;

public class BindingCardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_card);
    }
}
