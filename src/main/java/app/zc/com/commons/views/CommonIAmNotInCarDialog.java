/*
 * Shows a bottom sheet with two choices: open the customer service sheet as a child fragment, or
 * call the driver after confirming through the shared CommonDialog. The driver's name and number
 * are passed in through driverName and driverMobile. They are read only when the driver option is
 * tapped.
 */
package app.zc.com.commons.views;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zc.com.commons.R;
import app.zc.com.commons.utils.PhoneUtils;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

/**
 * Description
 * 我不在车上
 */
public class CommonIAmNotInCarDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private View rootView;
    private TextView commonIAmNotInCarTitle;
    private ImageView commonIAmNotInCarClose;
    private Button commonIAmNotInCarContactCustomerService, commonIAmNotInCarContactDriver;
    private String driverMobile, driverName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.common_i_am_not_in_car_dialog, container);
        initView();
        return rootView;
    }

    private void initView() {
        commonIAmNotInCarTitle = rootView.findViewById(R.id.commonIAmNotInCarTitle);
        commonIAmNotInCarClose = rootView.findViewById(R.id.commonIAmNotInCarClose);

        commonIAmNotInCarClose.setOnClickListener(this);

        commonIAmNotInCarContactCustomerService = rootView.findViewById(R.id.commonIAmNotInCarContactCustomerServiceButton);
        commonIAmNotInCarContactDriver = rootView.findViewById(R.id.commonIAmNotInCarContactDriverButton);

        commonIAmNotInCarContactCustomerService.setOnClickListener(this);
        commonIAmNotInCarContactDriver.setOnClickListener(this);


    }

    /**
     * Plain setters with no checks. contactDriver reads both fields, so a caller must set them
     * before the user can tap the driver option.
     */
    public void driverMobile(String mobile) {
        driverMobile = mobile;
    }

    public void driverName(String name) {
        driverName = name;
    }

    private void contactDriver() {

        // Needs a non-empty name. If the res_shi_fu text is absent, only the first character is
        // kept and that text is appended, so "ABC" becomes "A" followed by the res_shi_fu string.
        // A name that already contains it is used unchanged.
        if (!driverName.contains(getString(R.string.res_shi_fu))) {
            driverName = driverName.substring(0, 1) + getString(R.string.res_shi_fu);
        }

        // The adjusted name is stored back into driverName, so a second tap finds the res_shi_fu
        // text already present and keeps the name as it is.
        CommonDialog.getInstance()
                .init(getContext())
                .setTitle(getString(R.string.res_contact_the_driver))
                .setHideTitleIcon(true)
                .setContent(String.format(getString(R.string.res_are_you_contact_driver), driverName))
                .setOnPositiveClickListener(R.string.res_confirm, (dialog, view) -> {
                    dialog.dismiss();
                    PhoneUtils.newInstance()
                            .init(getContext())
                            .callPhone(driverMobile);
                }).setOnNegativeClickListener(R.string.res_cancel, (dialog, view) -> dialog.dismiss()).show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.commonIAmNotInCarClose) {
            dismiss();
        } else if (id == R.id.commonIAmNotInCarContactCustomerServiceButton) {
            // Each tap creates a new sheet and shows it through the child fragment manager, so it
            // is nested under this sheet.
            CommonContactCustomerServiceDialog customerServiceDialog = new CommonContactCustomerServiceDialog();
            customerServiceDialog.show(getChildFragmentManager(), CommonIAmNotInCarDialog.class.getSimpleName());
        } else if (id == R.id.commonIAmNotInCarContactDriverButton) {
            contactDriver();
        }
    }
}
