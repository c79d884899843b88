/*
 * Shows a hitch ride's driver and order details in a custom LinearLayout and lets the order
 * section fold and unfold with an animation. The constructors inflate the layout into this view,
 * look up the children, wire click handlers and record the order section's height. Callers then
 * fill in the content and switch rows on or off through the public setters. The hide button runs a
 * height animator on the order section plus a half-turn rotation of the top icon. The shared
 * layout params and the animator end listener carry the collapsed or open state from one click to
 * the next, and every other wired button forwards its view to one registered listener.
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

import net.qiujuer.genius.ui.widget.Button;
import net.qiujuer.genius.ui.widget.ImageView;
import net.qiujuer.genius.ui.widget.TextView;

/**
 * des:拼车:司机信息用户配置界面
 */

public class HitchDriverProfileView extends LinearLayout implements View.OnClickListener {
    private final String TAG = HitchDriverProfileView.class.getSimpleName();
    //根
    private View rootView;
    //上方隐藏和展示的头像icon
    private AppCompatImageView hitchDriverProfileHideIcon;
    //顶部司机信息整个头布局
    private Button hitchDriverProfileHideButton;
    //司机信息头像
    private CircleImageView hitchDriverProfilePhoto;
    //车牌号
    private TextView hitchDriverProfileCarNumber;
    //车型（大众）
    private TextView HitchDriverProfileCarKind;
    //司机名字
    private TextView HitchDriverProfileDriverName;
    //司机分数
    private TextView HitchDriverProfileDriverScore;
    //司机订单数
    private TextView hitchDriverProfileDriverOrderCount;
    //司机信息（车牌：，车型：，司机姓名：，订单数：）
    private LinearLayout hitchDriverProfileProfile;
    //打电话按钮
    private ImageView hitchDriverProfileCall;
    //聊天按钮
    private ImageView hitchDriverProfileMessage;
    //订单信息
    private ConstraintLayout hitchDriverProfileOrderInfoLayout;
    //客服按钮
    private Button hitchDriverProfileCustomer;
    //投诉按钮
    private Button hitchDriverProfileComplaint;
    //客服按钮（投诉按钮外面的线性布局）
    private LinearLayout hitchDriverProfileCustomerAndComplaintLayout;
    //订单时间
    private TextView hitchDriverProfileTime;
    //拼车信息
    private TextView hitchDriverProfileCarpoolInfo;
    //发车地址
    private TextView hitchDriverProfileStartLocation;
    //到达地址
    private TextView hitchDriverProfileEndLocation;
    //费用明细线性布局
    private LinearLayout hitchDriverProfilePriceLayout;
    //价格
    private TextView hitchDriverProfilePrice;
    //价格后面的“元”字
    private TextView hitchDriverProfilePriceYuan;
    //费用明细按钮
    private Button hitchDriverProfileCostDetailButton;
    //提交按钮
    private RelativeLayout hitchDriverProfileSubmitButtonLayout;
    private Button hitchDriverProfileSubmitButton;
    //评论
    private RelativeLayout hitchDriverProfileSubmitEvaluateLayout;
    private TextView hitchDriverProfileSubmitEvaluate;
    private Button hitchDriverProfileSubmitEvaluateButton;
    private TextView hitchDriverProfileOrderCanceled;
    /**
     * Layout params of the order section, shared by init, both height animators and the end
     * listener. Its height is the only state the toggle reads: 0 means collapsed, and any other
     * value means open.
     */
    private LinearLayout.LayoutParams hideLayoutParams;
    /**
     * Replaced with a new animator on every toggle; it only holds the most recent height animator.
     */
    private ValueAnimator valueAnimator;
    private RotateAnimation rotateAnimation;
    /**
     * Height in pixels that the order section animates from or to; it is refreshed on every
     * toggle.
     */
    private int hideLayoutHeight = 0;
    /**
     * Receives every wired button click except the hide button; it may stay null, and then those
     * clicks do nothing.
     */
    private OnDriverProfileClickListener onDriverProfileClickListener;

    /**
     * The clicked view is passed as is, so the receiver tells the buttons apart by its id.
     */
    public interface OnDriverProfileClickListener {
        void onDriverProfileClick(View view);
    }

    public void setOnDriverProfileClickListener(OnDriverProfileClickListener onDriverProfileClickListener) {
        this.onDriverProfileClickListener = onDriverProfileClickListener;
    }

    /**
     * Chains to the two-argument constructor with null attributes, so init also runs for views
     * created in code.
     */
    public HitchDriverProfileView(Context context) {
        this(context, null);
    }

    public HitchDriverProfileView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflating with this view as the root attaches the layout's children directly to this
     * LinearLayout, so every findViewById below searches this view's own tree.
     */
    private void init(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.hitch_driver_profile_view, this);
        hitchDriverProfileHideIcon = (AppCompatImageView) rootView.findViewById(R.id.hitchDriverProfileHideIcon);
        hitchDriverProfileHideButton = (Button) rootView.findViewById(R.id.hitchDriverProfileHideButton);
        hitchDriverProfileHideButton.setOnClickListener(this);
        hitchDriverProfilePhoto = (CircleImageView) rootView.findViewById(R.id.hitchDriverProfilePhoto);
        hitchDriverProfileCarNumber = (TextView) rootView.findViewById(R.id.hitchDriverProfileCarNumber);
        HitchDriverProfileCarKind = (TextView) rootView.findViewById(R.id.HitchDriverProfileCarKind);
        HitchDriverProfileDriverName = (TextView) rootView.findViewById(R.id.HitchDriverProfileDriverName);
        HitchDriverProfileDriverScore = (TextView) rootView.findViewById(R.id.HitchDriverProfileDriverScore);
        hitchDriverProfileDriverOrderCount = (TextView) rootView.findViewById(R.id.hitchDriverProfileDriverOrderCount);
        hitchDriverProfileProfile = (LinearLayout) rootView.findViewById(R.id.hitchDriverProfileProfile);
        hitchDriverProfileCall = (ImageView) rootView.findViewById(R.id.hitchDriverProfileCall);
        hitchDriverProfileCall.setOnClickListener(this);
        hitchDriverProfileMessage = (ImageView) rootView.findViewById(R.id.hitchDriverProfileMessage);
        hitchDriverProfileMessage.setOnClickListener(this);
        hitchDriverProfileOrderInfoLayout = (ConstraintLayout) rootView.findViewById(R.id.hitchDriverProfileOrderInfoLayout);
        hitchDriverProfileCustomer = (Button) rootView.findViewById(R.id.hitchDriverProfileCustomer);
        hitchDriverProfileCustomer.setOnClickListener(this);
        hitchDriverProfileComplaint = (Button) rootView.findViewById(R.id.hitchDriverProfileComplaint);
        hitchDriverProfileComplaint.setOnClickListener(this);
        hitchDriverProfileCustomerAndComplaintLayout = (LinearLayout) rootView.findViewById(R.id.hitchDriverProfileCustomerAndComplaintLayout);
        hitchDriverProfileTime = (TextView) rootView.findViewById(R.id.hitchDriverProfileTime);
        hitchDriverProfileCarpoolInfo = (TextView) rootView.findViewById(R.id.hitchDriverProfileCarpoolInfo);
        hitchDriverProfileStartLocation = (TextView) rootView.findViewById(R.id.hitchDriverProfileStartLocation);
        hitchDriverProfileEndLocation = (TextView) rootView.findViewById(R.id.hitchDriverProfileEndLocation);
        hitchDriverProfilePrice = (TextView) rootView.findViewById(R.id.hitchDriverProfilePrice);
        hitchDriverProfilePriceYuan = (TextView) rootView.findViewById(R.id.hitchDriverProfilePriceYuan);
        hitchDriverProfileCostDetailButton = (Button) rootView.findViewById(R.id.hitchDriverProfileCostDetailButton);
        hitchDriverProfilePriceLayout = (LinearLayout) rootView.findViewById(R.id.hitchDriverProfilePriceLayout);
        hitchDriverProfileSubmitButtonLayout = (RelativeLayout) rootView.findViewById(R.id.hitchDriverProfileSubmitButtonLayout);
        hitchDriverProfileSubmitButton = (Button) rootView.findViewById(R.id.hitchDriverProfileSubmitButton);
        hitchDriverProfileCostDetailButton.setOnClickListener(this);
        hitchDriverProfileSubmitButton.setOnClickListener(this);
        hitchDriverProfileSubmitEvaluateLayout = (RelativeLayout) rootView.findViewById(R.id.hitchDriverProfileSubmitEvaluateLayout);
        hitchDriverProfileSubmitEvaluate = (TextView) rootView.findViewById(R.id.hitchDriverProfileSubmitEvaluate);
        hitchDriverProfileSubmitEvaluateButton = (Button) rootView.findViewById(R.id.hitchDriverProfileSubmitEvaluateButton);
        hitchDriverProfileSubmitEvaluateButton.setOnClickListener(this);
        hitchDriverProfileOrderCanceled = (TextView) rootView.findViewById(R.id.hitchDriverProfileOrderCanceled);

        // The expanded height is measured right after inflation, and the layout is left to wrap its
        // content. Each toggle takes the current height again, so content that grows after init is
        // not clipped.
        hideLayoutHeight = ViewUtils.measureView(hitchDriverProfileOrderInfoLayout)[1];
        // The cast requires the order section's parent to hand out LinearLayout params. The
        // animators later change this same object in place.
        hideLayoutParams = (LayoutParams) hitchDriverProfileOrderInfoLayout.getLayoutParams();
        hideLayoutParams.height = LayoutParams.WRAP_CONTENT;
    }

    public void setDriverProfileCarNumber(String carNumber) {
        hitchDriverProfileCarNumber.setText(carNumber);
    }

    public void setDriverProfileCarKind(String carKind) {
        HitchDriverProfileCarKind.setText(carKind);
    }

    public void setDriverProfileDriverName(String driverName) {
        HitchDriverProfileDriverName.setText(driverName);
    }


    public void setDriverProfileDriverScore(double score) {
        HitchDriverProfileDriverScore.setText(String.valueOf(score));
    }

    public void setDriverOderCount(int orderCount) {
        // The count is substituted into a localized pattern, so the wording and the position of
        // the number come from the string resource.
        hitchDriverProfileDriverOrderCount.setText(String.format(getContext().getString(R.string.res_order_count_format), orderCount));
    }


    public void setDriverProfileDriverPhoto(String url) {
        // Glide loads the image asynchronously and shows the default avatar until it arrives.
        Glide.with(getContext()).load(url).placeholder(R.mipmap.res_default_avatars).into(hitchDriverProfilePhoto);
    }

    public void setDriverProfileOrderTime(long timeStamp) {
        // The first element picks a day prefix and the second is shown after it; an empty first
        // element shows the second alone. Values other than empty, "-1", "0" and "1" match no
        // branch and leave the previous text in place.
        String[] times = DateUtil.compareTime(timeStamp);
        if (StringUtil.isEmpty(times[0])) {
            hitchDriverProfileTime.setText(times[1]);
        } else if (times[0].equals("-1")) {
            // Prefix, separator resource and time are joined with nothing in between, so any gap
            // comes from the separator string. For example, "-1" gives the yesterday label, the
            // separator, then times[1].
            hitchDriverProfileTime.setText(String.format("%s%s%s", getContext().getString(R.string.res_yesterday), getContext().getString(R.string.res_backspace), times[1]));
        } else if (times[0].equals("0")) {
            hitchDriverProfileTime.setText(String.format("%s%s%s", getContext().getString(R.string.res_today), getContext().getString(R.string.res_backspace), times[1]));
        } else if (times[0].equals("1")) {
            hitchDriverProfileTime.setText(String.format("%s%s%s", getContext().getString(R.string.res_tomorrow), getContext().getString(R.string.res_backspace), times[1]));
        }
    }

    public void setDriverProfileCarpoolInfo(boolean isCarpool, int number) {
        // Both patterns take the passenger number; only the pattern changes between shared and
        // solo rides.
        if (isCarpool) {
            hitchDriverProfileCarpoolInfo.setText(String.format(getContext().getString(R.string.res_some_people_carpooling), number));
        } else {
            hitchDriverProfileCarpoolInfo.setText(String.format(getContext().getString(R.string.res_some_people_alone), number));
        }
    }

    public void setDriverProfileStartLocation(String startLocation) {
        hitchDriverProfileStartLocation.setText(startLocation);
    }

    public void setDriverProfileEndLocation(String endLocation) {
        hitchDriverProfileEndLocation.setText(endLocation);
    }

    public void hideDriverProfileOrderPrice() {
        // INVISIBLE keeps the price row's space, so the rows around it do not shift.
        hitchDriverProfilePriceLayout.setVisibility(INVISIBLE);
    }

    public void setDriverProfileOrderPrice(int price) {
        // The int is handed unchanged to the money formatter, which decides how it is displayed.
        hitchDriverProfilePrice.setText(NumberOperateUtil.returnMoneyString(price));
    }

    public void setDriverProfileSubmitButtonText(int textRes) {
        // Takes a string resource id, not literal text.
        hitchDriverProfileSubmitButton.setText(textRes);
    }

    public void hideDriverProfileSubmitButton() {
        // GONE removes the submit row from the layout, unlike the INVISIBLE used by the other hide
        // methods in this view.
        hitchDriverProfileSubmitButtonLayout.setVisibility(GONE);
    }

    public void showDriverProfileSubmitButton() {
        hitchDriverProfileSubmitButtonLayout.setVisibility(VISIBLE);
    }

    public void setDriverProfileStartDistance() {
    }

    public void setDriverProfileEndDistance() {
    }

    public void showCustomerAndComplaintLayout() {
        hitchDriverProfileCustomerAndComplaintLayout.setVisibility(VISIBLE);
    }

    public void showEvaluateLayout() {
        // Hides the submit button while keeping its space, then reveals the evaluation row.
        hitchDriverProfileSubmitButton.setVisibility(INVISIBLE);
        hitchDriverProfileSubmitEvaluateLayout.setVisibility(VISIBLE);
    }

    public void showEvaluated() {
        // Only changes the evaluation label; no visibility is changed here.
        hitchDriverProfileSubmitEvaluate.setText(R.string.res_evaluated);
    }

    public void showOrderCanceled() {
        // Puts the view in its canceled state: submit and evaluation are hidden, and the customer
        // service and complaint row plus the canceled notice are shown.
        hitchDriverProfileSubmitButton.setVisibility(INVISIBLE);
        hitchDriverProfileSubmitEvaluateLayout.setVisibility(INVISIBLE);
        hitchDriverProfileCustomerAndComplaintLayout.setVisibility(VISIBLE);
        hitchDriverProfileOrderCanceled.setVisibility(VISIBLE);
    }

    private void hideOrderInfoLayout() {
        // Starts from the laid-out height because the params height is WRAP_CONTENT while open,
        // which is not a pixel value.
        hideLayoutHeight = hitchDriverProfileOrderInfoLayout.getHeight();
        // Example: a 300 px section animates from 300 to 0 over 500 ms. Each frame writes the
        // value into the shared params and reapplies them, which forces a relayout.
        valueAnimator = ValueAnimator.ofInt(hideLayoutHeight, 0);
        valueAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            hideLayoutParams.height = value;
            hitchDriverProfileOrderInfoLayout.setLayoutParams(hideLayoutParams);
        });
        // The end listener re-enables the hide button. Because the final height here is 0, it
        // leaves the section at 0, so the next click expands it.
        valueAnimator.addListener(animatorListener);
        valueAnimator.setDuration(500);
        valueAnimator.start();

    }

    private void showOrderInfoLayout() {
        // The section is 0 high at this point, so its natural height is measured again instead of
        // being read from getHeight.
        hideLayoutHeight = ViewUtils.measureView(hitchDriverProfileOrderInfoLayout)[1];
        // Example: a measured 300 animates from 0 to 300. At the end, the listener swaps the fixed
        // 300 back to WRAP_CONTENT so later content changes can resize the section.
        valueAnimator = ValueAnimator.ofInt(0, hideLayoutHeight);
        valueAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            hideLayoutParams.height = value;
            hitchDriverProfileOrderInfoLayout.setLayoutParams(hideLayoutParams);
        });
        valueAnimator.addListener(animatorListener);
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    private void showTopIconAnimation() {
        // Turns the icon a half turn around its own center. Fill-after keeps it at 180 degrees
        // after the animation ends, marking the collapsed state.
        rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(500);// 设置动画持续时间
        rotateAnimation.setRepeatCount(0);// 设置重复次数
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(10);
        hitchDriverProfileHideIcon.setAnimation(rotateAnimation);
        hitchDriverProfileHideIcon.startAnimation(rotateAnimation);
    }

    private void showBottomIconAnimation() {
        // The reverse of showTopIconAnimation, turning from 180 back to 0 degrees so the icon
        // mirrors the section state.
        rotateAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(500);// 设置动画持续时间
        rotateAnimation.setRepeatCount(0);// 设置重复次数
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(10);
        hitchDriverProfileHideIcon.setAnimation(rotateAnimation);
        hitchDriverProfileHideIcon.startAnimation(rotateAnimation);
    }

    /**
     * Shared by both height animators; only the end callback does any work.
     */
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Re-enables toggling once the animator finishes, which pairs with setClickable(false)
            // in onClick.
            hitchDriverProfileHideButton.setClickable(true);
            // A height of 0 after collapsing is kept as the collapsed marker. A positive final
            // height after expanding is replaced with WRAP_CONTENT.
            if (hideLayoutParams.height > 0) {
                hideLayoutParams.height = LayoutParams.WRAP_CONTENT;
                hitchDriverProfileOrderInfoLayout.setLayoutParams(hideLayoutParams);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public void hideCostDetail() {
        // INVISIBLE keeps the button's space in the price row.
        hitchDriverProfileCostDetailButton.setVisibility(INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the hide button is handled in place, and all other wired buttons
        // go to the listener.
        int id = v.getId();
        if (id == R.id.hitchDriverProfileHideButton) {
            // Blocks repeated taps so a second animator cannot start from a half-animated height.
            hitchDriverProfileHideButton.setClickable(false);
            // The current height picks the direction: any height other than 0 (including wrap
            // content) collapses, and exactly 0 expands. This is only reliable because clicks are
            // blocked until the running animator ends.
            if (hideLayoutParams.height != 0) {
                hideOrderInfoLayout();
                showTopIconAnimation();
            } else {
                showOrderInfoLayout();
                showBottomIconAnimation();
            }
        } else if (id == R.id.hitchDriverProfileCostDetailButton) {
            // Every forwarding branch behaves the same way, and a null listener drops the click.
            if (onDriverProfileClickListener != null) {
                onDriverProfileClickListener.onDriverProfileClick(v);
            }
        } else if (id == R.id.hitchDriverProfileSubmitButton) {
            if (onDriverProfileClickListener != null) {
                onDriverProfileClickListener.onDriverProfileClick(v);
            }
        } else if (id == R.id.hitchDriverProfileMessage) {
            if (onDriverProfileClickListener != null) {
                onDriverProfileClickListener.onDriverProfileClick(v);
            }
        } else if (id == R.id.hitchDriverProfileCall) {
            if (onDriverProfileClickListener != null) {
                onDriverProfileClickListener.onDriverProfileClick(v);
            }
        } else if (id == R.id.hitchDriverProfileSubmitEvaluateButton) {
            if (onDriverProfileClickListener != null) {
                onDriverProfileClickListener.onDriverProfileClick(v);
            }
        } else if (id == R.id.hitchDriverProfileCustomer) {
            if (onDriverProfileClickListener != null) {
                onDriverProfileClickListener.onDriverProfileClick(v);
            }
        } else if (id == R.id.hitchDriverProfileComplaint) {
            if (onDriverProfileClickListener != null) {
                onDriverProfileClickListener.onDriverProfileClick(v);
            }
        }
    }
}
