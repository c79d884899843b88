/*
 * Shows a driver's profile card for a fast-car order: photo, name, score, order count, car plate
 * and model, plus the cancellation, price, coupon, pay and evaluate areas below. One layout is
 * inflated into this LinearLayout. Callers then drive it with small show/hide and setter methods
 * that each touch a single child view. Because of this, callers decide which combination of
 * sections is visible. The first option slot switches between two icon/label modes, and
 * optionOneLabel reads back which mode is current. The evaluate flag is the only state the view
 * keeps itself. Taps on the six registered areas go to onClick, which passes the tapped view to
 * the one stored listener.
 */
package app.zc.com.fast.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.commons.views.CircleImageView;
import app.zc.com.commons.views.NiceDotView;
import app.zc.com.fast.R;

import com.bumptech.glide.Glide;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

public class FastDriverProfileView extends LinearLayout implements View.OnClickListener {

    /**
     * Holds the last value given to evaluateStatus, and reads back through isEvaluateStatus. It
     * starts as false.
     */
    private boolean evaluate;

    private View rootView;
    private CircleImageView fastDriverProfilePhoto;
    private TextView fastDriverProfileCarNumber;
    private TextView fastDriverProfileCarKind;
    private TextView fastDriverProfileDriverName;
    private TextView fastDriverProfileDriverScore;
    private TextView fastDriverProfileDriverOrderCount;
    private ImageView fastDriverProfileOptionOneIcon;
    private TextView fastDriverProfileOptionOneLabel;
    private LinearLayout fastDriverProfileOptionOneLayout;
    private ImageView fastDriverProfileOptionTwoIcon;
    private TextView fastDriverProfileOptionTwoLabel;
    private LinearLayout fastDriverProfileOptionTwoLayout;
    private NiceDotView fastDriverProfileOptionThreeIconNiceDotView;
    private ImageView fastDriverProfileOptionThreeIcon;
    private TextView fastDriverProfileOptionThreeLabel;
    private ConstraintLayout fastDriverProfileOptionThreeLayout;
    private TextView fastDriverProfileCancel;
    private LinearLayout fastDriverProfileCancelLayout;
    private TextView fastDriverProfilePrice;
    private Button fastDriverProfileCostDetailButton;
    private TextView fastDriverProfileCouponDiscount;
    private Button fastDriverProfilePayButton;
    private Button fastDriverProfileEvaluateButton;
    private LinearLayout fastDriverProfilePayAndEvaluateLayout;
    private RelativeLayout fastDriverProfileBottomLayout;
    private OnFastDriverProfileViewClickListener onFastDriverProfileViewClickListener;
    private LinearLayout fastStrokeDriverProfileLayout;

    public void setOnFastDriverProfileViewClickListener(final OnFastDriverProfileViewClickListener onFastDriverProfileViewClickListener) {
        this.onFastDriverProfileViewClickListener = onFastDriverProfileViewClickListener;
    }

    public FastDriverProfileView(final Context context) {
        this(context, null);
    }

    public FastDriverProfileView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as parent attaches the layout's children to this view, so rootView
        // is this view and the lookups below search it.
        rootView = inflate(context, R.layout.fast_driver_profile_info, this);
        fastDriverProfilePhoto = rootView.findViewById(R.id.fastDriverProfilePhoto);
        fastDriverProfileCarNumber = rootView.findViewById(R.id.fastDriverProfileCarNumber);
        fastDriverProfileCarKind = rootView.findViewById(R.id.fastDriverProfileCarKind);
        fastDriverProfileDriverName = rootView.findViewById(R.id.fastDriverProfileDriverName);
        fastDriverProfileDriverScore = rootView.findViewById(R.id.fastDriverProfileDriverScore);
        fastDriverProfileDriverOrderCount = rootView.findViewById(R.id.fastDriverProfileDriverOrderCount);
        fastDriverProfileOptionOneIcon = rootView.findViewById(R.id.fastDriverProfileOptionOneIcon);
        fastDriverProfileOptionOneLabel = rootView.findViewById(R.id.fastDriverProfileOptionOneLabel);
        fastDriverProfileOptionOneLayout = rootView.findViewById(R.id.fastDriverProfileOptionOneLayout);
        // Option one, option two, option three, cost detail, pay and evaluate are the six areas
        // that register this view, so their taps all reach onClick. Labels, icons and the cancel
        // text are not clickable through it.
        fastDriverProfileOptionOneLayout.setOnClickListener(this);
        fastDriverProfileOptionTwoIcon = rootView.findViewById(R.id.fastDriverProfileOptionTwoIcon);
        fastDriverProfileOptionTwoLabel = rootView.findViewById(R.id.fastDriverProfileOptionTwoLabel);
        fastDriverProfileOptionTwoLayout = rootView.findViewById(R.id.fastDriverProfileOptionTwoLayout);
        fastDriverProfileOptionTwoLayout.setOnClickListener(this);
        fastDriverProfileOptionThreeIconNiceDotView = rootView.findViewById(R.id.fastDriverProfileOptionThreeIconNiceDotView);
        fastDriverProfileOptionThreeIcon = rootView.findViewById(R.id.fastDriverProfileOptionThreeIcon);
        fastDriverProfileOptionThreeLabel = rootView.findViewById(R.id.fastDriverProfileOptionThreeLabel);
        fastDriverProfileOptionThreeLayout = rootView.findViewById(R.id.fastDriverProfileOptionThreeLayout);
        fastDriverProfileOptionThreeLayout.setOnClickListener(this);
        fastDriverProfileCancel = rootView.findViewById(R.id.fastDriverProfileCancel);
        fastDriverProfileCancelLayout = rootView.findViewById(R.id.fastDriverProfileCancelLayout);
        fastDriverProfilePrice = rootView.findViewById(R.id.fastDriverProfilePrice);
        fastDriverProfileCostDetailButton = rootView.findViewById(R.id.fastDriverProfileCostDetailButton);
        fastDriverProfileCostDetailButton.setOnClickListener(this);
        fastDriverProfileCouponDiscount = rootView.findViewById(R.id.fastDriverProfileCouponDiscount);
        fastDriverProfilePayButton = rootView.findViewById(R.id.fastDriverProfilePayButton);
        fastDriverProfilePayButton.setOnClickListener(this);
        fastDriverProfileEvaluateButton = rootView.findViewById(R.id.fastDriverProfileEvaluateButton);
        fastDriverProfileEvaluateButton.setOnClickListener(this);
        fastDriverProfilePayAndEvaluateLayout = rootView.findViewById(R.id.fastDriverProfilePayAndEvaluateLayout);
        fastDriverProfileBottomLayout = rootView.findViewById(R.id.fastDriverProfileBottomLayout);
    }

    /**
     * 司机头像
     */
    public void driverAvatar(final String photo) {
        // Glide shows the default avatar while the photo URL loads and loads it asynchronously
        // into the circular image.
        Glide.with(getContext()).load(photo).placeholder(R.mipmap.res_default_avatars).into(fastDriverProfilePhoto);
    }

    /**
     * 司机姓名
     */
    public void driverName(final String driverName) {
        fastDriverProfileDriverName.setText(driverName);
    }

    /**
     * 司机评分
     */
    public void driverScore(final double score) {
        // The score, 1d and a scale of 1 go through divideReturnDouble, and String.valueOf turns
        // the double result into the displayed text.
        fastDriverProfileDriverScore.setText(String.valueOf(NumberOperateUtil.divideReturnDouble(score, 1d, 1)));
    }

    /**
     * 司机订单数
     */
    public void driverOrderCount(final int driverOrderCount) {
        fastDriverProfileDriverOrderCount.setText(String.format(getContext().getString(R.string.res_order_count_format), driverOrderCount));
    }

    /**
     * 车牌号
     */
    public void carNumber(final String carNumber) {
        fastDriverProfileCarNumber.setText(carNumber);
    }

    /**
     * 车品牌型号
     */
    public void carKind(final String carKind) {
        fastDriverProfileCarKind.setText(carKind);
    }

    /**
     * 显示底部按钮布局
     */
    public void showBottomLayout() {
        // No method in this class hides the bottom layout again once it is shown.
        fastDriverProfileBottomLayout.setVisibility(VISIBLE);
    }

    /**
     * 显示取消布局
     */
    public void showCancelLayout() {
        fastDriverProfileCancelLayout.setVisibility(VISIBLE);
    }

    /**
     * 隐藏取消布局
     */
    public void hideCancelLayout() {
        // INVISIBLE keeps the cancel area's space in the layout. The coupon, pay and evaluate hide
        // methods use GONE instead, which collapses the space.
        fastDriverProfileCancelLayout.setVisibility(INVISIBLE);
    }

    /**
     * 取消状态
     */
    public void cancelStatus(final boolean actual, final int price) {
        // A true actual flag shows the cancellation cost, formatted from returnMoneyDouble(price).
        // A false flag shows the fixed no-liability text and ignores price.
        if (actual) {
            fastDriverProfileCancel.setText(String.format(getContext().getString(R.string.res_stroke_cancel_with_cancel_cost), NumberOperateUtil.returnMoneyDouble(price)));
        } else {
            fastDriverProfileCancel.setText(R.string.res_stroke_cancel_no_liability_exemption);
        }
    }

    /**
     * 系统取消
     */
    public void systemCancel() {
        // cancelStatus, systemCancel and driverCancel all write the same text view, so whichever
        // runs last decides the text. None of them changes the cancel layout's visibility.
        fastDriverProfileCancel.setText(R.string.res_canceled_by_system);
    }

    /**
     * 司机取消
     */
    public void driverCancel() {
        fastDriverProfileCancel.setText(R.string.res_canceled_by_driver);
    }

    /**
     * 显示支付和评论布局
     */
    public void showPayAndEvaluateLayout() {
        fastDriverProfilePayAndEvaluateLayout.setVisibility(VISIBLE);
    }

    /**
     * 隐藏支付和评论布局
     */
    public void hidePayAndEvaluateLayout() {
        fastDriverProfilePayAndEvaluateLayout.setVisibility(INVISIBLE);
    }

    /**
     * 显示我没上车
     */
    public void showIamNotInCar() {
        // The icon is decoded from resources again on each call. Calling showCustomerService later
        // overwrites both the icon and the label in the same slot.
        fastDriverProfileOptionOneIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.res_ic_showing_disagreement));
        fastDriverProfileOptionOneLabel.setText(R.string.res_i_do_not_get_on_the_car);
    }

    /**
     * 显示联系客服
     */
    public void showCustomerService() {
        fastDriverProfileOptionOneIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.res_ic_contact_customer_service));
        fastDriverProfileOptionOneLabel.setText(R.string.res_contact_the_customer_service);
    }

    /**
     * 获取第一个选项的标签
     */
    public String optionOneLabel() {
        // This returns the current label text, so a caller can tell whether the slot is in "not in
        // car" or "customer service" mode by comparing against those strings.
        return fastDriverProfileOptionOneLabel.getText().toString();
    }

    /**
     * 订单价格
     */
    public void orderPrice(final int price) {
        // The raw int price is converted by returnMoneyString, and the result is written as-is
        // with no template.
        fastDriverProfilePrice.setText(NumberOperateUtil.returnMoneyString(price));
    }

    /**
     * 优惠券抵扣
     */
    public void couponDiscount(final int price) {
        fastDriverProfileCouponDiscount.setText(String.format(getContext().getString(R.string.res_coupon_deductible_with_yuan_format), NumberOperateUtil.returnMoneyDouble(price)));
    }

    /**
     * 隐藏优惠券抵扣
     */
    public void hideCouponDiscount() {
        fastDriverProfileCouponDiscount.setVisibility(GONE);
    }

    /**
     * 显示支付按钮
     */
    public void showPayButton() {
        fastDriverProfilePayButton.setVisibility(VISIBLE);
    }

    /**
     * 隐藏支付按钮
     */
    public void hidePayButton() {
        fastDriverProfilePayButton.setVisibility(GONE);
    }

    /**
     * 显示评价按钮
     */
    public void showEvaluateButton() {
        fastDriverProfileEvaluateButton.setVisibility(VISIBLE);
    }

    /**
     * 隐藏评价按钮
     */
    public void hideEvaluateButton() {
        fastDriverProfileEvaluateButton.setVisibility(GONE);
    }

    /**
     * 设置评价状态
     */
    public void evaluateStatus(final boolean evaluate) {
        this.evaluate = evaluate;
        // Only true changes the button text. Passing false records the flag but leaves whatever
        // text the button already shows.
        if (this.evaluate) {
            fastDriverProfileEvaluateButton.setText(R.string.res_please_evaluated);
        }
    }

    /**
     * 评价状态
     */
    public boolean isEvaluateStatus() {
        return evaluate;
    }

    /**
     * 消息数量
     */
    public void showMessageCount(final int messageCount) {
        // A count of exactly zero hides the dot. Any other value, negative included, makes it
        // visible with the number as text.
        if (messageCount == 0) {
            hideMessageCount();
        } else {
            fastDriverProfileOptionThreeIconNiceDotView.setVisibility(VISIBLE);
            fastDriverProfileOptionThreeIconNiceDotView.setText(String.valueOf(messageCount));
        }
    }

    /**
     * 隐藏消息提示
     */
    public void hideMessageCount() {
        // INVISIBLE hides the dot but keeps its space, so the option-three icon layout does not
        // shift.
        fastDriverProfileOptionThreeIconNiceDotView.setVisibility(INVISIBLE);
    }

    @Override
    public void onClick(final View view) {
        // With no listener set, taps are ignored. Otherwise the listener gets the tapped view and
        // must branch on its id.
        if (this.onFastDriverProfileViewClickListener != null) {
            this.onFastDriverProfileViewClickListener.onDriverProfileClick(view);
        }
    }

    public interface OnFastDriverProfileViewClickListener {

        /**
         * 点击
         */
        void onDriverProfileClick(final View view);

    }

}
