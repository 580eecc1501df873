// Stand-in for NiceDialog (com.othershe.nicedialog), written for this project from its callers.
package com.othershe.nicedialog;

import android.support.annotation.LayoutRes;

/** Dialog built in code: NiceDialog.init().setLayoutId(..).setConvertListener(..).show(fragmentManager). */
public class NiceDialog extends BaseNiceDialog {

    /**
     * The listener is not saved in onSaveInstanceState here, so after the fragment is recreated it
     * is null and convertView leaves the inflated views unfilled; NiceDialog keeps it across
     * recreation because its ViewConvertListener is Parcelable.
     */
    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    public NiceDialog setLayoutId(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }
}
