/*
 * Route actions: ADD 300, EDIT 200, DELETE 400.
 */
package app.zc.com.commons.contracts;

public interface RouteContract {

    int ADD=300;

    int EDIT=200;

    int DELETE=400;

}
