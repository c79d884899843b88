/*
 * Submits a new bank card for the current user. It puts the form values into an encrypted map and
 * shows the server's AddCardModel through displayAddBankCard.
 */
package app.zc.com.personal.presenter;

import app.zc.com.base.BaseObserver;
import app.zc.com.base.model.AddCardModel;
import app.zc.com.base.mvp.BasePresenterImpl;
import app.zc.com.personal.contract.PersonalBankCardInfoContract;

import java.util.HashMap;
import java.util.Map;

public class PersonalBankCardInfoPresenterImpl extends BasePresenterImpl<PersonalBankCardInfoContract.PersonalBankCardInfoView>
        implements PersonalBankCardInfoContract.PersonalBankCardInfoPresenter {
    /**
     * The parameter names differ from the wire keys. userName goes as realName, cardId as bankNum,
     * cardName as bankAddr, and bankAddress as address.
     */
    @Override
    public void requestAddBankCard(String uid, String token, String userName, String cardName, String cardId, String bankAddress) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        params.put("realName", userName);
        params.put("bankNum", cardId);
        params.put("bankAddr", cardName);
        params.put("address", bankAddress);

        addDisposable(retrofitClient.getApiService().addBankCard(encrypt(params)), new BaseObserver<AddCardModel>(getView()) {
            @Override
            public void onSuccess(AddCardModel addCardModel) {
                getView().displayAddBankCard(addCardModel);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
