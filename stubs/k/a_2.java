// Stand-in for UpdateAppUtils' UiConfig (not served), with the members as the callers write them.
package k;

public class a_2 {
    public String uiType;
    public int customLayoutId;

    /** uiType */
    public void v(String uiType) {
        this.uiType = uiType;
    }

    /** customLayoutId */
    public void u(int layoutId) {
        this.customLayoutId = layoutId;
    }
}
