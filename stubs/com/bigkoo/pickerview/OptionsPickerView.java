// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), written for this project from its callers.
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with one wheel of options, shown over the activity's content. The caller's custom
 * layout supplies the wheel as a WheelView with id "options1" (options2 / options3 are hidden: one
 * level only); without it a wheel is added (into the "optionspicker" group when there is one).
 * returnData() reports the wheel's current position to the OnOptionsSelectListener.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Context context;
    private final OnOptionsSelectListener optionsSelectListener;
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private final WheelView wheel;
    private List<T> options = new ArrayList<>();
    private boolean showing;

    OptionsPickerView(Builder builder) {
        context = builder.context;
        optionsSelectListener = builder.optionsSelectListener;

        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(Color.parseColor("#60000000"));
        rootView.setClickable(true);
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A tap outside the sheet closes it.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return true;
            }
        });

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        View custom = null;
        if (builder.layoutRes != 0) {
            custom = LayoutInflater.from(context).inflate(builder.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
        }
        WheelView found = null;
        if (custom != null) {
            View v = custom.findViewById(idNamed("options1"));
            if (v instanceof WheelView) {
                found = (WheelView) v;
            }
            // One level of options: the second and third wheels are not used.
            hide(custom.findViewById(idNamed("options2")));
            hide(custom.findViewById(idNamed("options3")));
        }
        if (found == null) {
            found = new WheelView(context);
            View holder = custom != null ? custom.findViewById(idNamed("optionspicker")) : null;
            ViewGroup parent = holder instanceof ViewGroup ? (ViewGroup) holder : contentContainer;
            parent.addView(found, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        wheel = found;
        if (custom != null && builder.customListener != null) {
            builder.customListener.customLayout(custom);
        }
        setPicker(null);
    }

    /** Options shown on the wheel (IPickerViewData text, else toString()); the wheel goes back to the first. */
    public void setPicker(List<T> optionsItems) {
        options = optionsItems == null ? new ArrayList<T>() : optionsItems;
        List<String> texts = new ArrayList<>();
        for (T item : options) {
            texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        wheel.setItems(texts);
    }

    private int idNamed(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /** Reports the selected option to the listener (options2 and options3 are 0: one wheel only). */
    public void returnData() {
        if (optionsSelectListener != null && !options.isEmpty()) {
            optionsSelectListener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, null);
        }
    }

    public void show() {
        if (showing) {
            return;
        }
        ViewGroup decor = decorView();
        if (decor == null) {
            return;
        }
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        decor.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        showing = false;
    }

    private ViewGroup decorView() {
        Context c = context;
        if (c instanceof Activity) {
            return (ViewGroup) ((Activity) c).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        return null;
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private int layoutRes;
        private CustomListener customListener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        /** Own layout for the sheet; customListener gets the inflated view to wire its buttons. */
        public Builder setLayoutRes(int res, CustomListener listener) {
            this.layoutRes = res;
            this.customListener = listener;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
