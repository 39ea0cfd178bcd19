// Stand-in for UpdateAppUtils' UiConfig (not served).
package model;

public class UiConfig {
    public String uiType;
    public int customLayoutId;

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public void setCustomLayoutId(int layoutId) {
        this.customLayoutId = layoutId;
    }
}
