// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), written for this project from its callers.
package com.bigkoo.pickerview.model;

/** An option that gives its own text for the picker wheel (other options show toString()). */
public interface IPickerViewData {
    String getPickerViewText();
}
