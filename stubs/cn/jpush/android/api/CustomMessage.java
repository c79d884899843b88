/* Stand-in for the JPush SDK (not served on Maven here): a custom (in-app, not shown) message. */
package cn.jpush.android.api;

import java.io.Serializable;

/**
 * Public fields of one custom message; extra is a JSON object as a string.
 */
public class CustomMessage implements Serializable {
    public String messageId;
    public String appId;
    public String title;
    public String message;
    public String contentType;
    public String extra;
    public byte platform;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', contentType='" + contentType + "', extra='" + extra + "'}";
    }
}
