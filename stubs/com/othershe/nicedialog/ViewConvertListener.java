// Stand-in for NiceDialog (com.othershe.nicedialog), written for this project from its callers.
package com.othershe.nicedialog;

/** Fills the dialog's views once its layout is inflated. */
public abstract class ViewConvertListener {
    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
