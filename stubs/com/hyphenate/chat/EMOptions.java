/* Stand-in for the Hyphenate (Easemob) IM SDK (the served one is native-only): client options. */
package com.hyphenate.chat;

/**
 * Options passed to EMClient.init. The stand-in keeps them but only autoLogin changes behaviour
 * (whether the last user is restored by init).
 */
public class EMOptions {
    private boolean autoLogin = true;
    private boolean acceptInvitationAlways;

    public boolean getAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setAcceptInvitationAlways(boolean value) {
        this.acceptInvitationAlways = value;
    }
}
