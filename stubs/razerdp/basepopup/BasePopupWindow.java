/*
 * Stand-in for the BasePopup library (razerdp.basepopup), which the registry does not serve.
 * Written for this project from its callers: a popup whose content view is made by the subclass,
 * shown over the activity's window and dismissed through an optional listener.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private final Context context;
    private final PopupWindow popupWindow;
    private View popupView;
    private OnDismissListener onDismissListener;

    public BasePopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public BasePopupWindow(Context context, int width, int height) {
        this.context = context;
        popupWindow = new PopupWindow(width, height);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        popupWindow.setOnDismissListener(() -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
    }

    /** The popup's content; usually {@code createPopupById(R.layout.x)}. */
    public abstract View onCreatePopupView();

    protected Animation initShowAnimation() {
        return null;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public View getPopupWindowView() {
        if (popupView == null) {
            popupView = onCreatePopupView();
            popupWindow.setContentView(popupView);
        }
        return popupView;
    }

    public View findViewById(int id) {
        return getPopupWindowView().findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    public void showPopupWindow() {
        View anchor = context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : null;
        showPopupWindow(anchor);
    }

    public void showPopupWindow(View anchor) {
        View content = getPopupWindowView();
        Animation animation = initShowAnimation();
        if (animation != null) {
            content.startAnimation(animation);
        }
        if (anchor == null) {
            return;
        }
        if (context instanceof Activity && anchor == ((Activity) context).getWindow().getDecorView()) {
            popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        } else {
            popupWindow.showAsDropDown(anchor);
        }
    }

    public void dismiss() {
        if (onDismissListener != null && !onDismissListener.onBeforeDismiss()) {
            return;
        }
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
        public boolean onBeforeDismiss() {
            return true;
        }
    }
}
