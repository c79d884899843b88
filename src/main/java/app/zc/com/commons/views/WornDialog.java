package app.zc.com.commons.views;

/**
 * The lock CommonDialog.getInstance creates the shared dialog under; nothing else uses this class.
 */
public class WornDialog {

    private WornDialog() {
    }
}
