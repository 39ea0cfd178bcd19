// Stand-in for UpdateAppUtils' UpdateConfig (not served), with the members as the callers write
// them.
package k;

public class b_2 {
    public boolean checkWifi;
    public String apkSavePath;
    public String apkSaveName;
    public boolean force;

    /** checkWifi */
    public void q(boolean checkWifi) {
        this.checkWifi = checkWifi;
    }

    /** apkSavePath */
    public void p(String path) {
        this.apkSavePath = path;
    }

    /** apkSaveName */
    public void o(String name) {
        this.apkSaveName = name;
    }

    /** force */
    public void r(boolean force) {
        this.force = force;
    }

    /** getApkSavePath */
    public String d() {
        return apkSavePath;
    }

    /** getApkSaveName */
    public String c() {
        return apkSaveName;
    }
}
