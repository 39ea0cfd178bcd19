// Stand-in for XPopup's popup callback (not served; obfuscated name as the caller writes it): f() is
// told when the popup has been dismissed.
package d.p.b.c;

import com.lxj.xpopup.core.BasePopupView;

public class h_2 {
    /** onDismiss: the popup has left the window */
    public void f(BasePopupView popupView) {
    }
}
