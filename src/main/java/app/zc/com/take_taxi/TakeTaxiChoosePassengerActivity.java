/*
 * Lets the user choose who rides, by typing a mobile number and name, picking from the phone's
 * contacts, or choosing a previously saved entry. The shared contractEvent collects the mobile
 * (from the text watcher or the picker) and the name. Whichever path ends the screen posts that
 * object on the default EventBus as a CommonEvent with code 2025, then finishes. Confirming first
 * saves the entry into contractDao through the presenter, and only the presenter's
 * displayAddContractResult callback posts and closes. On start the presenter loads every saved
 * entry into displayAllContract, which lists them.
 */
package app.zc.com.take_taxi;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.zc.com.base.adapter.BaseRecyclerViewAdapter;
import app.zc.com.base.db.Contract;
import app.zc.com.base.holder.BaseRecycleViewHolder;
import app.zc.com.base.inter.OnItemChildClickListener;
import app.zc.com.base.inter.OnPermissionRequestListener;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.PermissionUtil;
import app.zc.com.commons.event.CommonEvent;
import app.zc.com.commons.event.ContractEvent;
import app.zc.com.commons.utils.RegexUtils;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.take_taxi.contract.TakeTaxiChoosePassengerContract;
import app.zc.com.take_taxi.presenter.TakeTaxiChoosePassengerPresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Route;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;

/**
 * 用车选择用车人
 */
@Route(path = "/takeTaxi/TakeTaxiChoosePassengerActivity")
public class TakeTaxiChoosePassengerActivity extends BaseMvpAppCompatActivity<TakeTaxiChoosePassengerContract.TakeTaxiChoosePassengerPresenter
        , TakeTaxiChoosePassengerContract.TakeTaxiChoosePassengerView> implements TakeTaxiChoosePassengerContract.TakeTaxiChoosePassengerView, View.OnClickListener {

    private final String TAG = TakeTaxiChoosePassengerActivity.class.getSimpleName();
    private EditText takeTaxiChoosePassengerMobile;
    private ImageView takeTaxiChoosePassengerContactsImageView;
    private EditText takeTaxiChoosePassengerName;
    private RecyclerView takeTaxiChoosePassengerHistoryRecyclerView;
    private Button takeTaxiChoosePassengerConfirmButton;
    /**
     * One object is reused on every path. Its mobile is written only by a typed number that passes
     * checkMobile or by a picked contact. Its name is written by the picker, the confirm tap or a
     * history tap.
     */
    private ContractEvent contractEvent = new ContractEvent();
    private BaseRecyclerViewAdapter baseRecyclerViewAdapter;
    /**
     * The list last passed to displayAllContract; a newly built adapter is constructed over this
     * same reference.
     */
    private List<Contract> contracts;

    @Override
    public void initBarView() {
        setStatusBarColor(R.color.res_md_white);
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_take_taxi_choose_passenger;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        takeTaxiChoosePassengerMobile = findViewById(R.id.takeTaxiChoosePassengerMobile);
        takeTaxiChoosePassengerContactsImageView = findViewById(R.id.takeTaxiChoosePassengerContactsImageView);
        takeTaxiChoosePassengerName = findViewById(R.id.takeTaxiChoosePassengerName);
        takeTaxiChoosePassengerHistoryRecyclerView = findViewById(R.id.takeTaxiChoosePassengerHistoryRecyclerView);
        takeTaxiChoosePassengerConfirmButton = findViewById(R.id.takeTaxiChoosePassengerConfirmButton);

        takeTaxiChoosePassengerConfirmButton.setOnClickListener(this);
        takeTaxiChoosePassengerContactsImageView.setOnClickListener(this);
        // The watcher decides whether confirm is enabled and copies valid numbers into
        // contractEvent.
        takeTaxiChoosePassengerMobile.addTextChangedListener(mobileWatcher);
        // Saved entries load right away; the presenter answers through displayAllContract.
        presenter.loadAllContract(contractDao);
    }

    @Override
    public TakeTaxiChoosePassengerContract.TakeTaxiChoosePassengerPresenter initPresenter() {
        presenter = new TakeTaxiChoosePassengerPresenterImpl();
        return presenter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.resToolBarLeftButton) {
            finish();
        } else if (id == R.id.takeTaxiChoosePassengerContactsImageView) {
            goToContract();
        } else if (id == R.id.takeTaxiChoosePassengerConfirmButton) {
            // The name is read from the field at confirm time, but the mobile comes from
            // contractEvent. That is the last number that passed checkMobile or came from the
            // picker, not necessarily the current field text.
            contractEvent.setName(takeTaxiChoosePassengerName.getText().toString().trim());
            Contract contract = new Contract();
            contract.setName(contractEvent.getName());
            contract.setMobile(contractEvent.getMobile());
            // Posting the event and finishing wait for displayAddContractResult, which does not
            // inspect the returned long.
            presenter.addContract(contractDao, contract);
        }
    }

    /**
     * Request code that links startActivityForResult in goToContract to the check in
     * onActivityResult; both must use this same field.
     */
    private final int PICK_CONTRACT = 900;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no returned intent, or an intent with no URI, is ignored.
        if (requestCode == PICK_CONTRACT && data != null) {
            Uri contactData = data.getData();
            if (contactData != null) {
                Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
                if (cursor != null) {
                    // Each row overwrites the fields, so the last row that has a value wins. Rows
                    // without a phone number only update the name.
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        //判断是否有电话
                        if (cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER)) == 1) {
                            String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            contractEvent.setMobile(RegexUtils.getNumberInStr(number));
                            // setText fires mobileWatcher, which may disable confirm if
                            // checkMobile rejects the number. The next line then enables it again,
                            // so confirm ends enabled whenever the contact has a number.
                            takeTaxiChoosePassengerMobile.setText(RegexUtils.getNumberInStr(number));
                            takeTaxiChoosePassengerConfirmButton.setEnabled(true);
                        }

                        // An empty display name leaves the name field and contractEvent's name
                        // unchanged.
                        if (!StringUtil.isEmpty(name)) {
                            contractEvent.setName(name);
                            takeTaxiChoosePassengerName.setText(name);
                        }
                    }
                }
                // Runs after the loop whether or not rows were read; the null check covers a query
                // that returned no cursor.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    private void goToContract() {
        // The picker opens only after the contacts permission request succeeds. 107 is the request
        // code handed to PermissionUtil, and a denial does nothing, so the screen stays as it was.
        PermissionUtil.getInstance()
                .init(this)
                .checkPermissions(new OnPermissionRequestListener() {
                    @Override
                    public void OnPermissionRequestSuccess(int[] grantResults) {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        // With the phone content type, the picker returns a phone-data URI, which
                        // onActivityResult queries for the name and number columns.
                        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                        startActivityForResult(intent, PICK_CONTRACT);
                    }

                    @Override
                    public void OnPermissionRequestFailed(int[] grantResults, Map<Integer, List<String>> deniedPermissionMap) {

                    }
                }, 107)
                .requestReadContracts();
    }

    @Override
    public void displayAllContract(List<Contract> list) {
        contracts = list;
        // A null list is ignored. When baseRecyclerViewAdapter is null, a new vertical layout
        // manager and a new adapter over this list are built and attached.
        if (contracts != null) {
            if (baseRecyclerViewAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                takeTaxiChoosePassengerHistoryRecyclerView.setLayoutManager(layoutManager);

                BaseRecyclerViewAdapter<Contract> adapter = new BaseRecyclerViewAdapter<Contract>(contracts, R.layout.common_contract_view) {
                    @Override
                    protected void cover(BaseRecycleViewHolder holder, Contract item, int position) {
                        holder.setText(R.id.commonContractName, item.getName());
                        holder.setText(R.id.commonContractMobile, item.getMobile());
                        // Only the name view reacts. Tapping it posts this row's name and mobile
                        // with code 2025 and closes the screen without calling addContract.
                        holder.setOnItemChildClickListener(R.id.commonContractName, new OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(View childView, int position) {
                                contractEvent.setName(item.getName());
                                contractEvent.setMobile(item.getMobile());
                                EventBus.getDefault().post(new CommonEvent<>(2025, contractEvent));
                                finish();
                            }
                        });
                    }
                };
                adapter.notifyDataSetChanged();
                takeTaxiChoosePassengerHistoryRecyclerView.setAdapter(adapter);
            } else {
                baseRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void displayAddContractResult(long result) {
        // Posts the shared contractEvent, which holds the confirmed name and the stored mobile.
        EventBus.getDefault().post(new CommonEvent<>(2025, contractEvent));
        finish();
    }

    private TextWatcher mobileWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Blank text changes nothing, so confirm keeps its previous state. Non-blank text
            // enables confirm only when checkMobile accepts it. A rejected number disables confirm
            // but leaves the mobile already stored in contractEvent in place.
            if (!StringUtil.isEmpty(s.toString().trim())) {
                if (RegexUtils.checkMobile(s.toString().trim())) {
                    takeTaxiChoosePassengerConfirmButton.setEnabled(true);
                    contractEvent.setMobile(s.toString().trim());
                } else {
                    takeTaxiChoosePassengerConfirmButton.setEnabled(false);
                }
            }
        }
    };
}
