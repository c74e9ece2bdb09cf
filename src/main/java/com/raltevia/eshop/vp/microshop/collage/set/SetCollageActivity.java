/*
 * Screen for creating or editing a group-buy setting. init reads the HttpShoppingGroupDetail from
 * the Intent and resets every section. It then asks the presenter for the existing setting and,
 * when a product id is known, for its specs. Results come back through setCollageData,
 * setGetCollageDataSuccess, setSkuNewH and setSkuList. Input from the dialogs, the pickers and the
 * spec and address screens is kept in the string fields and in selectedSku. save checks these in a
 * fixed order, then builds an HttpSaveCollage for the presenter, and goCollageManger opens the
 * manager list and closes this screen.
 */
package com.raltevia.eshop.vp.microshop.collage.set;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.lvfq.pickerview.TimePickerView;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.m.http.angel.HttpAddress;
import com.raltevia.eshop.m.http.shopping.HttpCollageSku;
import com.raltevia.eshop.m.http.shopping.HttpShoppingGroupDetail;
import com.raltevia.eshop.m.http.shopping.HttpSkuList;
import com.raltevia.eshop.ui.SquareImageView;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.me.address.AddressActivity;
import com.raltevia.eshop.vp.microshop.collage.CollageManagerActivity;
import com.raltevia.eshop.vp.microshop.collage.dialog.CollagePriceDialogFragment;
import com.raltevia.eshop.vp.microshop.collage.model.HttpSaveCollage;
import com.raltevia.eshop.vp.microshop.collage.spec.ChooseSpecActivity;
import com.raltevia.library.base.app.Pub;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 设置拼团：选择规格，设置拼团价、是否社区团（自提地址和配送距离）或最低成团份数、起止时间、每人限购
 */
public class SetCollageActivity extends StwMvpFragmentActivity<NullModel, SetCollageView, SetCollagePresenter>
        implements SetCollageView, SetCollageHandler.OnSetSkuListener {

    /**
     * Request codes that tell the spec result and the address result apart in onActivityResult.
     */
    private static final int REQUEST_SPEC = 0x101;
    private static final int REQUEST_ADDRESS = 0x102;
    /**
     * One pattern is used for showing picked times, for parsing them back in parseTime and for
     * sending them in save, so the three always agree.
     */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";

    @Bind(R.id.scroll_view)
    NestedScrollView nestedScrollView;
    @Bind(R.id.tv_choose)
    TextView tvChoose;
    @Bind(R.id.iv_image)
    SquareImageView squareImageView;
    @Bind(R.id.tv_good_name)
    TextView tvGoodName;
    @Bind(R.id.tv_discount_price)
    StwTextView tvDiscountPrice;
    @Bind(R.id.tv_source_price)
    TextView tvSourcePrice;
    @Bind(R.id.tv_discount_text)
    TextView tvDiscountText;
    @Bind(R.id.tv_reselect)
    TextView tvReselect;
    @Bind(R.id.view_reselect)
    View viewReselect;
    @Bind(R.id.radio_gp)
    RadioGroup radioGroup;
    @Bind(R.id.radio_yes)
    RadioButton radioYes;
    @Bind(R.id.radio_no)
    RadioButton radioNo;
    @Bind(R.id.tv_least_title)
    TextView tvLeastTitle;
    @Bind(R.id.tv_least_collage_count)
    TextView tvLeastCollageCount;
    @Bind(R.id.tv_collage_price)
    TextView tvCollagePrice;
    @Bind(R.id.tv_single_count)
    TextView tvSingleCount;
    @Bind(R.id.check_button)
    SwitchButton switchButton;
    @Bind(R.id.ll_single_count)
    LinearLayout llSingleCount;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;
    @Bind(R.id.ll_address_notice)
    LinearLayout llAddressNotice;
    @Bind(R.id.stw_earn_price_four)
    StwTextView tvSingleEarnPrice;
    @Bind(R.id.tv_end_time)
    TextView mEndTime;
    @Bind(R.id.tv_start_time)
    TextView mStartTime;
    @Bind(R.id.sku_batch)
    CollageSkuView collageSkuView;
    @Bind(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @Bind(R.id.tv_address_name)
    TextView tvAddressName;
    @Bind(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @Bind(R.id.ll_area)
    LinearLayout llArea;
    @Bind(R.id.tv_set_distance)
    TextView tvSetDistance;
    @Bind(R.id.tv_set_preview)
    TextView tvSetPreview;

    /** 进入时带来的拼团（新建时只有商品信息，编辑时带拼团 id） */
    private HttpShoppingGroupDetail groupDetail;
    /**
     * Created in init with this activity as both owner and listener. Its queued messages are
     * cleared in onDestroy.
     */
    private SetCollageHandler<SetCollageActivity> handler;
    /**
     * The single spec the group uses. It is set only through showSku, and null means no spec is
     * chosen, which blocks save.
     */
    private HttpSkuList selectedSku;
    /**
     * These hold the raw dialog inputs and the chosen address id. They start empty, keep the last
     * non-empty value entered and are sent unchanged in save.
     */
    private String price = "";
    private String number = "";
    private String range = "";
    private String limited = "";
    private String addressId = "";

    /**
     * Passes the detail under the "groupDetail" key, which init reads back.
     */
    public static void show(Context context, HttpShoppingGroupDetail detail) {
        Intent intent = new Intent(context, SetCollageActivity.class);
        intent.putExtra("groupDetail", detail);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public SetCollagePresenter createPresenter() {
        return new SetCollagePresenter();
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_set_collage;
    }

    @Override
    public String setAppTitle() {
        return "设置拼团";
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // A missing extra is replaced by an empty detail, so the getters below can be called
        // without null checks on groupDetail.
        groupDetail = (HttpShoppingGroupDetail) getIntent().getSerializableExtra("groupDetail");
        if (groupDetail == null) {
            groupDetail = new HttpShoppingGroupDetail();
        }
        handler = new SetCollageHandler<>(this, this);

        // Strikes through the original price text for every later showGoods call.
        tvSourcePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showCommunity(checkedId == R.id.radio_yes);
            }
        });
        // Shows the per-person count row only while the switch is on.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                llSingleCount.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // The listeners are attached first, so that this default non-community state runs through
        // the radio listener. showCommunity(false) is also called directly, because a RadioGroup
        // fires no change event when the button is already checked.
        radioNo.setChecked(true);
        showCommunity(false);
        llSingleCount.setVisibility(View.GONE);
        showGoods(groupDetail.getImage(), groupDetail.getProduct_name(), groupDetail.getPrice(), groupDetail.getOriginal_price());
        // The screen starts with no spec chosen. Because addressId is still empty, the address
        // notice shows.
        showSku(null);
        showAddress(null, null, null);

        // The detail request runs on every entry. The spec request runs only when there is a
        // product id to pass.
        getPresenter().getCollageDetail(groupDetail.getId());
        if (!TextUtils.isEmpty(groupDetail.getProduct_id())) {
            getPresenter().checkGoodSpec(groupDetail.getProduct_id());
        }
    }

    @OnClick({R.id.tv_choose, R.id.tv_reselect, R.id.tv_least_collage_count, R.id.tv_collage_price, R.id.tv_single_count,
            R.id.ll_address, R.id.tv_end_time, R.id.tv_start_time, R.id.tv_set_distance, R.id.tv_set_preview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose:
            case R.id.tv_reselect:
                // Passes the current sku id, or an empty string when none is chosen. The result
                // returns through onActivityResult with REQUEST_SPEC.
                ChooseSpecActivity.showResult(getContext(), this, groupDetail,
                        selectedSku == null ? "" : selectedSku.getSku_id(), REQUEST_SPEC);
                break;
            case R.id.tv_collage_price:
                showInputDialog(CollagePriceDialogFragment.COLLAGE_SET_PRICE, price, "请输入拼团价");
                break;
            case R.id.tv_single_count:
                showInputDialog(CollagePriceDialogFragment.COLLAGE_SET_COUNT, limited, "请输入每人限购份数");
                break;
            case R.id.tv_set_distance:
                showInputDialog(CollagePriceDialogFragment.COLLAGE_SET_DISTANCE, range, "请输入配送距离(1-9公里)");
                break;
            case R.id.tv_least_collage_count:
                showInputDialog(CollagePriceDialogFragment.COLLAGE_SET_LEAST_COUNT, number, "请输入最低成团份数(至少2份)");
                break;
            case R.id.ll_address:
                Intent intent = new Intent(getContext(), AddressActivity.class);
                // from_order is set on the address screen's intent, and its result comes back
                // under REQUEST_ADDRESS.
                intent.putExtra("from_order", true);
                startActivityForResult(intent, REQUEST_ADDRESS);
                break;
            case R.id.tv_start_time:
                pickTime(mStartTime);
                break;
            case R.id.tv_end_time:
                pickTime(mEndTime);
                break;
            case R.id.tv_set_preview:
                save();
                break;
        }
    }

    /**
     * Community mode shows llArea and hides the minimum-count title and value. Non-community mode
     * does the reverse.
     */
    private void showCommunity(boolean community) {
        llArea.setVisibility(community ? View.VISIBLE : View.GONE);
        tvLeastTitle.setVisibility(community ? View.GONE : View.VISIBLE);
        tvLeastCollageCount.setVisibility(community ? View.GONE : View.VISIBLE);
    }

    /**
     * Fills the goods block. A missing discount price hides its label and clears the value, and a
     * missing original price leaves the struck-through text empty.
     */
    private void showGoods(String image, String name, String discountPrice, String originalPrice) {
        GlideHelp.ShowImage(getContext(), image, squareImageView);
        tvGoodName.setText(Pub.IsStringExists(name) ? name : "");
        if (Pub.IsStringExists(discountPrice)) {
            tvDiscountText.setVisibility(View.VISIBLE);
            tvDiscountText.setText("优惠价");
            tvDiscountPrice.setRMBText(discountPrice);
        } else {
            tvDiscountText.setVisibility(View.GONE);
            tvDiscountPrice.setText("");
        }
        tvSourcePrice.setText(Pub.IsStringExists(originalPrice) ? getString(R.string.RMB) + originalPrice : "");
    }

    /**
     * 显示选中的规格；没有选中时显示“选择规格”
     */
    private void showSku(HttpCollageSku sku) {
        // A spec counts as chosen only when its list is non-empty and its first entry is non-null.
        // Only that first entry is used, which is why setSkuNewH trims the list to one item.
        boolean chosen = sku != null && Pub.IsListExists(sku.getSku_list()) && sku.getSku_list().get(0) != null;
        selectedSku = chosen ? sku.getSku_list().get(0) : null;
        tvChoose.setVisibility(chosen ? View.GONE : View.VISIBLE);
        tvReselect.setVisibility(chosen ? View.VISIBLE : View.GONE);
        viewReselect.setVisibility(chosen ? View.VISIBLE : View.GONE);
        collageSkuView.setVisibility(chosen ? View.VISIBLE : View.GONE);
        if (chosen) {
            collageSkuView.setSkuBatchData(sku.getNewSkuBatchDataForSetting());
            tvSingleEarnPrice.setRMBText(selectedSku.getMin_get_price_one());
            // The goods block is refilled from the spec only when the spec carries a product name,
            // so a spec payload without one leaves the header as it was.
            if (Pub.IsStringExists(sku.getProduct_name())) {
                showGoods(sku.getImage(), sku.getProduct_name(), sku.getPrice(), sku.getOriginal_price());
            }
        } else {
            tvSingleEarnPrice.setText("");
        }
    }

    private void showAddress(String name, String phone, String detail) {
        // Visibility depends on the addressId field, not on the arguments, so callers must assign
        // addressId before calling. In init it is empty, so the notice shows.
        boolean has = Pub.IsStringExists(addressId);
        llAddressNotice.setVisibility(has ? View.GONE : View.VISIBLE);
        tvAddressName.setVisibility(has ? View.VISIBLE : View.GONE);
        tvAddressPhone.setVisibility(has ? View.VISIBLE : View.GONE);
        tvAddressDetail.setVisibility(has ? View.VISIBLE : View.GONE);
        tvAddressName.setText(name == null ? "" : name);
        tvAddressPhone.setText(phone == null ? "" : phone);
        tvAddressDetail.setText(detail == null ? "" : detail);
    }

    private void showInputDialog(int type, String current, String info) {
        CollagePriceDialogFragment fragment = CollagePriceDialogFragment.newInstance(type, current, info);
        fragment.setOnReveiverDataListener(new CollagePriceDialogFragment.OnReceiverDataListener() {
            @Override
            public void onReceive(int type, String content) {
                // An empty answer is ignored, leaving the previous value and its label in place.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // Each type writes one field and its label. Example: entering 3 for
                // COLLAGE_SET_DISTANCE stores range "3" and shows "3公里".
                switch (type) {
                    case CollagePriceDialogFragment.COLLAGE_SET_PRICE:
                        price = content;
                        tvCollagePrice.setText(getString(R.string.RMB) + Pub.getStringTwoZero(content));
                        break;
                    case CollagePriceDialogFragment.COLLAGE_SET_COUNT:
                        limited = content;
                        tvSingleCount.setText(content + "份");
                        break;
                    case CollagePriceDialogFragment.COLLAGE_SET_DISTANCE:
                        range = content;
                        tvSetDistance.setText(content + "公里");
                        break;
                    case CollagePriceDialogFragment.COLLAGE_SET_LEAST_COUNT:
                        number = content;
                        tvLeastCollageCount.setText(content + "份");
                        break;
                }
            }

            @Override
            public void onDimiss() {
            }
        });
        // The tag includes the type, so each input kind gets its own fragment tag.
        fragment.show(getSupportFragmentManager(), "collage_input_" + type);
    }

    /**
     * 先选日期再选时间，显示为 yyyy-MM-dd HH:mm
     */
    private void pickTime(final TextView target) {
        // Seeded from the target's current text when it parses, otherwise from now, so reopening a
        // picker starts at the last chosen time.
        final Calendar calendar = Calendar.getInstance();
        Date current = parseTime(target.getText().toString());
        if (current != null) {
            calendar.setTime(current);
        }
        TimePickerView datePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        datePicker.setTime(calendar.getTime());
        datePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                final Calendar picked = Calendar.getInstance();
                picked.setTime(date);
                // The hour and minute chosen here replace whatever time of day the date picker
                // returned. The dialog opens on the seeded hour and minute, in 24-hour mode.
                new TimePickerDialog(SetCollageActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        picked.set(Calendar.MINUTE, minute);
                        // Seconds are zeroed. The format drops them anyway, so the shown text
                        // parses back to the same minute in parseTime.
                        picked.set(Calendar.SECOND, 0);
                        target.setText(new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(picked.getTime()));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        });
        datePicker.show();
    }

    /**
     * Returns null for empty or unparseable text, which save treats as a missing time.
     */
    private static Date parseTime(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private void save() {
        // The save is skipped when Pub.isFastDoubleClick() returns true, so a quick repeat tap
        // does not start another save.
        if (Pub.isFastDoubleClick()) {
            return;
        }
        boolean community = radioYes.isChecked();
        String start = mStartTime.getText().toString();
        String end = mEndTime.getText().toString();
        Date startDate = parseTime(start);
        Date endDate = parseTime(end);
        // The checks run in this order and only the first failing one is shown. Example: in
        // community mode with no address and no distance, only the address notice appears.
        // Distance is only checked for being non-empty, and the minimum count is checked only in
        // non-community mode, where "1" fails and "2" passes.
        if (selectedSku == null) {
            setNotice("请选择拼团规格");
        } else if (Pub.GetDouble(price) <= 0) {
            setNotice("请设置拼团价");
        } else if (community && TextUtils.isEmpty(addressId)) {
            setNotice("请选择自提地址");
        } else if (community && TextUtils.isEmpty(range)) {
            setNotice("请设置配送距离");
        } else if (!community && Pub.GetInt(number) < 2) {
            setNotice("请设置最低成团份数");
        } else if (startDate == null || endDate == null) {
            setNotice("请设置拼团的开始和结束时间");
        } else if (!endDate.after(startDate)) {
            setNotice("结束时间要晚于开始时间");
        } else if (switchButton.isChecked() && Pub.GetInt(limited) < 1) {
            setNotice("请设置每人限购份数");
        } else {
            // Every field is sent whatever the mode, so a normal group also carries the community
            // fields, and a community group the minimum count, with whatever was last entered.
            HttpSaveCollage collage = new HttpSaveCollage();
            // id comes from the detail passed in at start, which setCollageData keeps, so an edit
            // saves onto the same group.
            collage.setId(groupDetail.getId());
            collage.setProduct_id(groupDetail.getProduct_id());
            collage.setSku_id(selectedSku.getSku_id());
            collage.setPrice(price);
            // The mode is sent three ways: type as "1" or "0", and coummity and notCoummity as
            // opposite booleans.
            collage.setType(community ? "1" : "0");
            collage.setCoummity(community);
            collage.setNotCoummity(!community);
            collage.setNumber(number);
            collage.setAddress_id(addressId);
            collage.setRange(range);
            collage.setStart_time(start);
            collage.setEnd_time(end);
            collage.setLimitedOpen(switchButton.isChecked() ? "1" : "0");
            collage.setLimited(limited);
            getPresenter().saveCollageInfo(collage);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results without data, change nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_SPEC) {
            setSkuList((HttpCollageSku) data.getSerializableExtra("httpCollageSku"));
        } else if (requestCode == REQUEST_ADDRESS) {
            HttpAddress address = (HttpAddress) data.getSerializableExtra("httpAddress");
            if (address == null) {
                return;
            }
            // In community mode, an address whose longitude or latitude reads as 0 is refused, and
            // addressId keeps its old value. In the other mode any address is accepted.
            if (radioYes.isChecked() && (Pub.GetDouble(address.getLongitude()) == 0d || Pub.GetDouble(address.getLatitude()) == 0d)) {
                setNotice("无法获取到经纬度，请重新编辑保存收货地址");
                return;
            }
            // addressId is assigned before showAddress because that method's visibility check
            // reads the field.
            addressId = address.getAddress_id();
            showAddress(address.getFullname(), address.getTelephone(), address.getFullAddress());
        }
    }

    /**
     * 编辑已有的拼团：回填设置
     */
    @Override
    public void setCollageData(HttpShoppingGroupDetail detail) {
        if (detail == null) {
            return;
        }
        // A response without a product id keeps the one from the entry detail. The id is always
        // taken from the entry detail, so save still targets the same product and group after
        // groupDetail is replaced.
        if (TextUtils.isEmpty(detail.getProduct_id())) {
            detail.setProduct_id(groupDetail.getProduct_id());
        }
        detail.setId(groupDetail.getId());
        groupDetail = detail;
        // Here the discount slot shows product_price, whereas init showed the entry detail's
        // price.
        showGoods(detail.getImage(), detail.getProduct_name(), detail.getProduct_price(), detail.getOriginal_price());
        if (Pub.IsStringExists(detail.getPrice())) {
            price = detail.getPrice();
            tvCollagePrice.setText(getString(R.string.RMB) + Pub.getStringTwoZero(price));
        }
        // Type "1" selects community mode, matching the value save sends.
        boolean community = "1".equals(detail.getType());
        if (community) {
            radioYes.setChecked(true);
        } else {
            radioNo.setChecked(true);
        }
        showCommunity(community);
        // Fields are overwritten only when the response has a value, so an absent number, range,
        // address or limit keeps what is already on screen. The times, by contrast, are always
        // replaced, with empty text when absent.
        if (Pub.GetInt(detail.getNumber()) > 0) {
            number = detail.getNumber();
            tvLeastCollageCount.setText(number + "份");
        }
        if (Pub.IsStringExists(detail.getRange())) {
            range = detail.getRange();
            tvSetDistance.setText(range + "公里");
        }
        if (Pub.IsStringExists(detail.getAddress_id())) {
            addressId = detail.getAddress_id();
            showAddress(detail.getFullname(), detail.getTelephone(), detail.getAddress());
        }
        mStartTime.setText(Pub.IsStringExists(detail.getStart_time()) ? detail.getStart_time() : "");
        mEndTime.setText(Pub.IsStringExists(detail.getEnd_time()) ? detail.getEnd_time() : "");
        // is_limited of 1 turns the switch on. The row visibility is also set directly here.
        boolean isLimited = Pub.GetInt(detail.getIs_limited()) == 1;
        switchButton.setChecked(isLimited);
        llSingleCount.setVisibility(isLimited ? View.VISIBLE : View.GONE);
        if (Pub.GetInt(detail.getLimited_num()) > 0) {
            limited = detail.getLimited_num();
            tvSingleCount.setText(limited + "份");
        }
    }

    /**
     * 拼团详情、规格列表的加载进度交给 handler，两者都到了再选出规格
     */
    @Override
    public void setGetCollageDataSuccess(short showType, int step, HttpCollageSku data) {
        // showType becomes the message's what, step its arg1 and data its obj. The handler
        // processes the message later, not inside this call.
        handler.sendMessage(handler.obtainMessage(showType, step, 0, data));
    }

    /**
     * 规格列表到了：选出拼团所用的规格（编辑时为已设的规格，只有一种规格时直接选它）
     */
    @Override
    public void setSkuNewH(HttpCollageSku httpCollageSku) {
        // Returns without change when a spec is already chosen, so a late spec list never
        // overrides the user's pick.
        if (httpCollageSku == null || !Pub.IsListExists(httpCollageSku.getSku_list()) || selectedSku != null) {
            return;
        }
        List<HttpSkuList> skus = httpCollageSku.getSku_list();
        HttpSkuList chosen = null;
        // There is no break, so when several entries share the saved sku id, the last one wins.
        for (HttpSkuList sku : skus) {
            if (sku != null && Pub.IsStringExists(groupDetail.getSku_id()) && groupDetail.getSku_id().equals(sku.getSku_id())) {
                chosen = sku;
            }
        }
        // With no saved match, a product with exactly one spec gets it preselected. With several
        // specs and no match, nothing is chosen and the user must pick.
        if (chosen == null && skus.size() == 1) {
            chosen = skus.get(0);
        }
        if (chosen == null) {
            return;
        }
        // The list is cut to the chosen entry because showSku uses only the first item. This
        // changes the object that was passed in.
        List<HttpSkuList> one = new ArrayList<>();
        one.add(chosen);
        httpCollageSku.setSku_list(one);
        setSkuList(httpCollageSku);
    }

    @Override
    public void setSkuList(HttpCollageSku httpCollageSkuBatches) {
        // Every spec update, from the spec screen or from setSkuNewH, goes through showSku, which
        // also sets selectedSku.
        showSku(httpCollageSkuBatches);
    }

    @Override
    public void goCollageManger() {
        // Opens the manager list and closes this screen, so back navigation does not return to the
        // form.
        CollageManagerActivity.show(getContext(), 0);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops pending messages so none reach this activity after it is destroyed. handler is
        // null if init never ran.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
