/*
 * Presenter for the bank-card confirmation screen; it adds no behaviour of its own to
 * BasePresenterImpl.
 */
package app.zc.com.personal.presenter;

import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.personal.contract.PersonalBankCardConfirmContract;

public class PersonalBankCardConfirmPresenterImpl extends BasePresenterImpl<PersonalBankCardConfirmContract.PersonalBankCardConfirmView>
        implements PersonalBankCardConfirmContract.PersonalBankCardConfirmPresenter{
}
