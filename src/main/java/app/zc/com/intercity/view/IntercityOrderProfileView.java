/*
 * Custom LinearLayout card that inflates an order-detail layout and shows driver, vehicle, trip,
 * remark, price and action-button data pushed in through its display, show and hide setters, and
 * lets the user fold the order-info section. Tapping the hide icon starts a collapse or expand: a
 * ValueAnimator writes heights into the shared layoutParams while a RotateAnimation flips the
 * icon, and animatorListener re-enables the icon and restores wrap_content when the section ends
 * open. Every other tappable child is forwarded unchanged to one OnPassengerProfileClickListener,
 * which has to tell them apart by the clicked view's id.
 */
package app.zc.com.intercity.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zc.com.commons.utils.DateUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.utils.ViewUtils;
import app.zc.com.commons.views.CircleImageView;
import app.zc.com.intercity.R;

import com.bumptech.glide.Glide;

import java.util.Date;

import net.qiujuer.genius.ui.widget.TextView;

public class IntercityOrderProfileView extends LinearLayout implements View.OnClickListener {

    private View rootView;
    private ConstraintLayout intercityOrderProfileOrderInfoLayout;
    private AppCompatImageView intercityOrderProfileHideIcon;
    private CircleImageView intercityOrderProfilePhoto;
    private TextView intercityOrderProfileCarNumber, intercityOrderProfileCarType, intercityOrderProfileDriverName
            , intercityOrderProfileDriverScore, intercityOrderProfileDriverOrderCount, intercityOrderProfileTime, intercityOrderProfileCarpoolInfo, intercityOrderProfileStartLocation
            , intercityOrderProfileEndLocation, intercityOrderProfileRemark, intercityOrderProfilePrice, intercityOrderProfileOrderCanceled,
            intercityOrderProfilePassenger,messageTv;
    private ImageView intercityAddressInfoProblemIv;
    private LinearLayout intercityOrderProfileCallPhoneLL, intercityOrderProfileSendMessageLL, intercityOrderProfileCallServiceLL;
    private LinearLayout intercityOrderProfileRemarkLL;
    private Button intercityOrderProfileCostDetailButton, intercityOrderProfileSubmitButton;
    /**
     * Last computed height of the info section; it is rewritten before each animation, so it only
     * matters as the start or end value of the most recent animator.
     */
    private int orderInfoLayoutHeight = 0;
    /**
     * Replaced by a new animator on every toggle; the previous one is not kept or cancelled here.
     */
    private ValueAnimator valueAnimator;
    private Context context;
    /**
     * The info section's own params object, shared by init, both animators and the end listener; a
     * height of exactly 0 is the collapsed marker that onClick reads.
     */
    LinearLayout.LayoutParams layoutParams;
    private RotateAnimation rotateAnimation;
    private OnPassengerProfileClickListener onPassengerProfileClickListener;
    /**
     * Single callback for all forwarded taps; it receives the tapped child itself.
     */
    public interface OnPassengerProfileClickListener {
        void onPassengerProfileClick(View v);
    }

    /**
     * Each forwarding branch in onClick checks for null, so leaving this unset or passing null
     * makes those taps do nothing.
     */
    public void setOnPassengerProfileClickListener(OnPassengerProfileClickListener onPassengerProfileClickListener) {
        this.onPassengerProfileClickListener = onPassengerProfileClickListener;
    }

    public IntercityOrderProfileView(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here, so init inflates and binds the children on every construction
     * path.
     */
    public IntercityOrderProfileView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root attaches the inflated children to this LinearLayout, which is
        // why the lookups on rootView find them.
        rootView = LayoutInflater.from(context).inflate(R.layout.intercity_order_profile_view, this);
        intercityOrderProfileOrderInfoLayout = rootView.findViewById(R.id.intercityOrderProfileOrderInfoLayout);
        // Measured once while the view is still detached; collapsing and expanding measure again,
        // so text set later changes the expanded height.
        orderInfoLayoutHeight = ViewUtils.measureView(intercityOrderProfileOrderInfoLayout)[1];
        // The cast holds only while the section sits directly inside a LinearLayout in the
        // inflated layout; any other parent type would make it throw.
        layoutParams = (LinearLayout.LayoutParams) intercityOrderProfileOrderInfoLayout.getLayoutParams();
        // Left as wrap_content so rows and lines added later are shown; collapsing starts from the
        // laid-out height.
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        intercityOrderProfileHideIcon = rootView.findViewById(R.id.intercityOrderProfileHideIcon);
        // Only the hide icon toggles the fold; the listeners set below all lead to the forwarding
        // branches of onClick.
        intercityOrderProfileHideIcon.setOnClickListener(this);

        intercityOrderProfilePhoto = rootView.findViewById(R.id.intercityOrderProfilePhoto);
        intercityOrderProfileCarNumber = rootView.findViewById(R.id.intercityOrderProfileCarNumber);
        intercityOrderProfileCarType = rootView.findViewById(R.id.intercityOrderProfileCarType);
        intercityOrderProfileDriverName = rootView.findViewById(R.id.intercityOrderProfileDriverName);
        intercityOrderProfileDriverScore = rootView.findViewById(R.id.intercityOrderProfileDriverScore);
        intercityOrderProfileDriverOrderCount = rootView.findViewById(R.id.intercityOrderProfileDriverOrderCount);

        intercityOrderProfileCallPhoneLL = rootView.findViewById(R.id.intercityOrderProfileCallPhoneLL);
        intercityOrderProfileCallPhoneLL.setOnClickListener(this);
        intercityOrderProfileSendMessageLL = rootView.findViewById(R.id.intercityOrderProfileSendMessageLL);
        intercityOrderProfileSendMessageLL.setOnClickListener(this);
        intercityOrderProfileCallServiceLL = rootView.findViewById(R.id.intercityOrderProfileCallServiceLL);
        intercityOrderProfileCallServiceLL.setOnClickListener(this);

        intercityOrderProfileTime = rootView.findViewById(R.id.intercityOrderProfileTime);
        intercityOrderProfileCarpoolInfo = rootView.findViewById(R.id.intercityOrderProfileCarpoolInfo);
        intercityOrderProfileStartLocation = rootView.findViewById(R.id.intercityOrderProfileStartLocation);
        intercityOrderProfileEndLocation = rootView.findViewById(R.id.intercityOrderProfileEndLocation);

        intercityOrderProfileRemark = rootView.findViewById(R.id.intercityOrderProfileRemark);
        intercityOrderProfileRemarkLL = rootView.findViewById(R.id.intercityOrderProfileRemarkLL);
        intercityOrderProfilePrice = rootView.findViewById(R.id.intercityOrderProfilePrice);

        intercityOrderProfileCostDetailButton = rootView.findViewById(R.id.intercityOrderProfileCostDetailButton);
        intercityOrderProfileCostDetailButton.setOnClickListener(this);
        intercityOrderProfileOrderCanceled = rootView.findViewById(R.id.intercityOrderProfileOrderCanceled);
        intercityOrderProfileOrderCanceled.setOnClickListener(this);
        intercityOrderProfileSubmitButton = rootView.findViewById(R.id.intercityOrderProfileSubmitButton);
        intercityOrderProfileSubmitButton.setOnClickListener(this);
        intercityOrderProfilePassenger = rootView.findViewById(R.id.intercityOrderProfilePassenger);
        intercityAddressInfoProblemIv = rootView.findViewById(R.id.intercityAddressInfoProblemIv);
        intercityAddressInfoProblemIv.setOnClickListener(this);

        messageTv = rootView.findViewById(R.id.messageTv);
        }

        /**
         * 设置司机头像
         * @param url
         */
        public void displayDriverProfilePhoto(String url){
            // Glide loads the image asynchronously and shows the default avatar until the load
            // completes.
            Glide.with(getContext()).load(url).placeholder(R.mipmap.res_default_avatars).into(intercityOrderProfilePhoto);
        }

        /**
         * 设置司机车牌号
         * @param carNumber
         */
        public void displayDriverPlateNumber(String carNumber){
            // Empty input becomes an empty string, so the old plate text is cleared and not left
            // in place.
            intercityOrderProfileCarNumber.setText(StringUtil.isEmpty(carNumber) ? "" : carNumber);
        }

        /**
         * 设置车辆颜色和品牌
         *
         * @param carColour
         * @param carBrand
         */
        public void displayDriverCarType(String carColour, String carBrand) {
            // The brand is only consulted when the colour is present: "white" and "X" give
            // "white·X", an empty brand gives "white·", and an empty colour gives "" whatever the
            // brand.
            intercityOrderProfileCarType.setText(StringUtil.isEmpty(carColour) ? "" : carColour + "·" + (StringUtil.isEmpty(carBrand) ? "" : carBrand));
        }
        /**
         * 设置提示消息
         */
        public void showMessgaeText(String text) {
            // The null check keeps the call harmless if the inflated layout has no messageTv.
            if(messageTv !=null) {
                messageTv.setVisibility(View.VISIBLE);
                messageTv.setText(text);
            }
        }
        /**
         * 隐藏提示消息
         */
        public void hideMessageText() {
            if(messageTv !=null) {
                messageTv.setVisibility(View.GONE);
            }
        }
        /**
         * 显示司机姓名
         */
        public void displayDriverName(String name){
            // Only the first character of the name is kept and a fixed suffix is appended, so "AB"
            // is shown as "A" plus the suffix.
            intercityOrderProfileDriverName.setText(StringUtil.isEmpty(name) ? "" : name.substring(0,1)+"师傅");
        }
        /**
         * 设置评价星级
         */
        public void displayEvaluateStar(double star){
            // String.valueOf prints the double as is, so 4.5 shows "4.5" and 5 shows "5.0".
            intercityOrderProfileDriverScore.setText( StringUtil.isEmpty(String.valueOf(star)) ? "0.0" : String.valueOf(star));
        }
        /**
         * 设置司机订单数量
         *
         */
        public void displayDriverOrderCount(int count){
            // The count is followed by a fixed unit suffix, so 12 shows "12" plus that suffix.
            intercityOrderProfileDriverOrderCount.setText( StringUtil.isEmpty(String.valueOf(count)) ? "0单" : String.valueOf(count)+"单");
        }

        /**
         * 设置拼车人数，包车时显示包车
         * @param personCount
         * @param whetherCarpool
         */
        public void displayCountAndDistance(int personCount, boolean whetherCarpool){
            // The label is made visible before either text is set, so calling this also reveals
            // it.
            intercityOrderProfileCarpoolInfo.setVisibility(VISIBLE);
            // false selects the carpool label followed by the count and a person suffix, e.g. 3
            // gives label + "3" + suffix; true selects the chartered label alone and ignores
            // personCount.
            if(!whetherCarpool){
                intercityOrderProfileCarpoolInfo.setText(getResources().getString(R.string.res_carpool) + personCount + "人");
            }else{
                intercityOrderProfileCarpoolInfo.setText(getResources().getString(R.string.res_intercity_chartered));
            }
        }

        /**
         * 设置用车时间
         * @param orderDate
         */
        public void displayOrderDate(Date orderDate) {
            // orderDate is dereferenced at once and must not be null; element 0 is compared as a
            // day marker and element 1 is the time text. An empty marker shows the time alone,
            // "-1", "0" and "1" prefix a day word and a separator, and any other marker leaves the
            // previous text unchanged.
            String[] diffData = DateUtil.compareTimeUseMillisecond(orderDate.getTime());
            if (StringUtil.isEmpty(diffData[0])) {
                intercityOrderProfileTime.setText(diffData[1]);
            } else if (diffData[0].equals("-1")) {
                intercityOrderProfileTime.setText(String.format("%s%s%s", getResources().getText(R.string.res_yesterday), getResources().getString(R.string.res_backspace), diffData[1]));
            } else if (diffData[0].equals("0")) {
                intercityOrderProfileTime.setText(String.format("%s%s%s", getResources().getText(R.string.res_today), getResources().getString(R.string.res_backspace), diffData[1]));
            } else if (diffData[0].equals("1")) {
                intercityOrderProfileTime.setText(String.format("%s%s%s", getResources().getText(R.string.res_tomorrow), getResources().getString(R.string.res_backspace), diffData[1]));
            }
        }

        public void displayStartLocation(String startAddress){
            intercityOrderProfileStartLocation.setText(StringUtil.isEmpty(startAddress)?"":startAddress);
        }

        public void displayEndLocation(String endAddress){
            intercityOrderProfileEndLocation.setText(StringUtil.isEmpty(endAddress)?"":endAddress);
        }

        /**
         * 显示乘车人手机号码
         * @param passengerPhoneNumber
         */
        public void dispalyPassengerPhoneNumber(String passengerPhoneNumber){
            // A non-empty number is shown after a fixed label and two spaces; an empty one clears
            // the line.
            intercityOrderProfilePassenger.setText(StringUtil.isEmpty(passengerPhoneNumber)?"":"乘车人  "+passengerPhoneNumber);
        }

        /**
         * 显示乘车人备注
         * @param passengerRemark
         */
        public void dispalyPassengerRemark(String passengerRemark){
            // GONE removes the whole remark row from layout, which also changes the info section's
            // wrap_content height and the height that a later collapse starts from.
            if(StringUtil.isEmpty(passengerRemark)){
                intercityOrderProfileRemarkLL.setVisibility(GONE);
            } else{
                intercityOrderProfileRemarkLL.setVisibility(VISIBLE);
                intercityOrderProfileRemark.setText(passengerRemark);
            }
        }

        /**
         * 显示实收金额
         * @param price
         */
        public void displayPrice(double price){
            // Formatted to two decimals in the default locale, e.g. 12.5 becomes "12.50" and 3.456
            // becomes "3.46".
            intercityOrderProfilePrice.setText(String.format("%.2f", price));
        }

        /**
         * 操作底部按钮
         *
         * @param submitFunctionFlag 按钮文字
         * @param clickAbleFlag      是否显示为可点击样式
         */
        public void displaySubmitContent(String submitFunctionFlag, boolean clickAbleFlag){
            // Text and style are set independently; clickAbleFlag only swaps the background, so
            // the button keeps its click listener and still forwards taps.
            intercityOrderProfileSubmitButton.setText(StringUtil.isEmpty(submitFunctionFlag) ? "" : submitFunctionFlag);
            if (clickAbleFlag) {
                intercityOrderProfileSubmitButton.setBackground(getResources().getDrawable(R.drawable.res_fillet_edit_green));
            } else {
                intercityOrderProfileSubmitButton.setBackground(getResources().getDrawable(R.drawable.res_fillet_grey));
            }
        }

        /**
         * 隐藏按钮
         */
        public void hideIntercityOrderProfileSubmitButton() {
            if (intercityOrderProfileSubmitButton != null) {
                // GONE frees the button's space, unlike the INVISIBLE used for the cancelled
                // marker below.
                intercityOrderProfileSubmitButton.setVisibility(GONE);
            }
        }
        /**
         * 显示按钮
         */
        public void showIntercityOrderProfileSubmitButton() {
            if (intercityOrderProfileSubmitButton != null) {
                intercityOrderProfileSubmitButton.setVisibility(VISIBLE);
            }
        }

        /**
         * 显示（用车中订单发生的乘客取消的图标显示）
         */
        public void showIntercityOrderProfileOrderCanceled(){
            if (intercityOrderProfileOrderCanceled != null) {
                intercityOrderProfileOrderCanceled.setVisibility(VISIBLE);
            }
        }
        /**
         * 隐藏
         */
        public void hideIntercityOrderProfileOrderCanceled(){
            if (intercityOrderProfileOrderCanceled != null) {
                // INVISIBLE keeps the marker's space, so surrounding views do not shift when it is
                // hidden.
                intercityOrderProfileOrderCanceled.setVisibility(INVISIBLE);
            }
        }

        /**
         * 隐藏底部详情
         */
        private void hideOrderInfoLayout() {
            // Starts from the current laid-out height so a wrap_content section collapses from its
            // real size, e.g. 600 px down to 0 over 500 ms.
            orderInfoLayoutHeight = intercityOrderProfileOrderInfoLayout.getHeight();
            valueAnimator = ValueAnimator.ofInt(orderInfoLayoutHeight, 0);
            valueAnimator.addUpdateListener(animation -> {
                // Each frame writes the animated value into the shared params and reapplies them,
                // which makes the section lay out again at that height.
                layoutParams.height = (int) animation.getAnimatedValue();
                intercityOrderProfileOrderInfoLayout.setLayoutParams(layoutParams);
            });
            // The end listener re-enables the icon; because collapsing ends at 0, it leaves height
            // 0 in place as the collapsed marker.
            valueAnimator.addListener(animatorListener);
            valueAnimator.setDuration(500);
            valueAnimator.start();
        }

        /**
         * 显示底部详情
         */
        private void showOrderInfoLayout() {
            // Exact current width and unspecified height yield the content's natural height even
            // though the params still hold 0.
            intercityOrderProfileOrderInfoLayout.measure(View.MeasureSpec.makeMeasureSpec(intercityOrderProfileOrderInfoLayout.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            orderInfoLayoutHeight = intercityOrderProfileOrderInfoLayout.getMeasuredHeight();
            // E.g. a measured 600 px animates 0 to 600, after which the end listener swaps the
            // fixed height back to wrap_content.
            valueAnimator = ValueAnimator.ofInt(0, orderInfoLayoutHeight);
            valueAnimator.addUpdateListener(animation -> {
                layoutParams.height = (int) animation.getAnimatedValue();
                intercityOrderProfileOrderInfoLayout.setLayoutParams(layoutParams);
            });
            valueAnimator.addListener(animatorListener);
            valueAnimator.setDuration(500);
            valueAnimator.start();
        }

        /**
         * 显示上滑图标动画
         */
        private void showTopIconAnimation() {
            // Rotates 0 to 180 degrees around the icon's centre; fillAfter keeps it flipped once
            // the 500 ms animation ends.
            rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);
            rotateAnimation.setDuration(500);
            rotateAnimation.setRepeatCount(0);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setStartOffset(10);
            intercityOrderProfileHideIcon.setAnimation(rotateAnimation);
            intercityOrderProfileHideIcon.startAnimation(rotateAnimation);
        }

        /**
         * 显示下滑图标动画
         */
        private void showBottomIconAnimation() {
            // Mirror of the collapse rotation: 180 back to 0, again held at its final angle by
            // fillAfter.
            rotateAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);
            rotateAnimation.setDuration(500);
            rotateAnimation.setRepeatCount(0);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setStartOffset(10);
            intercityOrderProfileHideIcon.setAnimation(rotateAnimation);
            intercityOrderProfileHideIcon.startAnimation(rotateAnimation);
        }

        /**
         * One listener is shared by both directions, so its end handler has to infer from the
         * final height which way the animation went.
         */
        private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Re-enables the icon that onClick disabled, whichever direction just finished.
                intercityOrderProfileHideIcon.setClickable(true);
                // A positive height means an expand just finished; a collapse ends at 0 and is
                // left there for onClick to read.
                if (layoutParams.height > 0) {
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    intercityOrderProfileOrderInfoLayout.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };

        @Override
        public void onClick(View v) {

            // The checks are separate ifs, but the ids differ, so at most one branch runs per tap.
            int i = v.getId();
            if (i == R.id.intercityOrderProfileHideIcon) {
                // Stays unclickable until the animator ends, so a second tap cannot start an
                // overlapping toggle.
                intercityOrderProfileHideIcon.setClickable(false);
                // Expanded or collapsed state is read from the live height, not a flag: 0 means
                // collapsed, any other value (including wrap_content) means expanded.
                if (layoutParams.height != 0) {
                    hideOrderInfoLayout();
                    showTopIconAnimation();
                } else {
                    showOrderInfoLayout();
                    showBottomIconAnimation();
                }
            }

            // This and each branch below forward the tapped view unchanged; the listener tells
            // them apart by v.getId().
            if (i == R.id.intercityOrderProfileCallPhoneLL) {
                if(onPassengerProfileClickListener!=null){
                    onPassengerProfileClickListener.onPassengerProfileClick(v);
                }
            }

            if (i == R.id.intercityOrderProfileSendMessageLL) {
                if(onPassengerProfileClickListener!=null){
                    onPassengerProfileClickListener.onPassengerProfileClick(v);
                }
            }

            if (i == R.id.intercityOrderProfileCallServiceLL) {
                if(onPassengerProfileClickListener!=null){
                    onPassengerProfileClickListener.onPassengerProfileClick(v);
                }
            }

            if (i == R.id.intercityOrderProfileCostDetailButton) {
                if(onPassengerProfileClickListener!=null){
                    onPassengerProfileClickListener.onPassengerProfileClick(v);
                }
            }

            if (i == R.id.intercityOrderProfileSubmitButton) {
                if(onPassengerProfileClickListener!=null){
                    onPassengerProfileClickListener.onPassengerProfileClick(v);
                }

            }

            if (i == R.id.intercityAddressInfoProblemIv) {
                if(onPassengerProfileClickListener!=null){
                    onPassengerProfileClickListener.onPassengerProfileClick(v);
                }

            }

            if (i == R.id.intercityOrderProfileOrderCanceled) {
                if(onPassengerProfileClickListener!=null){
                    onPassengerProfileClickListener.onPassengerProfileClick(v);
                }
            }
        }
    }
