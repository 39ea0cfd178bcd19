// Stand-in for XPopup's OnSelectListener (not served): told which item of a list popup was picked.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    /** the item at position, with its text */
    void onSelect(int position, String text);
}
