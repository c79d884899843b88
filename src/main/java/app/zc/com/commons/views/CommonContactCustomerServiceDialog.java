/*
 * Shows a bottom sheet with two ways to reach customer service: an online session and a phone
 * call. The close icon, the online icon or label, and the phone icon or label all go through one
 * click handler. The online path looks up a service by router path and starts it. The phone path
 * first asks for confirmation through the shared CommonDialog and dials only after the user
 * confirms.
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
import app.zc.com.commons.inter.ICommonService;
import app.zc.com.commons.utils.PhoneUtils;
import app.zc.com.commons.utils.StringUtil;

import com.alibaba.android.arouter.launcher.ARouter;

import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

public class CommonContactCustomerServiceDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private View rootView;
    private TextView commonContactCustomerServiceTitle;
    private ImageView commonContactCustomerServiceClose;
    private ImageView commonContactCustomerServiceOnlineIcon;
    private TextView commonContactCustomerServiceOnlineLabel;
    private ImageView commonContactCustomerServicePhoneIcon;
    private TextView commonContactCustomerServicePhoneLabel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout is kept in rootView because initView looks up every child view from
        // it, so it must be assigned before initView runs.
        rootView = inflater.inflate(R.layout.common_contact_customer_service_dialog, container);
        initView();
        return rootView;
    }

    private void initView() {
        commonContactCustomerServiceTitle = rootView.findViewById(R.id.commonContactCustomerServiceTitle);
        commonContactCustomerServiceClose = rootView.findViewById(R.id.commonContactCustomerServiceClose);
        commonContactCustomerServiceOnlineIcon = rootView.findViewById(R.id.commonContactCustomerServiceOnlineIcon);
        commonContactCustomerServiceOnlineLabel = rootView.findViewById(R.id.commonContactCustomerServiceOnlineLabel);
        commonContactCustomerServicePhoneIcon = rootView.findViewById(R.id.commonContactCustomerServicePhoneIcon);
        commonContactCustomerServicePhoneLabel = rootView.findViewById(R.id.commonContactCustomerServicePhoneLabel);

        // Each option's icon and label share this listener, so tapping either one triggers the
        // same action; the title view is looked up but gets no listener.
        commonContactCustomerServiceClose.setOnClickListener(this);
        commonContactCustomerServiceOnlineIcon.setOnClickListener(this);
        commonContactCustomerServiceOnlineLabel.setOnClickListener(this);
        commonContactCustomerServicePhoneIcon.setOnClickListener(this);
        commonContactCustomerServicePhoneLabel.setOnClickListener(this);
    }

    private void contactCustomer() {
        // init must come before the setters, because setTitle, setContent and the button setters
        // write straight into the views that init inflates. The message shows the number from
        // res_customer_phone_with_line, while the dialer later receives res_customer_phone.
        CommonDialog.getInstance()
                .init(getContext())
                .setTitle(getString(R.string.res_contact_the_customer_service))
                .setHideTitleIcon(true)
                .setContent(StringUtil.format(getString(R.string.res_do_you_call_customer_phone), getString(R.string.res_customer_phone_with_line)))
                .setOnNegativeClickListener(R.string.res_cancel, (dialog, view) -> dialog.dismiss())
                .setOnPositiveClickListener(R.string.res_confirm, (dialog, view) -> {
                    dialog.dismiss();
                    // The fragment may be detached by the time the user confirms; getContext then
                    // returns null and the call is skipped.
                    if (getContext() != null) {
                        PhoneUtils.newInstance()
                                .init(getContext())
                                .callPhone(getString(R.string.res_customer_phone));
                    }
                }).show();
    }

    private void goToOnlineCustomer() {
        // ARouter resolves the path to a provider object, which is cast to ICommonService; the
        // cast holds only if the object registered at that path implements that interface.
        ICommonService service = (ICommonService) ARouter.getInstance().build("/UdeskSDKUI/UDeskServiceImpl").navigation();
        service.startUDeskService();
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so a click from any other view falls through every branch and
        // does nothing.
        int id = v.getId();
        if (id == R.id.commonContactCustomerServiceClose) {
            dismiss();
        } else if (id == R.id.commonContactCustomerServiceOnlineIcon || id == R.id.commonContactCustomerServiceOnlineLabel) {
            goToOnlineCustomer();
        } else if (id == R.id.commonContactCustomerServicePhoneIcon || id == R.id.commonContactCustomerServicePhoneLabel) {
            contactCustomer();
        }
    }

}
