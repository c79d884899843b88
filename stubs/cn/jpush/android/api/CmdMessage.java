/* Stand-in for the JPush SDK (not served on Maven here): result of an internal push command. */
package cn.jpush.android.api;

import android.os.Bundle;

/**
 * cmd is the command code, errorCode 0 means success, msg is a readable description.
 */
public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;
    public Bundle extra;

    public CmdMessage() {
    }

    public CmdMessage(int cmd, int errorCode, String msg) {
        this.cmd = cmd;
        this.errorCode = errorCode;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
