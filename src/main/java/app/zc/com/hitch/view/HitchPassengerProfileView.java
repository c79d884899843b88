/*
 * Shows one passenger's profile and order details and lets the driver collapse or expand the order
 * part with an animation. The constructors inflate the layout into this view and bind every child.
 * Callers then push data through the display and show methods, each of which formats one value,
 * often with string resources, and writes it to one child. A tap on the hide button animates the
 * order info layout's height and rotates its icon by 180 degrees, and the height held in the
 * shared layoutParams is also the expanded or collapsed state. Taps on the call, message,
 * customer, complaint, submit and evaluate buttons are handed to the registered listener.
 */
package app.zc.com.hitch.view;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zc.com.commons.utils.DateUtil;
import app.zc.com.commons.utils.NumberOperateUtil;
import app.zc.com.commons.utils.StringUtil;
import app.zc.com.commons.utils.ViewUtils;
import app.zc.com.commons.views.CircleImageView;
import app.zc.com.hitch.R;

import com.bumptech.glide.Glide;

import java.util.Date;

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

/**
 * description: 拼车乘客简介视图
 */
public class HitchPassengerProfileView extends LinearLayout implements View.OnClickListener {

    //根view
    private View rootView;
    //热区图标
    private AppCompatImageView hitchPassengerProfileHideIcon;
    //热区按钮
    private Button hitchPassengerProfileHideButton;
    //乘客照片
    private CircleImageView hitchPassengerProfilePhoto;
    //乘客电话的尾号
    private TextView hitchPassengerProfileMobileNumber;
    //乘客评价之星
    private TextView hitchPassengerProfileEvaluateStar;
    //乘车人数和与你的距离
    private TextView hitchPassengerProfileCountAndDistance;
    //通过电话联系乘客
    private ImageView hitchPassengerProfileCall;
    //通过聊天软件联系乘客
    private ImageView hitchPassengerProfileMessage;
    //客服
    private Button hitchPassengerProfileCustomer;
    //投诉
    private Button hitchPassengerProfileComplaint;
    //客服投诉布局
    private LinearLayout hitchPassengerProfileCustomerAndComplaintLayout;
    //乘客订单信息布局
    private ConstraintLayout hitchPassengerProfileOrderInfoLayout;
    //订单日期
    private TextView hitchPassengerProfileTime;
    //全程
    private TextView hitchPassengerProfileTotalDistance;
    //起点
    private TextView hitchPassengerProfileStartLocation;
    //终点
    private TextView hitchPassengerProfileEndLocation;
    //全价
    private TextView hitchPassengerProfilePrice;
    //全价裸价
    private TextView hitchPassengerProfilePriceYuan;
    //拼车成功分摊价
    private TextView hitchPassengerProfileCarpoolSuccessPrice;
    //感恩费
    private TextView hitchPassengerProfileThankFee;
    //提交评价状态
    private TextView hitchPassengerProfileSubmitEvaluateStatus;
    //订单已取消
    private TextView hitchPassengerProfileOrderCanceled;
    //底部提交按钮
    private Button hitchPassengerProfileSubmitButton;
    //订单已完成的 点击去评价 布局
    private RelativeLayout hitchPassengerProfileSubmitEvaluateLayout;
    //订单已完成的 点击去评价 按钮
    private Button hitchPassengerProfileSubmitEvaluateButton;
    //点击事件监听器
    private OnPassengerProfileClickListener onPassengerProfileClickListener;

    //订单信息布局的高度
    private int orderInfoLayoutHeight = 0;
    //属性加载器 做动画
    private ValueAnimator valueAnimator;
    //加载参数
    LinearLayout.LayoutParams layoutParams;

    //旋转动画
    private RotateAnimation rotateAnimation;

    //动画监听器
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        // Runs when either height animation finishes. Re-enabling the hide button here is what
        // lets the next tap through. An expand ends at the measured height, for example 320, which
        // is above 0, so the height goes back to wrap_content. A collapse ends at 0 and is left
        // there, and onClick reads that 0 as the collapsed state.
        @Override
        public void onAnimationEnd(Animator animation) {
            //动画结束后热点按钮才能继续点击
            hitchPassengerProfileHideButton.setClickable(true);
            // If the content measured 0 when expanding, the height stays 0, so the next tap
            // expands again instead of collapsing.
            if (layoutParams.height > 0) {
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                hitchPassengerProfileOrderInfoLayout.setLayoutParams(layoutParams);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * 设置乘客简介点击事件监听器
     * @param onPassengerProfileClickListener
     */
    public void setOnPassengerProfileClickListener(OnPassengerProfileClickListener onPassengerProfileClickListener) {
        // Only one listener is kept and a later call replaces it; with null, the contact, support,
        // submit and evaluate taps do nothing.
        this.onPassengerProfileClickListener = onPassengerProfileClickListener;
    }

    public HitchPassengerProfileView(Context context) {
        // Instances created in code go through the attribute constructor with no attributes, so
        // init runs once on both paths.
        this(context, null);
    }

    public HitchPassengerProfileView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 初始化
     * @param context
     */
    private void init(Context context) {
        // Inflating with this view as root attaches the layout's views as its children, which is
        // where every findViewById below searches.
        rootView = LayoutInflater.from(context).inflate(R.layout.hitch_passenger_profile_view, this);

        //获取热区图标id
        hitchPassengerProfileHideIcon = rootView.findViewById(R.id.hitchPassengerProfileHideIcon);

        //获取热区按钮id
        hitchPassengerProfileHideButton = rootView.findViewById(R.id.hitchPassengerProfileHideButton);
        // Only the button takes taps on the hot area; the icon beside it is only rotated.
        hitchPassengerProfileHideButton.setOnClickListener(this);

        //获取乘客头像id
        hitchPassengerProfilePhoto = rootView.findViewById(R.id.hitchPassengerProfilePhoto);

        //获取乘客电话尾号id
        hitchPassengerProfileMobileNumber = rootView.findViewById(R.id.hitchPassengerProfileMobileNumber);

        //获取乘客评价星数id
        hitchPassengerProfileEvaluateStar = rootView.findViewById(R.id.hitchPassengerProfileEvaluateStar);

        //获取乘车人数和与你的距离
        hitchPassengerProfileCountAndDistance = rootView.findViewById(R.id.hitchPassengerProfileCountAndDistance);

        //获取通过电话联系乘客id
        hitchPassengerProfileCall = rootView.findViewById(R.id.hitchPassengerProfileCall);
        // Call, message, customer and complaint taps all go through onClick, which forwards the
        // tapped view unchanged to the profile listener.
        hitchPassengerProfileCall.setOnClickListener(this);

        //获取通过聊天软件联系乘客id
        hitchPassengerProfileMessage = rootView.findViewById(R.id.hitchPassengerProfileMessage);
        hitchPassengerProfileMessage.setOnClickListener(this);

        //获取客服id
        hitchPassengerProfileCustomer = rootView.findViewById(R.id.hitchPassengerProfileCustomer);
        hitchPassengerProfileCustomer.setOnClickListener(this);

        //获取投诉id
        hitchPassengerProfileComplaint = rootView.findViewById(R.id.hitchPassengerProfileComplaint);
        hitchPassengerProfileComplaint.setOnClickListener(this);

        //获取客服投诉布局id
        hitchPassengerProfileCustomerAndComplaintLayout = rootView.findViewById(R.id.hitchPassengerProfileCustomerAndComplaintLayout);

        //获取乘客订单信息布局id
        hitchPassengerProfileOrderInfoLayout = rootView.findViewById(R.id.hitchPassengerProfileOrderInfoLayout);
        //测量高度
        orderInfoLayoutHeight = ViewUtils.measureView(hitchPassengerProfileOrderInfoLayout)[1];
        // The cast needs the order info layout to sit directly inside a LinearLayout. Its height
        // is left to wrap its content; each animation measures it again, so later text changes
        // resize the expanded block.
        layoutParams = (LinearLayout.LayoutParams) hitchPassengerProfileOrderInfoLayout.getLayoutParams();
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        //获取订单日期
        hitchPassengerProfileTime = rootView.findViewById(R.id.hitchPassengerProfileTime);

        //获取全程
        hitchPassengerProfileTotalDistance = rootView.findViewById(R.id.hitchPassengerProfileTotalDistance);

        //获取起点位置
        hitchPassengerProfileStartLocation = rootView.findViewById(R.id.hitchPassengerProfileStartLocation);

        //获取终点位置
        hitchPassengerProfileEndLocation = rootView.findViewById(R.id.hitchPassengerProfileEndLocation);

        //获取全程花费
        hitchPassengerProfilePrice = rootView.findViewById(R.id.hitchPassengerProfilePrice);

        //获取全程花费裸价
        hitchPassengerProfilePriceYuan = rootView.findViewById(R.id.hitchPassengerProfilePriceYuan);

        //获取拼成花费
        hitchPassengerProfileCarpoolSuccessPrice = rootView.findViewById(R.id.hitchPassengerProfileCarpoolSuccessPrice);

        //获取感恩费
        hitchPassengerProfileThankFee = rootView.findViewById(R.id.hitchPassengerProfileThankFee);

        //获取提交评价状态
        hitchPassengerProfileSubmitEvaluateStatus = rootView.findViewById(R.id.hitchPassengerProfileSubmitEvaluateStatus);

        //获取订单已取消id
        hitchPassengerProfileOrderCanceled = rootView.findViewById(R.id.hitchPassengerProfileOrderCanceled);

        //获取底部提交按钮
        hitchPassengerProfileSubmitButton = rootView.findViewById(R.id.hitchPassengerProfileSubmitButton);
        // The submit button, and the evaluate button below, also route through onClick to the same
        // listener.
        hitchPassengerProfileSubmitButton.setOnClickListener(this);

        //获取订单已完成的 点击去评价 布局id
        hitchPassengerProfileSubmitEvaluateLayout = rootView.findViewById(R.id.hitchPassengerProfileSubmitEvaluateLayout);

        //获取订单已完成的 点击去评价 按钮
        hitchPassengerProfileSubmitEvaluateButton = rootView.findViewById(R.id.hitchPassengerProfileSubmitEvaluateButton);
        hitchPassengerProfileSubmitEvaluateButton.setOnClickListener(this);

    }


    /**
     * 加载乘客头像
     * @param url
     */
    public void displayPassengerProfilePhoto(String url) {
        // Glide shows the default avatar as a placeholder while the image at the url loads.
        Glide.with(getContext()).load(url).placeholder(R.mipmap.res_default_avatars).into(hitchPassengerProfilePhoto);
    }

    /**
     * 加载订单乘客电话号码尾号
     * @param mobileNumberTail 乘客电话号码尾号
     */
    public void displayMobileNumber(String mobileNumberTail) {
        // The tail passed in is first cut by StringUtil.subEndFour, and that result is put into
        // the mobile-tail format string.
        hitchPassengerProfileMobileNumber.setText(String.format(getResources().getString(R.string.res_passenger_mobile_tail_number), StringUtil.subEndFour(mobileNumberTail)));
    }

    /**
     * 加载乘客评价星数
     * @param evaluateStar 乘客评价星数
     */
    public void displayEvaluateStar(double evaluateStar) {
        // The rating is shown the way Java prints a double, so 4 appears as 4.0 and 4.85 as 4.85.
        hitchPassengerProfileEvaluateStar.setText(String.valueOf(evaluateStar));
    }

    /**
     * 加载乘车人数和与你的距离
     * @param count 乘车人数
     * @param distance 与你的距离
     * @param isCarpooling 是否是拼车
     */
    public void displayCountAndDistance(int count, double distance, boolean isCarpooling) {
        // Both branches build the same four-part text: the people phrase with the count, two
        // separator strings, then the distance phrase. Only the people phrase resource differs
        // between carpooling and riding alone.
        if (isCarpooling) {
            hitchPassengerProfileCountAndDistance.setText(String.format("%s%s%s%s", String.format(getResources().getString(R.string.res_some_people_carpooling), count), getResources().getString(R.string.res_backspace), getResources().getString(R.string.res_backspace), String.format(getResources().getString(R.string.res_distance_form_you_format), distance)));
        }else {
            hitchPassengerProfileCountAndDistance.setText(String.format("%s%s%s%s", String.format(getResources().getString(R.string.res_some_people_alone), count), getResources().getString(R.string.res_backspace), getResources().getString(R.string.res_backspace), String.format(getResources().getString(R.string.res_distance_form_you_format), distance)));
        }
    }

    /**
     * 显示 客服 投诉 布局
     */
    public void showCustomerAndComplaint() {
        hitchPassengerProfileCustomerAndComplaintLayout.setVisibility(VISIBLE);
    }

    /**
     * 隐藏 客服 投诉 布局
     */
    public void hideCustomerAndComplaint() {
        hitchPassengerProfileCustomerAndComplaintLayout.setVisibility(GONE);
    }

    /**
     * 显示 订单已取消提示
     */
    public void showOrderCanceled() {
        // INVISIBLE keeps the submit button's space reserved in the layout, unlike GONE.
        hitchPassengerProfileSubmitButton.setVisibility(INVISIBLE);
        hitchPassengerProfileOrderCanceled.setVisibility(VISIBLE);
    }

    /**
     * Swaps the bottom submit button for the go-to-evaluate layout. Like showOrderCanceled it does
     * not hide the other notice, so callers should pick one of the two.
     */
    public void showEvaluateButton() {
        hitchPassengerProfileSubmitButton.setVisibility(INVISIBLE);
        hitchPassengerProfileSubmitEvaluateLayout.setVisibility(VISIBLE);
    }

    /**
     * Only the status text changes; the visibility of the evaluate layout is left as it is.
     */
    public void showEvaluated() {
        hitchPassengerProfileSubmitEvaluateStatus.setText(R.string.res_please_evaluated);
    }

    /**
     * 加载订单日期
     * @param date 订单日期
     */
    public void displayOrderDate(Date date) {
        // The date must not be null, since getTime is called on it. DateUtil returns a day marker
        // in slot 0 and the time text in slot 1.
        String[] compareTime = DateUtil.compareTimeUseMillisecond(date.getTime());
        // An empty marker shows the time text alone.
        if (StringUtil.isEmpty(compareTime[0])) {
            hitchPassengerProfileTime.setText(compareTime[1]);
        }else {
            // Markers -1, 0 and 1 put the yesterday, today or tomorrow string and a separator
            // before the time text. For example, marker 0 gives the today string, the separator,
            // then slot 1. Any other non-empty marker leaves the previous text in place.
            if (compareTime[0].equals("-1")) {
                hitchPassengerProfileTime.setText(String.format("%s%s%s", getResources().getText(R.string.res_yesterday), getResources().getString(R.string.res_backspace), compareTime[1]));
            }else if (compareTime[0].equals("0")) {
                hitchPassengerProfileTime.setText(String.format("%s%s%s", getResources().getText(R.string.res_today), getResources().getString(R.string.res_backspace), compareTime[1]));
            }else if (compareTime[0].equals("1")) {
                hitchPassengerProfileTime.setText(String.format("%s%s%s", getResources().getText(R.string.res_tomorrow), getResources().getString(R.string.res_backspace), compareTime[1]));
            }
        }
    }

    /**
     * 加载全程
     * @param totalDistance 全程距离
     */
    public void displayTotalDistance(int totalDistance) {
        // The int is divided by 1000 through NumberOperateUtil, with 1 as the last argument,
        // before going into the whole-journey format; 12500 divided by 1000 is 12.5.
        hitchPassengerProfileTotalDistance.setText(String.format(getResources().getString(R.string.res_whole_journey_format), NumberOperateUtil.divideReturnDouble(totalDistance, 1000, 1)));
    }

    /**
     * 显示起点位置
     */
    public void displayStartLocation(String startLocation) {
        hitchPassengerProfileStartLocation.setText(startLocation);
    }

    /**
     * 显示终点位置
     */
    public void displayEndLocation(String endLocation) {
        hitchPassengerProfileEndLocation.setText(endLocation);
    }

    /**
     * 显示全价
     * @param price 全价
     */
    public void displayPrice(int price) {
        // The full price uses the money string helper directly. The carpool price and thank fee
        // below instead pass the double helper's result into a yuan format string.
        hitchPassengerProfilePrice.setText(NumberOperateUtil.returnMoneyString(price));
    }

    /**
     * 显示拼车成功分摊价
     * @param price 拼车成功分摊价
     */
    public void displayCarpoolPrice(int price) {
        hitchPassengerProfileCarpoolSuccessPrice.setText(String.format(getResources().getString(R.string.res_carpool_success_price_with_double_yuan_format), NumberOperateUtil.returnMoneyDouble(price)));
    }

    /**
     * 显示感恩费
     * @param thankfee 感恩费
     */
    public void displayThankFee(int thankfee) {
        hitchPassengerProfileThankFee.setText(String.format(getResources().getString(R.string.res_thank_fee_with_double_yuan_format), NumberOperateUtil.returnMoneyDouble(thankfee)));
    }

    /**
     * 显示底部按钮文字
     * @param submitButtonTextId 按钮文字id
     */
    public void setSubmitButtonText(int submitButtonTextId) {
        // Takes a string resource id, not text; a plain number that is not a resource id makes
        // setText throw at runtime.
        hitchPassengerProfileSubmitButton.setText(submitButtonTextId);
    }

    /**
     * 隐藏订单数据
     */
    private void hideOrderInfoLayout() {
        // Collapses from the laid-out height to 0. Each call builds a new animator and replaces
        // the field, and only the disabled hide button keeps two from running at once.
        orderInfoLayoutHeight = hitchPassengerProfileOrderInfoLayout.getHeight();
        // Starting from the current laid-out height means the collapse begins from whatever size
        // the block shows. For example, 300 animates down to 0 over 500 ms.
        valueAnimator = ValueAnimator.ofInt(orderInfoLayoutHeight, 0);
        valueAnimator.addUpdateListener(animation -> {
            // Each frame writes the animated value into the shared params and sets them again;
            // setLayoutParams is what asks the parent to lay the block out at the new height.
            layoutParams.height = (int) animation.getAnimatedValue();
            hitchPassengerProfileOrderInfoLayout.setLayoutParams(layoutParams);
        });
        // The shared listener re-enables the hide button at the end; without it the button would
        // stay unclickable after the first tap.
        valueAnimator.addListener(animatorListener);
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }


    /**
     * 显示订单数据
     */
    private void showOrderInfoLayout() {
        // Expands from 0 back to the height its content needs now.
        hitchPassengerProfileOrderInfoLayout.measure(View.MeasureSpec.makeMeasureSpec(hitchPassengerProfileOrderInfoLayout.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Measuring at the current width with an unspecified height gives the height the content
        // wants, even though the params hold 0 and getHeight would report 0.
        orderInfoLayoutHeight = hitchPassengerProfileOrderInfoLayout.getMeasuredHeight();
        // Runs from 0 to that height, for example 0 to 320 in 500 ms, after which onAnimationEnd
        // swaps the final 320 back to wrap_content.
        valueAnimator = ValueAnimator.ofInt(0, orderInfoLayoutHeight);
        valueAnimator.addUpdateListener(animation -> {
            layoutParams.height = (int) animation.getAnimatedValue();
            hitchPassengerProfileOrderInfoLayout.setLayoutParams(layoutParams);
        });
        valueAnimator.addListener(animatorListener);
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    /**
     * 显示向上图标动画
     */
    private void showTopIconAnimation() {
        //顺时针旋转180度 向右开始
        rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator interpolator = new LinearInterpolator();
        //匀速执行
        rotateAnimation.setInterpolator(interpolator);
        //动画时间
        rotateAnimation.setDuration(500);
        //重复次数
        rotateAnimation.setRepeatCount(0);
        //保持动画结束状态
        rotateAnimation.setFillAfter(true);
        //设置初始动画偏移时间
        rotateAnimation.setStartOffset(10);
        // Turns 0 to 180 degrees around the icon's centre, and fillAfter keeps the icon turned
        // when it ends, which is why the expand rotation below starts from 180.
        hitchPassengerProfileHideIcon.setAnimation(rotateAnimation);
        hitchPassengerProfileHideIcon.startAnimation(rotateAnimation);
    }

    /**
     * 显示向下图标动画
     */
    private void showBottomIconAnimation() {
        //逆时针旋转180度 向左开始
        rotateAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The reverse of the collapse rotation: 180 back to 0, so each expand returns the icon to
        // its starting angle.
        LinearInterpolator interpolator = new LinearInterpolator();
        //匀速执行
        rotateAnimation.setInterpolator(interpolator);
        //动画时间
        rotateAnimation.setDuration(500);
        //重复次数
        rotateAnimation.setRepeatCount(0);
        //保持动画结束状态
        rotateAnimation.setFillAfter(true);
        //设置初始动画偏移时间
        rotateAnimation.setStartOffset(10);
        hitchPassengerProfileHideIcon.setAnimation(rotateAnimation);
        hitchPassengerProfileHideIcon.startAnimation(rotateAnimation);
    }


    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.hitchPassengerProfileHideButton) {
            // Clickability goes off before the animation starts and comes back only in
            // onAnimationEnd, so taps during the 500 ms are dropped and cannot start a second
            // animation.
            hitchPassengerProfileHideButton.setClickable(false);
            // A height other than 0 (wrap_content too) means expanded, so the tap collapses; at 0
            // it expands. The first tap after init collapses.
            if (layoutParams.height != 0) {
                hideOrderInfoLayout();
                showTopIconAnimation();
            }else {
                showOrderInfoLayout();
                showBottomIconAnimation();
            }
        }else if (resId == R.id.hitchPassengerProfileCall) {
            //给乘客打电话
            if (onPassengerProfileClickListener != null) {
                // The listener gets the tapped child itself and must tell the actions apart by its
                // id; with no listener set, the tap is ignored.
                onPassengerProfileClickListener.onPassengerProfileClick(v);
            }
        }else if (resId == R.id.hitchPassengerProfileMessage) {
            //给乘客发短信
            if (onPassengerProfileClickListener != null) {
                onPassengerProfileClickListener.onPassengerProfileClick(v);
            }
        }else if (resId == R.id.hitchPassengerProfileCustomer) {
            //联系客服
            if (onPassengerProfileClickListener != null) {
                onPassengerProfileClickListener.onPassengerProfileClick(v);
            }
        }else if (resId == R.id.hitchPassengerProfileComplaint) {
            //投诉
            if (onPassengerProfileClickListener != null) {
                onPassengerProfileClickListener.onPassengerProfileClick(v);
            }
        }

        // Submit and evaluate are checked in separate if statements, but each resource id matches
        // at most one branch, so a tap reaches the listener once.
        if (resId == R.id.hitchPassengerProfileSubmitButton) {
            //提交按钮点击事件
            if (onPassengerProfileClickListener != null) {
                onPassengerProfileClickListener.onPassengerProfileClick(v);
            }
        }

        if (resId == R.id.hitchPassengerProfileSubmitEvaluateButton) {
            //提交评价按钮点击事件
            if (onPassengerProfileClickListener != null) {
                onPassengerProfileClickListener.onPassengerProfileClick(v);
            }
        }
    }

    /**
     * Single callback for the six forwarded taps; the hide button is handled inside this view and
     * never reaches it.
     */
    public interface OnPassengerProfileClickListener {
        /**
         * 乘客简介点击事件
         * @param v 简介中的子view
         */
        void onPassengerProfileClick(View v);
    }

}
