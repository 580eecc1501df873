/*
 * Shows toasts through one shared Toast built from the application context. Each call rewrites its
 * text and duration and shows it again, so a new message replaces the visible one instead of
 * queuing behind it.
 */
package com.talrivel.shenzhouedu.util;

import android.content.Context;
import android.widget.Toast;

import com.talrivel.shenzhouedu.app.DemoApplication;

public class ToastUtil {

    private static Toast toast;
    private static Toast toast2;

    /**
     * The first call creates the Toast and later calls only update it, so it keeps the context and
     * settings it was created with.
     */
    private static Toast initToast(CharSequence text, int duration){
        if (toast == null){
            toast = Toast.makeText(DemoApplication.getAppContext(),text,duration);
        }else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        return toast;
    }

    public static void showShort(CharSequence text) {
        initToast(text,Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        initToast(DemoApplication.getAppContext().getResources().getText(resId),Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence text) {
        initToast(text,Toast.LENGTH_LONG).show();
    }

    public static void showLong(int resId) {
        initToast(DemoApplication.getAppContext().getResources().getText(resId),Toast.LENGTH_LONG).show();
    }

    public static void show(CharSequence text, int duration) {
        initToast(text,duration).show();
    }

    /**
     * The passed context is used only to look up the string.
     */
    public static void show(Context context, int resId, int duration) {
        initToast(context.getResources().getText(resId),duration).show();
    }
}
