/*
 * Shows the activity_my_course layout and does nothing more; callers open it through start, which
 * builds an explicit Intent for this class and launches it from the given context.
 */
package com.talrivel.shenzhouedu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talrivel.shenzhouedu.R;
import com.zhy.autolayout.AutoLayoutActivity;

public class MyCourseActivity extends AutoLayoutActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, MyCourseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_course);
    }
}
