/* Stand-in for the Hyphenate (Easemob) IM SDK (the served one is native-only): base of message bodies. */
package com.hyphenate.chat;

/**
 * The content part of an EMMessage; the concrete class matches EMMessage.getType().
 */
public abstract class EMMessageBody {
}
