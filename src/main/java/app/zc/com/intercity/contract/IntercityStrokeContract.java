/*
 * Declares a presenter and view pair with no members of their own; the presenter is typed through
 * IBasePresenter to this view.
 */
package app.zc.com.intercity.contract;

import app.zc.com.base.mvp.IBasePresenter;
import app.zc.com.base.mvp.IBaseView;

/**
 * des:从哪来到哪
 */

public interface IntercityStrokeContract {
    interface IntercityStrokePresenter extends IBasePresenter<IntercityStrokeView> {
    }

    interface IntercityStrokeView extends IBaseView {
    }
}
