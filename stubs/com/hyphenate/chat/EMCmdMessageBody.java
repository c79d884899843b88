/* Stand-in for the Hyphenate (Easemob) IM SDK (the served one is native-only): a command (not shown) body. */
package com.hyphenate.chat;

/**
 * Body of an EMMessage.Type.CMD message; action names the command.
 */
public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    @Override
    public String toString() {
        return "cmd:\"" + action + "\"";
    }
}
