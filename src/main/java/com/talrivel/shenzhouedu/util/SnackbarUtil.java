/*
 * Creates a Snackbar attached to a view, short or long, and colours its background by type through
 * switchType. The Snackbar is returned without being shown, so the caller still has to call show()
 * on it.
 */
package com.talrivel.shenzhouedu.util;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Snackbar 工具:按类型(1 信息, 2 确认, 3 警告, 4 错误)设置背景色
 */
public class SnackbarUtil {

    public static final int Info = 1;
    public static final int Confirm = 2;
    public static final int Warning = 3;
    public static final int Alert = 4;

    /**
     * The colours are ARGB ints, and the leading ff makes each one fully opaque.
     */
    private static final int blue = 0xff2195f3;
    private static final int green = 0xff4caf50;
    private static final int orange = 0xffffc107;
    private static final int red = 0xfff44336;

    /**
     * 短显示的 Snackbar
     *
     * @param view    依附的控件
     * @param message 内容
     * @param type    类型
     */
    public static Snackbar ShortSnackbar(View view, String message, int type) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        switchType(snackbar, type);
        return snackbar;
    }

    /**
     * 长显示的 Snackbar
     */
    public static Snackbar LongSnackbar(View view, String message, int type) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        switchType(snackbar, type);
        return snackbar;
    }

    private static void switchType(Snackbar snackbar, int type) {
        // The colour is set on the Snackbar's root view, so the whole bar changes colour, not only
        // the text.
        View snackbarView = snackbar.getView();
        switch (type) {
            case Info:
                snackbarView.setBackgroundColor(blue);
                break;
            case Confirm:
                snackbarView.setBackgroundColor(green);
                break;
            case Warning:
                snackbarView.setBackgroundColor(orange);
                break;
            case Alert:
                snackbarView.setBackgroundColor(red);
                break;
            // Any type other than the four constants, for example 0, gets a dark grey background
            // instead of an error.
            default:
                snackbarView.setBackgroundColor(Color.DKGRAY);
                break;
        }
    }
}
