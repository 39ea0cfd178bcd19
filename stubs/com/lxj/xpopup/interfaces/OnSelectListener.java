// Stand-in for XPopup's OnSelectListener (not served): told which item of a list popup was picked.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    /** onSelect: the item at position, with its text */
    void a(int position, String text);
}
