/*
 * Stand-in for the app's back end (the real server can't be had here): the refusal a handler
 * throws. BackEnd turns it into the envelope {"status": status, "msg": message, "data": ""}, which
 * the app's BaseResponseBodyConverter turns into a BaseException with that status and message.
 */
package app.zc.com.server;

/** A request the back end turns down, with the envelope status and message to answer with. */
final class Refusal extends RuntimeException {

    /** Not one of the app's success codes; the screens show msg (PassLoginActivity maps 400 to "wrong account or password"). */
    static final int BAD_REQUEST = 400;

    /** BaseMvpAppCompatActivity / BaseMvpFragment send the user to the login screen on 300 (and 350). */
    static final int SESSION_INVALID = 300;

    /** The app's BaseObserver reads 500 as an answer that carries no data (onEmptyData), not as an error. */
    static final int EMPTY = 500;

    final int status;

    Refusal(int status, String message) {
        super(message, null, false, false);
        this.status = status;
    }

    static Refusal badRequest(String message) {
        return new Refusal(BAD_REQUEST, message);
    }

    static Refusal sessionInvalid() {
        return new Refusal(SESSION_INVALID, "登录信息已失效，请重新登录");
    }
}
