package app.zc.com.intercity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zc.com.base.model.EvaluateLabels;
import app.zc.com.base.model.IntercityOrderDetailModel;
import app.zc.com.base.utils.PrefsUtil;
import app.zc.com.host.AppHost;
import app.zc.com.server.BackEnd;
import app.zc.com.server.Coupons;
import app.zc.com.take_taxi.TakeChooseAddressActivity;
import app.zc.com.take_taxi.TakeTaxiChooseCityActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * An intercity seat from the home tab: the line's city and stop, a run, the seats, the order
 * waiting for payment, cancel and its reason.
 */
@RunWith(RobolectricTestRunner.class)
public class IntercityTest {

    private final AppHost host = new AppHost();

    @After
    public void stop() {
        host.stopActivities();
        host.stopServices();
    }

    // INTERCITY-HOME, TAXI-CHOOSE-CITY, TAXI-CHOOSE-ADDRESS, INTERCITY-BOOK, INTERCITY-CHOOSE-RUN,
    // INTERCITY-NOTICE, INTERCITY-ORDER-DETAILS, INTERCITY-WAIT-PAY, INTERCITY-CANCEL-CONFIRM, INTERCITY-CANCEL-REASON

    @Test
    public void aSeatToTianjinIsBookedThenCancelledWithAReason() {
        Activity main = intercityTab("13700000801");
        FragmentActivity book = bookingScreen(main, "天津站");
        book(book);
        assertTrue(host.await(() -> latestShown() != null && latestShown().findViewById(R.id.intercityPayDeleteIv) != null));
        latestShown().findViewById(R.id.intercityPayDeleteIv).performClick();

        Activity details = host.follow(book);
        assertTrue(details instanceof IntercityOrderDetailsActivity);
        assertTrue(host.await(() -> AppHost.texts(details).contains("等待出发")));
        assertTrue(AppHost.texts(details).contains("天津站"));
        latestShown().findViewById(R.id.intercityPayDeleteIv).performClick();
        host.returnTo(main);
        assertTrue(host.await(() -> main.findViewById(R.id.intercityBottomPendingLayout).isShown()));

        details.findViewById(R.id.resToolBarRightButton).performClick();
        assertTrue(host.await(() -> latestShown() != null && latestShown().findViewById(R.id.cancelOrderSubmitBn) != null));
        latestShown().findViewById(R.id.cancelOrderSubmitBn).performClick();
        Activity reason = host.awaitFollow(details);
        assertTrue(reason instanceof IntercityCancelActivity);
        RecyclerView reasons = reason.findViewById(R.id.recyclerView);
        assertTrue(host.await(() -> reasons.getChildCount() > 3));
        reasons.getChildAt(3).performClick();
        reason.findViewById(R.id.intercitySubmitBn).performClick();
        assertTrue(host.await(reason::isFinishing));
        host.returnResult(reason, details);
        assertTrue(host.await(() -> AppHost.texts(details).contains("再次下单")));
        host.returnTo(main);
        assertTrue(host.await(() -> !main.findViewById(R.id.intercityBottomPendingLayout).isShown()));
    }

    // INTERCITY-BOOK: a second booking on a run the user already holds seats on is asked about first

    @Test
    public void aSecondBookingOnTheSameRunIsAskedAbout() {
        Activity main = intercityTab("13700000802");
        book(bookingScreen(main, "天津站"));
        assertTrue(host.await(() -> latestShown() != null && latestShown().findViewById(R.id.intercityPayDeleteIv) != null));
        host.returnTo(main);
        FragmentActivity again = bookingScreen(main, "天津站");
        book(again);
        assertTrue(host.await(() -> latestShown() != null && latestShown().findViewById(R.id.resCommonContent) != null));
        assertEquals("该时间段已有预约订单，是否继续下单？", text(latestShown(), R.id.resCommonContent));

        // a run sheet closed by back hears no more runs picked
        host.returnTo(main);
        FragmentActivity third = bookingScreen(main, "天津站");
        DialogFragment sheet = (DialogFragment) third.getSupportFragmentManager().findFragmentByTag("IntercityChooseTimeDialog");
        sheet.getDialog().onBackPressed();
        host.idle(100);
        assertFalse(EventBus.getDefault().isRegistered(sheet));
    }

    // TAXI-TRIP-LIST (intercity): the seat booked on the day after tomorrow reads so, and under Trips opens its order

    @Test
    public void aBookedSeatIsListedUnderTripsAndOpensItsOrder() {
        Activity main = intercityTab("13700000803");
        FragmentActivity booked = bookingScreen(main, "天津站");
        book(booked, 2, 0);
        String day = java.time.LocalDate.now().plusDays(2).format(java.time.format.DateTimeFormatter.ofPattern("MM月dd日"));
        assertEquals(day + "(后天) 07:00", text(booked, R.id.intercityReadyOrderStartTimeButton));
        assertTrue(host.await(() -> latestShown() != null && latestShown().findViewById(R.id.intercityPayDeleteIv) != null));
        latestShown().findViewById(R.id.intercityPayDeleteIv).performClick();
        assertTrue(host.follow(booked) instanceof IntercityOrderDetailsActivity);
        host.returnTo(main);

        Activity trips = host.drawerRow(main, main.getString(app.zc.com.zc_android.R.string.res_stroke));
        TabLayout tabs = trips.findViewById(app.zc.com.take_taxi.R.id.takeTaxiStrokeTabLayout);
        tabs.getTabAt(1).select();
        host.frames(trips, 40);
        View[] listed = new View[1];
        assertTrue(host.await(() -> {
            host.frames(trips, 1);
            listed[0] = AppHost.shown(trips.getWindow().getDecorView(), app.zc.com.take_taxi.R.id.commonStrokeButton, "天津站");
            return listed[0] != null;
        }));
        assertTrue(AppHost.texts(listed[0]).contains(trips.getString(R.string.res_the_day_after_tomorrow) + " 07:00"));
        listed[0].performClick();
        assertTrue(host.follow(trips) instanceof IntercityOrderDetailsActivity);
    }

    // INTERCITY-WAIT-PAY: the pay sheet of the order page, a coupon picked for it, paid by balance

    @Test
    public void aSeatIsPaidByBalanceWithACouponOnItsOrderPage() {
        Activity main = intercityTab("13700000811");
        BackEnd.get().wallets().credit(uid(main), 50000, "充值");
        BackEnd.get().coupons().give(uid(main), Coupons.TRIP, 3, 500, 0, 7);
        Activity details = waitingForPayment(main, 1);
        Dialog pay = paySheet(details);
        double full = Double.parseDouble(text(pay, R.id.intercityPayPriceTv));
        pay.findViewById(R.id.intercityPayCouponPriceBn).performClick();
        Activity pick = host.follow(details);
        View[] card = new View[1];
        assertTrue(host.await(() -> {
            host.frames(pick, 1);
            return (card[0] = AppHost.shown(pick.getWindow().getDecorView(), app.zc.com.wallet.R.id.walletCouponCard, "城际优惠券")) != null;
        }));
        card[0].performClick();
        AppHost.shown(pick.getWindow().getDecorView(), app.zc.com.wallet.R.id.walletCouponsConfirmButton, "确定").performClick();
        host.returnTo(details);
        assertTrue(host.await(() -> "优惠券已抵扣5.00元".equals(text(pay, R.id.intercityPayCouponPriceBn))));
        String price = String.format("%.2f", full - 5);
        assertEquals(price, text(pay, R.id.intercityPayPriceTv));
        assertTrue(pay.findViewById(R.id.intercityPayWalletStateRb).isShown());
        pay.findViewById(R.id.intercityPayBn).performClick();
        assertTrue(host.await(() -> AppHost.texts(details).contains("预约成功!司机明天08:30去接您")));
        assertEquals("已支付" + price + "元", text(details, R.id.intercityStatusBn));
    }

    // INTERCITY-WAIT-PAY: a balance short of the fare is not offered, Alipay is

    @Test
    public void aBalanceShortOfTheFareIsNotOffered() {
        Activity main = intercityTab("13700000818");
        BackEnd.get().wallets().credit(uid(main), 1000, "充值");
        Dialog pay = paySheet(waitingForPayment(main, 3));
        assertEquals("余额不足", text(pay, R.id.intercityPayWalletStateTv));
        assertFalse(pay.findViewById(R.id.intercityPayWalletStateRb).isShown());
        assertTrue(((android.widget.RadioButton) pay.findViewById(R.id.intercityPayAliRb)).isChecked());
    }

    // INTERCITY-TRIP-MAP: the stand-in's driver takes the paid seat; the driver card, the calls,
    // the notice, the car on the map, the safety centre, the chat with its unread badge; the
    // driver's steps while the car moves, and the screen left

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theDriverTakesThePaidSeatAndIsFollowedOnTheMap() {
        Activity main = intercityTab("13700000812");
        Activity details = paidSeat(main, 2);
        int order = details.getIntent().getIntExtra("orderId", 0);
        BackEnd.get().intercityDriver(order);
        ViewPager pages = details.findViewById(R.id.intercityVP);
        assertTrue(shows(details, "为保障出行正常，请及时联系司机确认行程") && pages.getCurrentItem() == 1);
        assertEquals("李师傅", text(details, R.id.intercityOrderProfileDriverName));
        assertEquals("津A·" + (10000 + order), text(details, R.id.intercityOrderProfileCarNumber));

        details.findViewById(R.id.intercityOrderProfileCallPhoneLL).performClick();
        host.allowPermissions(details);
        Dialog call = shownWith(R.id.resCommonContent);
        assertEquals(String.format("139%08d", order), text(call, R.id.resCommonContent));
        details.findViewById(R.id.intercityOrderProfileCallServiceLL).performClick();
        host.allowPermissions(details);
        assertEquals("400-000-0000", text(shownWith(R.id.resCommonContent), R.id.resCommonContent));
        shownWith(R.id.resCommonContent).findViewById(R.id.resCommonLeftButton).performClick();
        details.findViewById(R.id.intercityAddressInfoProblemIv).performClick();
        assertTrue(AppHost.texts(shownWith(R.id.intercityOrderIKnowBn).getWindow().getDecorView()).contains("每车6座，拼车乘客请携带有效证件，每人限带一件随身行李"));
        shownWith(R.id.intercityOrderIKnowBn).findViewById(R.id.intercityOrderIKnowBn).performClick();

        BackEnd.get().intercityDriver(order);
        assertTrue(shows(details, "司机已出发来接您，请做好上车准备"));
        double[] car = new double[2];
        for (int i = 0; i < 8 && car[0] == 0; i++) {
            BackEnd.get().intercityDriverMoves(order);
            host.idle(3000);
            car = car(details);
        }
        // near the pickup in Beijing (where the start lies depends on the map's first fix), not at 0 or in Tianjin
        assertTrue(car[0] + "," + car[1], Math.abs(car[0] - 39.9088) < 0.05 && Math.abs(car[1] - 116.3975) < 0.05);
        // the arrival the route to the pickup gives lies minutes ahead, not at the moment it was found
        String arrival = text(details, R.id.intercityHintMessageBottomTv);
        java.util.Calendar now = java.util.Calendar.getInstance();
        int ahead = (Integer.parseInt(arrival.substring(6, 8)) * 60 + Integer.parseInt(arrival.substring(9, 11))
                - now.get(java.util.Calendar.HOUR_OF_DAY) * 60 - now.get(java.util.Calendar.MINUTE) + 1440) % 1440;
        assertTrue(arrival, ahead >= 2 && ahead < 60);

        BackEnd.get().intercityDriverSays(order, "我快到了，请到站前广场上车");
        details.findViewById(app.zc.com.commons.R.id.commonSafeCenterButton).performClick();
        Activity safety = host.follow(details);
        assertTrue(safety instanceof app.zc.com.personal.PersonalSafeCenterActivity);
        host.returnTo(details);
        assertEquals("1", text(details, R.id.messageTv));
        details.findViewById(R.id.intercityOrderProfileSendMessageLL).performClick();
        assertTrue(host.await(() -> ("driver" + order).equals(PrefsUtil.getString(details, "otherId"))));
        assertTrue(host.awaitFollow(details) instanceof com.solbetro.develop.library.im.chat.IMChatActivity);

        // while the car moves the driver reaches the pickup, takes the passenger on board and sets
        // them down (each step takes the car off the map), the arrival is confirmed, the screen left
        host.returnTo(details);
        arrivalConfirmed(details, order, "司机已到达起点，请尽快上车", "司机正前往目的地，请系好安全带", "司机已确认送达，请尽快结束行程");
        // the bottom button, now the evaluation's, lies whole within the window under the map
        View submit = details.findViewById(R.id.intercityOrderProfileSubmitButton);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(submit.isShown() && submit.getGlobalVisibleRect(shown) && shown.height() == submit.getHeight());
        details.findViewById(R.id.resToolBarLeftButton).performClick();
        host.returnTo(main);
        assertTrue(details.isDestroyed());
        assertTrue(host.await(() -> !main.findViewById(R.id.intercityBottomPendingLayout).isShown()));
        host.frames(main, 40);
    }

    // INTERCITY-TRIP-MAP (to the end), COM-EVAL-INTERCITY, INTERCITY-REDPACKET-SHARE: the driver sets
    // the passenger down, the arrival is confirmed, the trip evaluated with a label and its red packet shared

    @Test
    public void theTripEndsIsEvaluatedWithALabelAndItsRedPacketShared() throws ReflectiveOperationException {
        Activity main = intercityTab("13700000813");
        BackEnd.get().coupons().startActivity("城际出行红包", 3, 500, 0, 7);
        Activity details = paidSeat(main, 3);
        int order = details.getIntent().getIntExtra("orderId", 0);
        arrivalConfirmed(details, order, "为保障出行正常，请及时联系司机确认行程", "司机已出发来接您，请做好上车准备",
                "司机已到达起点，请尽快上车", "司机正前往目的地，请系好安全带", "司机已确认送达，请尽快结束行程");
        assertEquals("0.0", text(details, R.id.intercityOrderProfileDriverScore));

        details.findViewById(R.id.intercityOrderProfileSubmitButton).performClick();
        Dialog evaluate = shownWith(R.id.intercityEvaluateSubmitButton);
        assertFalse(evaluate.findViewById(R.id.intercityEvaluateSubmitButton).isEnabled());
        View stars = evaluate.findViewById(R.id.intercityEvaluateRatingBar);
        host.idle(100);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, stars.getWidth() - 1, stars.getHeight() / 2f, 0));
        }
        String title = text(evaluate, R.id.intercityEvaluateSmallTitle);
        assertEquals("非常满意，无可挑剔", title);
        android.widget.GridView labels = evaluate.findViewById(R.id.intercityEvaluateGridView);
        View label = labels.getAdapter().getView(0, null, labels).findViewById(R.id.commonEvaluateLabelButton);
        String chosen = ((TextView) label).getText().toString();
        label.performClick();
        ((EditText) evaluate.findViewById(R.id.intercityEvaluateContentEditText)).setText("司机很准时");
        evaluate.findViewById(R.id.intercityEvaluateSubmitButton).performClick();
        assertTrue(host.await(() -> "已评价".equals(text(details, R.id.intercityOrderProfileSubmitButton))));
        // the button says so at once; what was given shows once the screen has the order again, evaluated (50)
        Fragment map = ((FragmentActivity) details).getSupportFragmentManager().getFragments().stream()
                .filter(IntercityMapFragment.class::isInstance).findFirst().get();
        java.lang.reflect.Field shown = IntercityMapFragment.class.getDeclaredField("detailOrderModel");
        shown.setAccessible(true);
        assertTrue(host.await(() -> {
            try {
                return ((IntercityOrderDetailModel) shown.get(map)).getOrder_status() == 50;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        details.findViewById(R.id.intercityOrderProfileSubmitButton).performClick();
        Dialog given = shownWith(R.id.intercityEvaluateSmallContent);
        assertEquals(title, text(given, R.id.intercityEvaluateSmallTitle));
        assertEquals("司机很准时", text(given, R.id.intercityEvaluateSmallContent));
        android.widget.Adapter shownLabels = ((android.widget.GridView) given.findViewById(R.id.intercityEvaluateGridView)).getAdapter();
        assertEquals(1, shownLabels.getCount());
        assertEquals(chosen, ((EvaluateLabels.LabelsBean) shownLabels.getItem(0)).getLabel());
        given.findViewById(R.id.intercityEvaluateClose).performClick();

        assertTrue(host.await(() -> details.findViewById(R.id.intercityRedPackageIcon).isShown()));
        details.findViewById(R.id.intercityRedPackageIcon).performClick();
        shownWith(R.id.baseShareWeChatBn).findViewById(R.id.baseShareWeChatBn).performClick();
        host.allowPermissions(details);
        assertTrue(host.await(() -> "分享成功了".equals(ShadowToast.getTextOfLatestToast())));

        // the order opened again: the driver's score and trips count this trip and its stars
        Activity again = host.launch(IntercityOrderDetailsActivity.class, details.getIntent());
        assertTrue(host.await(() -> again.findViewById(R.id.intercityOrderProfileDriverScore) != null
                && "5.0".equals(text(again, R.id.intercityOrderProfileDriverScore))
                && "1单".equals(text(again, R.id.intercityOrderProfileDriverOrderCount))));
    }

    // INTERCITY-CANCEL-CONFIRM after payment: once the driver took the seat, cancelling keeps a fee

    @Test
    public void aPaidSeatCancelledAfterTheDriverTookItKeepsAFee() {
        Activity main = intercityTab("13700000814");
        Activity details = paidSeat(main, 0);
        int order = details.getIntent().getIntExtra("orderId", 0);
        BackEnd.get().intercityDriver(order);
        assertTrue(shows(details, "为保障出行正常，请及时联系司机确认行程"));
        details.findViewById(R.id.resToolBarRightButton).performClick();
        Dialog terms = shownWith(R.id.cancelOrderSubmitBn);
        String tips = text(terms, R.id.cancelOrderContentTv);
        assertTrue(tips, tips.startsWith("司机已接单，取消将收取车费的20%即"));
        terms.findViewById(R.id.cancelOrderSubmitBn).performClick();
        Activity reason = host.awaitFollow(details);
        assertTrue(reason instanceof IntercityCancelActivity);
        assertTrue(shows(details, "本次行程有责取消"));
        assertTrue(AppHost.texts(details).stream().anyMatch(t -> t.matches("已退款\\d+\\.\\d\\d元至您的支付账户，注意查收")));

        details.findViewById(R.id.intercityOrderProfileOrderCanceled).performClick();
        Activity rule = host.follow(details);
        assertTrue(rule instanceof CancelRuleActivity);
        android.webkit.WebView page = rule.findViewById(R.id.cancelWebView);
        assertTrue(host.await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("司机接单后至乘客上车前取消，收取车费的20%作为违约金")));
    }

    // INTERCITY-CANCEL-CONFIRM after payment, before a driver took the seat: free, the fare refunded

    @Test
    public void aPaidSeatCancelledBeforeADriverTookItIsRefunded() {
        Activity main = intercityTab("13700000819");
        Activity details = paidSeat(main, 0);
        String paid = text(details, R.id.intercityStatusBn).replace("已支付", "").replace("元", "");
        details.findViewById(R.id.resToolBarRightButton).performClick();
        Dialog terms = shownWith(R.id.cancelOrderSubmitBn);
        assertEquals("尚未分派司机，取消不收取费用，已付车费" + paid + "元将退回您的账户。确定取消行程吗？",
                text(terms, R.id.cancelOrderContentTv));
        terms.findViewById(R.id.cancelOrderSubmitBn).performClick();
        assertTrue(host.awaitFollow(details) instanceof IntercityCancelActivity);
        assertTrue(host.await(() -> ("已退款" + paid + "至您的支付账户").equals(text(details, R.id.intercityCheckDetailBn))));
    }

    // INTERCITY-CHARTER-PICK: a charter car type chosen on the booking screen switches the price to
    // the whole car's, its seats at the seat price

    @Test
    public void aCharterCarTypeSwitchesThePriceToTheWholeCar() {
        Activity main = intercityTab("13700000815");
        FragmentActivity book = bookingScreen(main, "天津站");
        pickRun(book, 1, 0);
        pickSeats(book);
        assertTrue(host.await(() -> book.findViewById(R.id.intercityBasePriceTv) != null
                && text(book, R.id.intercityBasePriceTv).endsWith("元/人")));
        double seat = Double.parseDouble(text(book, R.id.intercityBasePriceTv).replace("元/人", ""));
        book.findViewById(R.id.intercityCarTypeTv).performClick();
        assertTrue(host.await(() -> book.getSupportFragmentManager().findFragmentByTag("IntercityReadyOrderActivity") != null
                && ((DialogFragment) book.getSupportFragmentManager().findFragmentByTag("IntercityReadyOrderActivity")).getView() != null
                && ((DialogFragment) book.getSupportFragmentManager().findFragmentByTag("IntercityReadyOrderActivity")).getView()
                .findViewById(R.id.intercityRecyclerView) != null));
        View sheet = ((DialogFragment) book.getSupportFragmentManager().findFragmentByTag("IntercityReadyOrderActivity")).getView();
        RecyclerView cars = sheet.findViewById(R.id.intercityRecyclerView);
        View business = row(book, cars, "商务七座车");
        assertEquals(String.format("%.2f", seat * 6), text(business, R.id.chooseCharterPriceTv));
        business.performClick();
        sheet.findViewById(R.id.chooseCharterBn).performClick();
        assertEquals(String.format("%.2f", seat * 6), text(book, R.id.intercityCityPriceTv));
    }

    // INTERCITY-UNFINISHED-LIST: with two orders open the home tab's banner opens their list, a row its order

    @Test
    public void twoOpenOrdersAreListedFromTheBannerAndARowOpensItsOrder() {
        Activity main = intercityTab("13700000816");
        for (int run = 1; run <= 2; run++) {
            FragmentActivity book = bookingScreen(main, "天津站");
            book(book, 1, run);
            shownWith(R.id.intercityPayDeleteIv).findViewById(R.id.intercityPayDeleteIv).performClick();
            assertTrue(host.follow(book) instanceof IntercityOrderDetailsActivity);
            host.returnTo(main);
        }
        assertTrue(shows(main, main.getString(R.string.res_unfinished_order, 2)));
        main.findViewById(R.id.intercityBottomPendingLayout).findViewById(R.id.commonPendingStrokeItemButton).performClick();
        Activity list = host.follow(main);
        assertTrue(list instanceof NotFinishedActivity);
        RecyclerView rows = list.findViewById(R.id.takeTaxiStrokeListRecyclerView);
        assertTrue(host.await(() -> {
            host.frames(list, 1);
            return rows.getAdapter().getItemCount() == 2 && rows.getChildCount() > 0;
        }));
        rows.getChildAt(0).findViewById(R.id.commonStrokeButton).performClick();
        Activity details = host.follow(list);
        assertTrue(details instanceof IntercityOrderDetailsActivity);
        String tomorrow = java.time.LocalDate.now().plusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("MM月dd日"));
        assertTrue(host.await(() -> AppHost.texts(details).contains(tomorrow + "(明天) 11:00")));
    }

    // INTERCITY-ORDER-LEGACY, INTERCITY-SUBMIT-STUB, INTERCITY-STROKE-STUB: opened by their route or
    // intent, the legacy order's passenger button opens the passenger count sheet and "take taxi" the submit page

    @Test
    public void theScreensNothingStartsWorkWhereTheirCodeDoes() {
        Activity main = host.mainLoggedIn("13700000817");
        ARouter.getInstance().build("/intercity/IntercityOrderActivity").navigation();
        FragmentActivity legacy = (FragmentActivity) host.follow(main);
        assertTrue(legacy instanceof IntercityOrderActivity);
        legacy.findViewById(R.id.intercityOrderChoosePassengerCountButton).performClick();
        host.idle(100);
        assertTrue(legacy.getSupportFragmentManager().findFragmentByTag("IntercityOrderActivity")
                instanceof app.zc.com.commons.views.CommonChoosePassengerCountDialog);
        legacy.findViewById(R.id.intercityOrderTakeTaxiButton).performClick();
        Activity submit = host.follow(legacy);
        assertTrue(submit instanceof IntercitySubmitOrderActivity);
        submit.findViewById(R.id.resToolBarLeftButton).performClick();
        assertTrue(submit.isFinishing());
        ARouter.getInstance().build("/intercity/IntercityStrokeActivity").navigation();
        Activity stroke = host.follow(main);
        assertTrue(stroke instanceof IntercityStrokeActivity);
        stroke.findViewById(R.id.resToolBarLeftButton).performClick();
        assertTrue(stroke.isFinishing());
    }

    /** Logged in on the main screen, with its "城际" ride tab selected. */
    private Activity intercityTab(String phone) {
        Activity main = host.mainLoggedIn(phone);
        assertTrue(host.await(() -> PrefsUtil.getInt(main, "JPushStatus") == 1));
        TabLayout tabs = main.findViewById(app.zc.com.take_taxi.R.id.takeTaxiHomeTopTabLayout);
        // ready once the start is the place at the fix (booked from the map's default centre, a second
        // booking would start elsewhere)
        assertTrue(host.await(() -> {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if ("城际".contentEquals(tabs.getTabAt(i).getText()) && !tabs.getTabAt(i).isSelected()) {
                    tabs.getTabAt(i).select();
                }
            }
            return main.findViewById(R.id.intercityAddressEndLocationButton) != null
                    && main.findViewById(R.id.intercityAddressEndLocationButton).isShown()
                    && AppHost.placeAtFix().equals(text(main, R.id.intercityAddressStartLocationButton));
        }));
        return main;
    }

    /** The destination row, its city (typed in the city list) and stop, and the booking screen they open. */
    private FragmentActivity bookingScreen(Activity main, String stop) {
        main.findViewById(R.id.intercityAddressEndLocationButton).performClick();
        Activity cities = host.awaitFollow(main);
        assertTrue(cities instanceof TakeTaxiChooseCityActivity);
        RecyclerView list = cities.findViewById(app.zc.com.take_taxi.R.id.takeTaxiChooseCityRecyclerView);
        assertTrue(host.await(() -> list.getAdapter().getItemCount() > 0));
        ((EditText) cities.findViewById(app.zc.com.take_taxi.R.id.takeTaxiChooseCityEditText)).setText("天津");
        View city = row(cities, list, "天津");
        city.findViewById(app.zc.com.take_taxi.R.id.commonCityButton).performClick();
        Activity choose = host.follow(cities);
        assertTrue(choose instanceof TakeChooseAddressActivity);
        RecyclerView stops = choose.findViewById(app.zc.com.take_taxi.R.id.takeTaxiChooseAddressRecyclerView);
        row(choose, stops, stop).findViewById(app.zc.com.take_taxi.R.id.addressContentButton).performClick();
        Activity book = host.follow(choose);
        assertTrue(book instanceof IntercityReadyOrderActivity);
        return (FragmentActivity) book;
    }

    /** Tomorrow's first run, two seats, its price, "book" and the notices agreed to. */
    private void book(FragmentActivity book) {
        book(book, 1, 0);
    }

    /** The run of that place in the day's list (1 tomorrow), two seats, its price, "book" and the notices agreed to. */
    private void book(FragmentActivity book, int day, int run) {
        pickRun(book, day, run);
        pickSeats(book);
        assertTrue(host.await(() -> !text(book, R.id.intercityCityPriceTv).isEmpty()));
        book.findViewById(R.id.intercityCallBn).performClick();
        assertTrue(host.await(() -> latestShown() != null && latestShown().findViewById(R.id.intercityOrderIKnowBn) != null));
        latestShown().findViewById(R.id.intercityOrderIKnowBn).performClick();
    }

    /** The run of that place in the day's tab (1 tomorrow) of the run sheet the booking screen opens with. */
    private void pickRun(FragmentActivity book, int day, int run) {
        DialogFragment sheet = (DialogFragment) book.getSupportFragmentManager().findFragmentByTag("IntercityChooseTimeDialog");
        assertTrue(sheet != null);
        ViewPager days = sheet.getDialog().findViewById(R.id.intercityChooseTimeDialogViewPager);
        days.setCurrentItem(day);
        host.idle(100);
        Fragment tab = sheet.getChildFragmentManager().getFragments().get(day);
        RecyclerView runs = tab.getView().findViewById(R.id.intercityTripsRecyclerView);
        assertTrue(host.await(() -> {
            host.frames(book, 1);
            return runs.getChildCount() > run;
        }));
        runs.getChildAt(run).findViewById(R.id.intercityTripViewButton).performClick();
        host.idle(100);
    }

    /** Two seats in the count sheet that follows the run. */
    private void pickSeats(FragmentActivity book) {
        DialogFragment seats = (DialogFragment) book.getSupportFragmentManager().findFragmentByTag("IntercityOrderActivity");
        assertTrue(seats != null);
        View root = seats.getView();
        root.findViewById(R.id.commonChoosePassengerCountTwoRadioButton).performClick();
        root.findViewById(R.id.commonChoosePassengerCountButton).performClick();
        assertTrue(host.await(() -> text(book, R.id.intercityReadyOrderPassengerNumButton).startsWith("2")));
    }

    /** Seats as {@link #waitingForPayment}, paid by balance on the order page, which stays open. */
    private Activity paidSeat(Activity main, int run) {
        BackEnd.get().wallets().credit(uid(main), 50000, "充值");
        Activity details = waitingForPayment(main, run);
        paySheet(details).findViewById(R.id.intercityPayBn).performClick();
        assertTrue(host.await(() -> text(details, R.id.intercityStatusBn).startsWith("已支付")));
        return details;
    }

    /** The driver's next steps, each shown by its hint, the car driving on after each; then the arrival confirmed. */
    private void arrivalConfirmed(Activity details, int order, String... hints) {
        for (String hint : hints) {
            BackEnd.get().intercityDriver(order);
            BackEnd.get().intercityDriverMoves(order);
            assertTrue(hint, shows(details, hint));
        }
        details.findViewById(R.id.intercityOrderProfileSubmitButton).performClick();
        shownWith(R.id.resCommonContent).findViewById(R.id.resCommonRightButton).performClick();
        assertTrue(shows(details, "本次车费已转入司机账户"));
    }

    /** Where the car's marker stands on the order's map (latitude, longitude), or zeros without one. */
    private static double[] car(Activity details) {
        try {
            java.lang.reflect.Field overlays = com.baidu.mapapi.map.BaiduMap.class.getDeclaredField("overlays");
            overlays.setAccessible(true);
            com.baidu.mapapi.map.BaiduMap map = ((com.baidu.mapapi.map.MapView) details.findViewById(R.id.bmapView)).getMap();
            for (Object overlay : new java.util.ArrayList<>((java.util.List<?>) overlays.get(map))) {
                if (overlay instanceof com.baidu.mapapi.map.Marker && ((com.baidu.mapapi.map.Marker) overlay).isFlat()) {
                    com.baidu.mapapi.model.LatLng at = ((com.baidu.mapapi.map.Marker) overlay).getPosition();
                    return new double[] {at.latitude, at.longitude};
                }
            }
            return new double[2];
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Seats to 天津站 on tomorrow's run of that place booked from the home tab, the order page open on its pay sheet. */
    private Activity waitingForPayment(Activity main, int run) {
        FragmentActivity book = bookingScreen(main, "天津站");
        book(book, 1, run);
        shownWith(R.id.intercityPayDeleteIv).findViewById(R.id.intercityPayDeleteIv).performClick();
        Activity details = host.follow(book);
        assertTrue(details instanceof IntercityOrderDetailsActivity);
        paySheet(details);
        return details;
    }

    /** Waits (drawing the screen) until the screen shows the text. */
    private boolean shows(Activity activity, String text) {
        return host.await(() -> {
            host.frames(activity, 1);
            return AppHost.texts(activity).contains(text);
        });
    }

    /** The order page's pay sheet, once shown. */
    private Dialog paySheet(Activity details) {
        assertTrue(host.await(() -> latestShown() != null && latestShown().findViewById(R.id.intercityPayBn) != null
                && activityOf(latestShown().getContext()) == details));
        return latestShown();
    }

    private static android.content.Context activityOf(android.content.Context context) {
        return context instanceof Activity || !(context instanceof android.content.ContextWrapper) ? context
                : activityOf(((android.content.ContextWrapper) context).getBaseContext());
    }

    /** The dialog shown last, once it holds a view of that id. */
    private Dialog shownWith(int id) {
        assertTrue(host.await(() -> latestShown() != null && latestShown().findViewById(id) != null));
        return latestShown();
    }

    private static int uid(Activity activity) {
        return Integer.parseInt(PrefsUtil.getString(activity, "uid"));
    }

    private View row(Activity activity, RecyclerView list, String text) {
        View[] row = new View[1];
        assertTrue(host.await(() -> {
            host.frames(activity, 1);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppHost.texts(list.getChildAt(i)).contains(text)) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        }));
        return row[0];
    }

    private static Dialog latestShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
