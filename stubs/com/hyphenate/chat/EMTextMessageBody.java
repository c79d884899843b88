/* Stand-in for the Hyphenate (Easemob) IM SDK (the served one is native-only): a text body. */
package com.hyphenate.chat;

/**
 * Body of an EMMessage.Type.TXT message.
 */
public class EMTextMessageBody extends EMMessageBody {
    private String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
