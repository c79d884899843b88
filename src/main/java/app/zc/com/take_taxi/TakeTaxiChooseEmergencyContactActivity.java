/*
 * Shows the user's two emergency-contact slots and sends taps on them to
 * TakeTaxiEditEmergencyContactActivity. The contact list is requested from the presenter with uid
 * and token in initView and again in every onResume. The presenter answers through
 * displayEmergencyContacts, which fills firstEmergency and secondEmergency from the first two list
 * entries. It then switches each slot between its add layout and a filled, non-clickable button
 * with an edit icon. onClick reads those two fields, so an edit icon opens the editor only once
 * its slot has been filled, and a boolean pref records whether any contact exists.
 */
package app.zc.com.take_taxi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.zc.com.base.model.EmergencyContactModel;
import app.zc.com.base.mvp.BaseMvpAppCompatActivity;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.take_taxi.contract.TakeTaxiChooseEmergencyContactContract;
import app.zc.com.take_taxi.presenter.TakeTaxiChooseEmergencyContactPresenterImpl;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;

@Route(path = "/takeTaxi/takeTaxiChooseEmergencyContactActivity")
public class TakeTaxiChooseEmergencyContactActivity
        extends BaseMvpAppCompatActivity<TakeTaxiChooseEmergencyContactContract.TakeTaxiChooseEmergencyContactPresenter, TakeTaxiChooseEmergencyContactContract.TakeTaxiChooseEmergencyContactView>
        implements TakeTaxiChooseEmergencyContactContract.TakeTaxiChooseEmergencyContactView, View.OnClickListener {

    /**
     * Sent as the emergencyKind extra. onClick sets it to 2010 for the slot buttons and to 2012
     * for the edit icons before each launch, so this initial value is only a default.
     */
    private int emergencyKind = 2010;
    /**
     * Contact shown in slot 0. It stays null until a response has at least one entry, and onResume
     * resets it to null before the list is requested again.
     */
    private EmergencyContactModel firstEmergency;
    /**
     * Contact shown in slot 1. It is set only when the response has two or more entries.
     */
    private EmergencyContactModel secondEmergency;
    private Button takeTaxiChooseEmergencyContactFirstButton;
    private LinearLayout takeTaxiChooseEmergencyContactAddFirstLayout;
    private ImageView takeTaxiChooseEmergencyContactFirstEdit;
    private Button takeTaxiChooseEmergencyContactSecondButton;
    private LinearLayout takeTaxiChooseEmergencyContactAddSecondLayout;
    private ImageView takeTaxiChooseEmergencyContactSecondEdit;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_take_taxi_choose_emergency_contact;
    }

    @Override
    public void initBarView() {
        // The back button comes from the base toolbar; its click reaches onClick, which finishes
        // the activity.
        mResToolBarLeftButton.setVisibility(View.VISIBLE);
        mResToolBarLeftButton.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        takeTaxiChooseEmergencyContactFirstButton = findViewById(R.id.takeTaxiChooseEmergencyContactFirstButton);
        takeTaxiChooseEmergencyContactAddFirstLayout = findViewById(R.id.takeTaxiChooseEmergencyContactAddFirstLayout);
        takeTaxiChooseEmergencyContactFirstEdit = findViewById(R.id.takeTaxiChooseEmergencyContactFirstEdit);
        takeTaxiChooseEmergencyContactSecondButton = findViewById(R.id.takeTaxiChooseEmergencyContactSecondButton);
        takeTaxiChooseEmergencyContactAddSecondLayout = findViewById(R.id.takeTaxiChooseEmergencyContactAddSecondLayout);
        takeTaxiChooseEmergencyContactSecondEdit = findViewById(R.id.takeTaxiChooseEmergencyContactSecondEdit);

        // Both buttons and both edit icons share onClick, which tells them apart by view id.
        takeTaxiChooseEmergencyContactFirstButton.setOnClickListener(this);
        takeTaxiChooseEmergencyContactFirstEdit.setOnClickListener(this);
        takeTaxiChooseEmergencyContactSecondButton.setOnClickListener(this);
        takeTaxiChooseEmergencyContactSecondEdit.setOnClickListener(this);
        // First request for the list. onResume requests it again, so the slots are redrawn each
        // time the user returns from the editor.
        getEmergencyContacts();
    }

    @Override
    public TakeTaxiChooseEmergencyContactContract.TakeTaxiChooseEmergencyContactPresenter initPresenter() {
        presenter = new TakeTaxiChooseEmergencyContactPresenterImpl();
        return presenter;
    }

    private void getEmergencyContacts() {
        // uid and token come from the base activity; the presenter reports back through
        // displayEmergencyContacts.
        presenter.requestEmergencyContacts(uid, token);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the refresh when no presenter exists. Both contacts are cleared first so that a
        // shorter new list cannot leave a stale value drawn. For example, a list of one entry
        // leaves secondEmergency null, so slot 1 goes back to its add layout instead of showing
        // the old contact.
        if (presenter != null){
            if (firstEmergency != null)
                firstEmergency = null;

            if (secondEmergency != null)
                secondEmergency = null;
            getEmergencyContacts();
        }
    }

    /**
     * Only hides the add layout, for slot 0 (position 0) or for slot 1 (any other position). The
     * caller shows the edit icon and sets the text itself.
     */
    private void hideAddLayout(int position) {
        if (position == 0) {
            takeTaxiChooseEmergencyContactAddFirstLayout.setVisibility(View.INVISIBLE);
        } else {
            takeTaxiChooseEmergencyContactAddSecondLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Puts a slot back in its empty state. It hides the edit icon, clears the button text, makes
     * the button clickable again so onClick can open the editor, and shows the add layout. Any
     * position other than 0 means slot 1.
     */
    private void showAddLayout(int position) {
        if (position == 0) {
            takeTaxiChooseEmergencyContactFirstEdit.setVisibility(View.INVISIBLE);
            takeTaxiChooseEmergencyContactFirstButton.setClickable(true);
            takeTaxiChooseEmergencyContactFirstButton.setText("");
            takeTaxiChooseEmergencyContactAddFirstLayout.setVisibility(View.VISIBLE);
        } else {
            takeTaxiChooseEmergencyContactSecondEdit.setVisibility(View.INVISIBLE);
            takeTaxiChooseEmergencyContactSecondButton.setClickable(true);
            takeTaxiChooseEmergencyContactSecondButton.setText("");
            takeTaxiChooseEmergencyContactAddSecondLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.resToolBarLeftButton) {
            finish();
        } else if (id == R.id.takeTaxiChooseEmergencyContactFirstButton) {
            emergencyKind = 2010;

            Intent firstIntent = new Intent(TakeTaxiChooseEmergencyContactActivity.this, TakeTaxiEditEmergencyContactActivity.class);
            firstIntent.putExtra("emergencyKind", emergencyKind);
            firstIntent.putExtra("firstEmergency", true);
            startActivity(firstIntent);
        } else if (id == R.id.takeTaxiChooseEmergencyContactSecondButton) {
            emergencyKind = 2010;

            Intent secondIntent = new Intent(TakeTaxiChooseEmergencyContactActivity.this, TakeTaxiEditEmergencyContactActivity.class);
            secondIntent.putExtra("emergencyKind", emergencyKind);
            secondIntent.putExtra("firstEmergency", false);
            startActivity(secondIntent);
        } else if (id == R.id.takeTaxiChooseEmergencyContactFirstEdit) {
            // The null check stops the edit icon from opening the editor before a contact has been
            // loaded for this slot. The loaded contact is passed along with the slot flag.
            if (firstEmergency != null) {
                emergencyKind = 2012;

                Intent firstEditIntent = new Intent(TakeTaxiChooseEmergencyContactActivity.this, TakeTaxiEditEmergencyContactActivity.class);
                firstEditIntent.putExtra("emergencyKind", emergencyKind);
                firstEditIntent.putExtra("emergencyContact", firstEmergency);
                firstEditIntent.putExtra("firstEmergency", true);
                startActivity(firstEditIntent);
            }
        } else if (id == R.id.takeTaxiChooseEmergencyContactSecondEdit) {
            if (secondEmergency != null) {
                emergencyKind = 2012;

                Intent secondEditIntent = new Intent(TakeTaxiChooseEmergencyContactActivity.this, TakeTaxiEditEmergencyContactActivity.class);
                secondEditIntent.putExtra("emergencyKind", emergencyKind);
                secondEditIntent.putExtra("emergencyContact", secondEmergency);
                secondEditIntent.putExtra("firstEmergency", false);
                startActivity(secondEditIntent);
            }
        }
    }

    @Override
    public void displayEmergencyContacts(List<EmergencyContactModel> emergencyContacts) {
        // There are three cases. An empty list resets both slots. One entry fills slot 0 and
        // resets slot 1. Two or more entries fill both slots and ignore the rest, so a third
        // contact is left unused.
        if (emergencyContacts.size() > 0) {
            firstEmergency = emergencyContacts.get(0);
            if (emergencyContacts.size() >= 2) {
                secondEmergency = emergencyContacts.get(1);
            } else {
                showAddLayout(1);
            }
            // The stored flag is true whenever at least one contact came back, and false for an
            // empty list.
            PrefsUtil.setBoolean(getBaseContext(), "emergencyContact", true);
        } else {
            showAddLayout(0);
            showAddLayout(1);
            PrefsUtil.setBoolean(getBaseContext(), "emergencyContact", false);
        }

        // For a filled slot, the add layout hides and the edit icon shows. The button shows the
        // phone, two res_backspace strings and the name, then stops taking clicks, so only the
        // edit icon reacts.
        if (firstEmergency != null) {
            hideAddLayout(0);
            takeTaxiChooseEmergencyContactFirstEdit.setVisibility(View.VISIBLE);
            takeTaxiChooseEmergencyContactFirstButton.setText(String.format("%s%s%s%s",
                    firstEmergency.getPhone(),
                    getString(R.string.res_backspace),
                    getString(R.string.res_backspace),
                    firstEmergency.getName()));
            takeTaxiChooseEmergencyContactFirstButton.setClickable(false);
        }

        if (secondEmergency != null) {
            hideAddLayout(1);
            takeTaxiChooseEmergencyContactSecondEdit.setVisibility(View.VISIBLE);
            takeTaxiChooseEmergencyContactSecondButton.setText(String.format("%s%s%s%s",
                    secondEmergency.getPhone(),
                    getString(R.string.res_backspace),
                    getString(R.string.res_backspace),
                    secondEmergency.getName()));
            takeTaxiChooseEmergencyContactSecondButton.setClickable(false);
        }
    }
}
