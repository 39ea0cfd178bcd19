// Stand-in for the JPush SDK's result of a tag or alias operation.
package cn.jpush.android.api;

public class JPushMessage {
    public int sequence;
    public int errorCode;

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
