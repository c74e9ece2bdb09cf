/*
 * Robolectric tests of the Me tab and the pages it opens. Each test logs in through an AppRun,
 * drives the screens by taps and typed text, and checks screen texts, server rows, dialogs, toasts
 * and started intents. A tall screen qualifier keeps list rows laid out below their headers.
 * Helpers keep the steps short: me logs in and opens the tab, and open taps an entry and follows
 * to the new activity. items, item and textsOf read the rows of a RecyclerView, pick chooses a
 * spinner row from its drop-down window, and dialogText and confirm act on the latest dialog.
 */
package com.raltevia.eshop;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.test.platform.app.InstrumentationRegistry;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import com.raltevia.eshop.ui.SearchEditTextLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import android.support.v4.app.FragmentActivity;
import com.raltevia.eshop.vp.h5.WebParams;
import com.raltevia.eshop.vp.main.login.LoginActivity;
import com.raltevia.eshop.vp.me.MeMainFragment;
import com.raltevia.eshop.vp.me.YMShareDialog;
import com.raltevia.eshop.vp.me.partnerrecruitment.PartnerRecruitmentActivity;
import com.raltevia.eshop.vp.me.design.AboutGatherFragment;
import com.raltevia.eshop.vp.me.design.AccountSetActivity;
import com.raltevia.eshop.vp.me.imcome.MyIncomeActivity;
import com.raltevia.eshop.vp.me.message.MessageDetailsActivity;
import com.raltevia.eshop.vp.me.message.MyMessageActivity;
import com.raltevia.eshop.vp.me.coupon.MeCouponFragment;
import com.raltevia.eshop.vp.me.withdraw.WithDrawListActivity;
import com.raltevia.eshop.vp.me.design.BindPhoneFragment;
import com.raltevia.eshop.vp.me.design.MyDesignActivity;
import com.raltevia.library.base.app.Pub;
import org.robolectric.shadows.ShadowToast;
import com.raltevia.eshop.vp.me.address.AddAddressActivity;
import com.raltevia.eshop.vp.me.address.AddressActivity;
import com.raltevia.eshop.vp.microshop.MicroShopManagerFragment;
import com.raltevia.eshop.vp.neworder.ordermain.OrderNormalActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab and the pages it opens: addresses, settings, profile, QR code, income, coupons, messages, partners. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // tall enough for a list under its header
public class MeTest {
    /**
     * Built per test instance, so each test has its own run and server data.
     */
    private final AppRun run = new AppRun();

    @After
    public void stop() {
        ShadowLooper.idleMainLooper(); // lets the click binder take clicks again in the next test
        run.stop();
    }

    /** Logs the customer in, starts the app and opens the Me tab. */
    private Activity me(String phone, String password) {
        // The login comes before the app starts, so the Me tab opens for this customer.
        run.login(phone, password);
        Activity home = StartApp.start(run);
        AppRun.tap(home.findViewById(R.id.home_toolbar_me));
        // Waits until the Me fragment is among the visible fragments.
        run.until(() -> AppRun.visibleFragments(home).stream().anyMatch(f -> f instanceof MeMainFragment));
        return home;
    }

    /** Clicks a Me tab entry and starts the activity it asks for. */
    private Activity open(Activity home, int entry) {
        AppRun.tap(home.findViewById(entry));
        // The entry must start an activity, which follow returns.
        return run.follow();
    }

    /** The item views of the screen's list. */
    private static List<View> items(Activity a) {
        // A RecyclerView holds only the rows it has laid out, so rows beyond the screen are not
        // returned; the tall screen qualifier serves this.
        RecyclerView list = (RecyclerView) a.findViewById(R.id.fragment_recyclerView);
        List<View> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** Taps a spinner and, in the list it drops down, the row at this position. */
    private static void pick(Activity a, int spinner, int position) {
        AppRun.tap(a.findViewById(spinner));
        // The spinner's drop-down is a separate window; the views added to the window manager are
        // listed, and the last is the newest, the drop-down.
        List<View> windows = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(a.getWindowManager())).getViews();
        View rows = windows.get(windows.size() - 1);
        // Descends through first children until the list of rows is reached.
        while (!(rows instanceof ListView)) {
            rows = ((ViewGroup) rows).getChildAt(0);
        }
        // List children are only the rows on screen, so the position is offset by the first
        // visible one; for example, position 4 with first visible 2 is child 2.
        AppRun.tap(((ListView) rows).getChildAt(position - ((ListView) rows).getFirstVisiblePosition()));
    }

    /** The texts of the latest dialog shown. */
    private static String dialogText() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // Gives "" when there is no dialog or it is dismissed, so a contains check fails instead
        // of throwing.
        return d == null || !d.isShowing() ? "" : textsOf(d.getWindow().getDecorView());
    }

    /** Clicks the latest dialog's positive button. */
    private void confirm() {
        // The cast fails if the latest dialog is not an AlertDialog from the support library.
        AppRun.tap(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The list item view that shows the text. */
    private static View item(Activity a, String text) {
        for (View v : items(a)) {
            // textsOf joins texts with '|', so this is a substring match; a row whose name only
            // starts with the text also matches, and the first such row wins.
            if (textsOf(v).contains(text)) {
                return v;
            }
        }
        // The error lists the screen's texts to show what the list held.
        throw new AssertionError("no item shows " + text + " on " + AppRun.texts(a));
    }

    private static String textsOf(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) {
            // Each text is followed by '|'; a row with a name and a phone gives "name|phone|".
            out.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(textsOf(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void meTabShowsTheCustomerBadgesAndEarningsAndOpensItsPages() {
        Activity home = me("13800000001", "123456");
        // The customer's name and the partner line must both be shown before anything else is
        // read.
        run.until(() -> AppRun.texts(home).contains("小林") && AppRun.texts(home).contains("我是集盒区域合伙人"));
        TextView cumulative = (TextView) home.findViewById(R.id.cumulative);
        // Cumulative earnings must leave "0.00" and hold only digits and points.
        run.until(() -> !cumulative.getText().toString().equals("0.00") && cumulative.getText().toString().matches("[0-9.]+"));
        // Counts customer 1's orders with status "1" that have no deleted field; the unpaid badge
        // is visible only when at least one exists.
        long unpaid = run.server.data.rows("orders", "customer_id", "1").stream()
                .filter(o -> "1".equals(o.get("order_status_id").getAsString()) && !o.has("deleted")).count();
        TextView badge = (TextView) home.findViewById(R.id.need_pay_count);
        assertEquals(unpaid > 0, badge.getVisibility() == View.VISIBLE);

        AppRun.tap(home.findViewById(R.id.fragment_me_allorder_ll_state_1));
        // The orders screen is read from the application's started-activity queue rather than
        // followed; the first state entry asks for state 1.
        Intent orders = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderNormalActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("statue", -1));

        AppRun.tap(home.findViewById(R.id.fl_weidian_layout));
        // The shop entry opens a fragment on home, not a new activity.
        run.until(() -> AppRun.visibleFragments(home).stream().anyMatch(f -> f instanceof MicroShopManagerFragment));
    }

    @Test
    public void addressesListAddSetDefaultAndDelete() {
        Activity home = me("13800000001", "123456");
        Activity list = open(home, R.id.ll_set_address);
        assertTrue(list instanceof AddressActivity);
        // The list shows the customer's existing address before one is added.
        run.until(() -> AppRun.texts(list).contains("小林"));
        AppRun.tap(list.findViewById(R.id.add_address));
        AddAddressActivity add = (AddAddressActivity) run.follow();
        ((EditText) add.findViewById(R.id.user_name)).setText("林二");
        ((EditText) add.findViewById(R.id.user_phone)).setText("13900000009");
        // Each spinner fills only after the one above is picked, hence the waits for city and area
        // counts before picking from them.
        pick(add, R.id.province, 4);
        run.until(() -> ((Spinner) add.findViewById(R.id.city)).getCount() > 1);
        pick(add, R.id.city, 1);
        run.until(() -> ((Spinner) add.findViewById(R.id.area)).getCount() > 2);
        pick(add, R.id.area, 1);
        run.until(() -> true);
        AppRun.tap(add.findViewById(R.id.detail_address));
        run.until(() -> add.findViewById(R.id.layout_search) != null);
        ((SearchEditTextLayout) add.findViewById(R.id.layout_search)).getDescET().setText("福田大厦");
        // Moves the main looper clock 600 ms after typing, before the search results are read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        ListView places = (ListView) add.findViewById(R.id.lv_search_result);
        // The first result offers to create a place from the typed name.
        run.until(() -> places.getChildCount() > 0 && textsOf(places.getChildAt(0)).contains("创建该位置：福田大厦"));
        AppRun.tap(places.getChildAt(0));
        // Picking a result closes the search layout.
        run.until(() -> add.findViewById(R.id.layout_search) == null);
        AppRun.tap(add.findViewById(R.id.submit_address));
        run.until(add::isFinishing);
        // The saved row holds the typed place as its address and the area picked through the
        // spinners.
        JsonObject saved = run.server.data.first("addresses", "fullname", "林二");
        assertEquals("福田大厦", saved.get("address").getAsString());
        assertEquals("440304", saved.get("area_id").getAsString());
        assertEquals("福田区", saved.get("area").getAsString());

        // back on the list: the new address, set as default, then deleted
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        run.until(() -> AppRun.texts(list).contains("林二"));
        AppRun.tap(item(list, "林二").findViewById(R.id.default_address_layout));
        // Status "1" on the server row marks the default address; the row's label must then say
        // so.
        run.until(() -> "1".equals(run.server.data.first("addresses", "fullname", "林二").get("status").getAsString()));
        run.until(() -> textsOf(item(list, "林二")).contains("默认地址"));
        AppRun.tap(item(list, "林二").findViewById(R.id.delete_address));
        // The delete asks first, and confirm presses its positive button.
        confirm();
        run.until(() -> run.server.data.first("addresses", "fullname", "林二") == null);
        run.until(() -> !AppRun.texts(list).contains("林二"));
    }

    @Test
    public void anAddressWithoutNameIsRefused() {
        run.login("13800000002", "654321");
        // from_order is set to true, and no name is typed.
        AddAddressActivity add = run.start(AddAddressActivity.class, new Intent().putExtra("from_order", true));
        ((EditText) add.findViewById(R.id.user_phone)).setText("13900000009");
        AppRun.tap(add.findViewById(R.id.submit_address));
        assertTrue(dialogText().contains("请填写收货人姓名"));
        // The refusal sends nothing, so the addresses table keeps its 3 rows.
        assertEquals(3, run.server.data.table("addresses").size());
    }

    @Test
    public void settingsClearTheCacheOpenAboutPagesAndLogOut() throws Exception {
        Activity home = me("13800000001", "123456");
        Activity settings = open(home, R.id.ll_my_design);
        assertTrue(settings instanceof MyDesignActivity);
        java.io.File cache = new java.io.File(Pub.cacheDir);
        // The cache directory may not exist yet, so it is made before a 2048-byte file of zeros is
        // written into it.
        cache.mkdirs();
        java.nio.file.Files.write(new java.io.File(cache, "img.tmp").toPath(), new byte[2048]);
        TextView size = (TextView) settings.findViewById(R.id.design_memory);
        AppRun.tap(settings.findViewById(R.id.design_clear_memory));
        ShadowLooper.idleMainLooper(); // the click binder takes one click per frame
        // After the clear the size label reads "0B" and the directory holds no files.
        assertEquals("0B", size.getText().toString());
        assertEquals(0, cache.list().length);

        AppRun.tap(settings.findViewById(R.id.design_about_gather));
        run.until(() -> AppRun.visibleFragments(settings).stream().anyMatch(f -> f instanceof AboutGatherFragment));
        AppRun.tap(settings.findViewById(R.id.gather_register_deal));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The agreement entry starts a web page whose serialized WebParams carry page type 20102.
        assertEquals(20102, ((WebParams) page.getSerializableExtra("web_params")).getPage_type());
        ((FragmentActivity) settings).getSupportFragmentManager().popBackStackImmediate();
        ShadowLooper.idleMainLooper();

        AppRun.tap(settings.findViewById(R.id.design_exit));
        assertTrue(dialogText().contains("确定要退出登录吗？"));
        confirm();
        // Confirming the exit dialog logs out and starts the login screen.
        assertFalse(com.raltevia.eshop.common.Config.isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountSecurityChangesTheBoundPhoneButCannotBindWechat() {
        Activity home = me("13800000001", "123456");
        Activity settings = open(home, R.id.ll_my_design);
        AppRun.tap(settings.findViewById(R.id.design_account_number));
        // The bound phone is masked, keeping the first three and last four digits: 13800000001
        // shows as 138****0001.
        run.until(() -> AppRun.texts(settings).contains("138****0001"));
        AppRun.tap(settings.findViewById(R.id.bind_we_chat));
        run.until(() -> "您还没有安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        // Without WeChat installed, the WeChat line stays "not bound".
        assertTrue(AppRun.texts(settings).contains("未绑定"));

        AppRun.tap(settings.findViewById(R.id.bind_phone));
        // Changing the phone asks first; confirm opens the page that verifies the current phone.
        confirm();
        run.until(() -> settings.findViewById(R.id.fragment_change_phone_get_auth_code) != null);
        AppRun.tap(settings.findViewById(R.id.fragment_change_phone_get_auth_code));
        run.until(() -> run.server.data.codes.containsKey("13800000001"));
        ((EditText) settings.findViewById(R.id.fragment_change_phone_auth_code)).setText("000000");
        AppRun.tap(settings.findViewById(R.id.fragment_change_phone_next));
        // contains rather than equals, since the toast text may carry more than the words sought.
        run.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("验证码错误"));
        // Pauses before the next tap, so the same button takes a second click.
        AppRun.pause();
        ((EditText) settings.findViewById(R.id.fragment_change_phone_auth_code)).setText(run.server.data.codes.get("13800000001"));
        AppRun.tap(settings.findViewById(R.id.fragment_change_phone_next));
        // peek leaves the intent in the queue, so follow still gets it, and asked keeps it to
        // deliver the result.
        run.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity bind = run.follow();
        assertTrue(bind instanceof BindPhoneFragment);
        ((EditText) bind.findViewById(R.id.phone_number)).setText("13900000123");
        AppRun.tap(bind.findViewById(R.id.get_auth_code));
        run.until(() -> run.server.data.codes.containsKey("13900000123"));
        ((EditText) bind.findViewById(R.id.auth_code)).setText(run.server.data.codes.get("13900000123"));
        AppRun.tap(bind.findViewById(R.id.submit_area));
        run.until(bind::isFinishing);
        assertEquals("13900000123", run.server.data.first("customers", "customer_id", "1").get("phone").getAsString());
        // The bind screen's result code is handed back to settings by hand, as the system would on
        // return.
        shadowOf(settings).receiveResult(asked, shadowOf(bind).getResultCode(), null);
        // After the result both the verify page and the bind state view are gone.
        run.until(() -> settings.findViewById(R.id.fragment_change_phone_next) == null && settings.findViewById(R.id.bind_phone_state) == null);
        AppRun.tap(settings.findViewById(R.id.design_account_number));
        // The new phone shows masked the same way: 13900000123 becomes 139****0123.
        run.until(() -> AppRun.texts(settings).contains("139****0123"));
    }

    @Test
    public void profileSavesNicknameSexAndBio() {
        Activity home = me("13800000001", "123456");
        Activity profile = open(home, R.id.anger_main_user_image);
        assertTrue(profile instanceof AccountSetActivity);
        Activity nick = open(profile, R.id.activity_account_set_nickname_layout);
        ((EditText) nick.findViewById(R.id.fragment_nick_name)).setText(" ");
        AppRun.tap(nick.findViewById(R.id.title_right_layout));
        assertTrue(dialogText().contains("请输入昵称"));
        ((EditText) nick.findViewById(R.id.fragment_nick_name)).setText("林小林");
        AppRun.tap(nick.findViewById(R.id.title_right_layout));
        // A valid name closes the page at once.
        assertTrue(nick.isFinishing());
        ShadowLooper.idleMainLooper();

        Activity sex = open(profile, R.id.activity_account_set_sex_layout);
        // Tapping the women choice saves it and closes the page; the server then holds sex "2".
        AppRun.tap(sex.findViewById(R.id.fragment_nick_name_women_sex_layout));
        assertTrue(sex.isFinishing());
        ShadowLooper.idleMainLooper();

        Activity bio = open(profile, R.id.activity_account_describe_layout);
        ((EditText) bio.findViewById(R.id.fragment_nick_name_account_describe)).setText("爱吃水果");
        AppRun.tap(bio.findViewById(R.id.title_right_layout));
        // The profile's onResume is run by hand, so it shows the saved values.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(profile);
        JsonObject c = run.server.data.first("customers", "customer_id", "1");
        // The wait covers all three fields, since each is saved by its own request.
        run.until(() -> "林小林".equals(c.get("nickname").getAsString()) && "2".equals(c.get("sex").getAsString())
                && c.has("affiliate_about") && "爱吃水果".equals(c.get("affiliate_about").getAsString()));
        assertTrue(AppRun.texts(profile).containsAll(java.util.Arrays.asList("林小林", "女", "爱吃水果")));
    }

    @Test
    public void profileAvatarIsPickedFromTheAlbumUploadedAndSaved() {
        // The album is set up with one picture, so the grid shows two cells, the camera and that
        // picture.
        OrdersTest.albumWithOnePicture();
        Activity home = me("13800000001", "123456");
        Activity profile = open(home, R.id.anger_main_user_image);
        Activity head = open(profile, R.id.activity_account_set_head_image_layout);
        assertTrue(AppRun.texts(head).contains("更换头像") && !AppRun.texts(head).contains("装修我的图片"));
        AppRun.tap(head.findViewById(R.id.activity_set_head_image_change_img));
        run.until(() -> head.findViewById(R.id.gv_albums) != null && ((android.widget.GridView) head.findViewById(R.id.gv_albums)).getCount() == 2);
        AppRun.tap(((android.widget.GridView) head.findViewById(R.id.gv_albums)).getChildAt(1)); // 0 is the camera
        run.until(head::isFinishing);
        String img = run.server.data.first("customers", "customer_id", "1").get("head_img").getAsString();
        // The uploaded picture's path on the server starts with "img/u".
        assertTrue(img.startsWith("img/u"));
        assertEquals(img, com.raltevia.eshop.common.Config.getCurrCustomer().getHead_img()); // what the profile shows on resume
        // Saving the picture leaves the nickname as it was.
        assertEquals("小林", run.server.data.first("customers", "customer_id", "1").get("nickname").getAsString());
    }

    @Test
    public void incomeShowsBalanceAndBillsAndWithdrawalDebitsTheBalance() {
        Activity home = me("13800000001", "123456");
        Activity income = open(home, R.id.ll_my_imcome);
        assertTrue(income instanceof MyIncomeActivity);
        // The income page shows the 500.00 balance and a +10.00 bill.
        run.until(() -> AppRun.texts(income).contains("500.00") && AppRun.texts(income).contains("+10.00"));
        AppRun.tap(income.findViewById(R.id.indicator_cost));
        // The cost tab shows the withdrawal bill and no longer the income one; the income tab
        // brings it back.
        run.until(() -> AppRun.texts(income).contains("余额提现") && !AppRun.texts(income).contains("+10.00"));
        AppRun.tap(income.findViewById(R.id.indicator_income));
        run.until(() -> AppRun.texts(income).contains("+10.00"));
        AppRun.tap(item(income, "+10.00"));
        Activity detail = run.follow();
        assertTrue(detail instanceof MessageDetailsActivity);
        // The bill's detail shows its amount of 10.00.
        run.until(() -> AppRun.texts(detail).toString().contains("金额¥10.00"));

        AppRun.tap(income.findViewById(R.id.withdrawal));
        Activity draw = run.follow();
        assertTrue(draw instanceof WithDrawListActivity);
        run.until(() -> AppRun.texts(draw).toString().contains("500"));
        EditText amount = (EditText) draw.findViewById(R.id.et_withdraw_money);
        amount.setText("0.5");
        // An amount of 0.5 leaves the withdraw button disabled.
        assertFalse(draw.findViewById(R.id.tv_withdraw).isEnabled());
        amount.setText("600");
        AppRun.tap(draw.findViewById(R.id.tv_withdraw));
        // 600 is above the 500 balance, so the tap is refused with a toast.
        assertEquals("输入金额已超出可提现金额!", ShadowToast.getTextOfLatestToast());
        AppRun.pause();
        amount.setText("100");
        AppRun.tap(draw.findViewById(R.id.tv_withdraw));
        // Withdrawing 100 leaves 500 - 100 = 400.00 on the customer's server row.
        run.until(() -> "400.00".equals(run.server.data.first("customers", "customer_id", "1").get("money").getAsString()));
        run.until(() -> AppRun.texts(draw).toString().contains("提现至微信(*林)"));
    }

    @Test
    public void anAmountTypedWithThreeDecimalsWithdrawsTheTwoDecimalAmountShown() {
        Activity income = open(me("13800000001", "123456"), R.id.ll_my_imcome);
        run.until(() -> AppRun.texts(income).contains("500.00"));
        AppRun.tap(income.findViewById(R.id.withdrawal));
        Activity draw = run.follow();
        TextView left = (TextView) draw.findViewById(R.id.tv_left_money);
        run.until(() -> "¥500.00".equals(left.getText().toString()));
        EditText amount = (EditText) draw.findViewById(R.id.et_withdraw_money);
        amount.setText("100.009");
        // The field keeps only two decimals as they are typed: "100.009" is cut to "100.00", not
        // rounded.
        assertEquals("100.00", amount.getText().toString());
        AppRun.tap(draw.findViewById(R.id.tv_withdraw));
        run.until(() -> !"¥500.00".equals(left.getText().toString()));
        // The withdrawal uses the amount shown, 100.00, so 500.00 - 100.00 leaves ¥400.00.
        assertEquals("¥400.00", left.getText().toString());
    }

    @Test
    public void couponsListTheCustomersCouponsOrSayThereAreNone() {
        Activity home = me("13800000002", "654321");
        AppRun.tap(home.findViewById(R.id.ll_my_coupon));
        run.until(() -> AppRun.visibleFragments(home).stream().anyMatch(f -> f instanceof MeCouponFragment));
        // Customer 2's two coupons are both listed by name.
        run.until(() -> AppRun.texts(home).contains("鲜果园满减券") && AppRun.texts(home).contains("鲜果园无门槛券"));
    }

    @Test
    public void aPartnerWithoutCouponsSeesTheEmptyNote() {
        Activity home = me("13800000001", "123456");
        AppRun.tap(home.findViewById(R.id.ll_my_coupon));
        // Customer 1 has no coupons, so the empty note is shown.
        run.until(() -> AppRun.texts(home).contains("暂时还没有订单哟~"));
    }

    @Test
    public void messagesListAndOpenTheirDetail() {
        // the message tab's notification entry opens the list (MessageListFragment.toNotify)
        run.login("13800000001", "123456");
        // a reply to the partner's comment quotes the comment
        run.server.data.insert("messages", "id", new com.google.gson.Gson().fromJson("{\"customer_id\":\"1\",\"title\":\"评论回复\",\"about\":\"阿芳回复了你\","
                + "\"type\":\"1\",\"comment_id\":\"2\",\"to_comment\":\"谢谢支持～\",\"is_read\":\"0\",\"created_at\":\"2024-05-10 10:40:00\"}", JsonObject.class));
        // The list is started directly, with no home screen under it.
        Activity list = run.start(MyMessageActivity.class, new Intent());
        assertTrue(list instanceof MyMessageActivity);
        run.until(() -> AppRun.texts(list).contains("佣金到账") && AppRun.texts(list).contains("店铺审核通过"));
        // The reply row quotes the comment between curly quotes.
        assertTrue(AppRun.texts(list).contains("“谢谢支持～”"));
        AppRun.tap(item(list, "佣金到账"));
        Activity detail = run.follow();
        assertTrue(detail instanceof MessageDetailsActivity);
        run.until(() -> AppRun.texts(detail).toString().contains("产生了一笔佣金¥10.00"));
        // Opening a detail marks that message read; row 2 is checked after its detail is opened.
        assertEquals("1", run.server.data.first("messages", "id", "2").get("is_read").getAsString());
    }

    @Test
    public void personalQrCodeIsFetchedAndSavedToTheGallery() {
        Activity home = me("13800000001", "123456");
        Activity profile = open(home, R.id.anger_main_user_image);
        AppRun.tap(profile.findViewById(R.id.activity_account_set_qr_code_layout));
        // The QR dialog appears once the code is fetched and shows the customer's name.
        run.until(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("小林"));
        android.app.Dialog qr = ShadowDialog.getLatestDialog();
        java.io.File gallery = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "jihe");
        // Counts the files in the gallery folder before saving, or 0 if the folder does not exist.
        int before = gallery.exists() ? gallery.list().length : 0;
        ShadowLooper.idleMainLooper();
        AppRun.tap(qr.findViewById(R.id.save_qr_code));
        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
        // Saving adds one file to the folder and gives the "saved" toast.
        assertEquals(before + 1, gallery.list().length);
    }

    @Test
    public void aBuyerSeesPartnerRecruitmentAndItsInviteShareSheet() {
        Activity home = me("13800000002", "654321");
        // A buyer sees the partner-apply entry and not the shop entry.
        run.until(() -> home.findViewById(R.id.iv_go_apply_expert).getVisibility() == View.VISIBLE
                && home.findViewById(R.id.fl_weidian_layout).getVisibility() == View.GONE);
        Activity partner = open(home, R.id.iv_go_apply_expert);
        assertTrue(partner instanceof PartnerRecruitmentActivity);
        String first = run.server.data.first("products", "product_id", "1").get("name").getAsString();
        // The recruitment page lists products, among them product 1 by its server name.
        run.until(() -> AppRun.texts(partner).contains(first));
        AppRun.tap(partner.findViewById(R.id.invite_friends));
        run.until(() -> AppRun.visibleFragments(partner).stream().anyMatch(f -> f instanceof YMShareDialog));
        AppRun.tap(partner.findViewById(R.id.we_chat_layout));
        // Choosing a share target closes the share sheet.
        run.until(() -> AppRun.visibleFragments(partner).stream().noneMatch(f -> f instanceof YMShareDialog));
    }
}
