/*
 * Web page codes 900 to 903: SHOP, HELP, WEB, INVITE.
 */
package app.zc.com.commons.contracts;

public interface WebModelContract {

    //商城
    int SHOP=900;

    int HELP=901;

    int WEB=902;

    int INVITE=903;

}
