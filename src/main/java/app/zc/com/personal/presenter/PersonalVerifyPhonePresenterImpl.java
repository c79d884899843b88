/*
 * Binds the phone verification view to the shared presenter base without adding any requests of
 * its own.
 */
package app.zc.com.personal.presenter;

import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.personal.contract.PersonalVerifyPhoneContract;

public class PersonalVerifyPhonePresenterImpl extends BasePresenterImpl<PersonalVerifyPhoneContract.PersonalVerifyPhoneView> implements PersonalVerifyPhoneContract.PersonalVerifyPhonePresenter {

}
