// Stand-in for UpdateAppUtils' UpdateConfig (not served).
package model;

/**
 * Only four options; the library's UpdateConfig holds many more.
 */
public class UpdateConfig {
    public boolean checkWifi;
    public String apkSavePath;
    public String apkSaveName;
    public boolean force;

    public void setCheckWifi(boolean checkWifi) {
        this.checkWifi = checkWifi;
    }

    public void setApkSavePath(String path) {
        this.apkSavePath = path;
    }

    public void setApkSaveName(String name) {
        this.apkSaveName = name;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public String getApkSavePath() {
        return apkSavePath;
    }

    public String getApkSaveName() {
        return apkSaveName;
    }
}
