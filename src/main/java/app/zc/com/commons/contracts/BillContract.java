package app.zc.com.commons.contracts;

/**
 * Bill entry kinds start at 1, so no kind here uses 0.
 */
public interface BillContract {
    //收益
    int INCOME=1;

    //提现
    int WITHDRAW=2;

    //罚款
    int FINE =3;
}
