/*
 * Form where a customer enters name, phone, birthday and sex to receive a membership card. The
 * card arrives in the arguments: getParams shows it on card_view and asks the presenter for any
 * stored profile, which comes back through setUserMessage to prefill the inputs. Sex taps and the
 * birthday picker update the shared message and the views. Save copies the text inputs into
 * message and passes it to buttonReq, which adds the card id and sends the receive request; on
 * success the card's type detail opens. Subclasses override getParams and buttonReq to reuse the
 * form for other requests.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.receivecard;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lvfq.pickerview.TimePickerView;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.membershipcard.HttpMemberShipCard;
import com.raltevia.eshop.m.http.membershipcard.HttpUserMessage;
import com.raltevia.eshop.vp.marketingtools.membershipcard.view.MemberShipCardView;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.TimeUtils;
import com.raltevia.library.tools.app.KeyBoardUtils;

import java.util.Date;

/**
 * 领取会员卡
 */
public class AddMembershipCardFragment extends StwMvpFragment<HttpUserMessage, AddMembershipCardView, AddMembershipCardPresent> implements AddMembershipCardView {
    @Bind(R.id.card_view)
    MemberShipCardView card_view;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.telephone)
    EditText telephone;
    @Bind(R.id.birthday)
    TextView birthday;
    @Bind(R.id.man_image)
    ImageView man_image;
    @Bind(R.id.women_image)
    ImageView women_image;
    /**
     * Built once in addTimerClick during initView and reused by every selectBirthdy tap.
     */
    private TimePickerView pickTimeView;
    /**
     * Profile being edited; it stays null until a profile is loaded or a sex option is tapped, and
     * saveMessage checks for that.
     */
    private HttpUserMessage message = null;
    /**
     * Copied from the card in getParams; it stays empty when no card argument was given.
     */
    protected String card_id = "";

    /**
     * Card taken from the "membership_card" argument; when it is null, buttonReq sends no card id
     * and getParams skips the profile request.
     */
    private HttpMemberShipCard mMemberShipCard;

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        card_view.setStwMvpView(getMvpView());
        addTimerClick();
        // Runs last, after card_view has its MVP view, because getParams fills card_view and may
        // start the profile request.
        getParams();
    }

    @Override
    public void setUserMessage(HttpUserMessage httpUserMessage) {
        // A null payload leaves the form exactly as it is.
        if (httpUserMessage == null) {
            return;
        }
        this.message = httpUserMessage;
        // Only non-empty server values overwrite the inputs, so a blank name from the server keeps
        // what is already shown.
        if (Pub.IsStringExists(httpUserMessage.getName())) {
            name.setText(httpUserMessage.getName());
        }
        if (Pub.IsStringExists(httpUserMessage.getPhone())) {
            telephone.setText(httpUserMessage.getPhone());
        }
        if (Pub.IsStringExists(httpUserMessage.getBirthday())) {
            birthday.setText(httpUserMessage.getBirthday());
        }
        // Both marks are cleared first; sex 1 selects man, 2 selects woman, and any other value
        // such as 0 leaves neither selected.
        initSex();
        if (httpUserMessage.getSex() == 1) {
            man_image.setSelected(true);
        } else if (httpUserMessage.getSex() == 2) {
            women_image.setSelected(true);
        }
    }

    @Override
    public void receiveCardSuccess() {
        setNotice("“领取会员卡成功");
        StwActivityChangeUtil.toCardTypeDetailActivity(getHoldingActivity(), mMemberShipCard.getCard_id(), true);
    }

    private void addTimerClick() {
        pickTimeView = new TimePickerView(getHoldingActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        pickTimeView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Writes the date with DATE_FORMAT_DATE, the same pattern selectBirthdy parses, so
                // reopening the picker starts on the chosen day.
                birthday.setText(TimeUtils.getTime(date, TimeUtils.DATE_FORMAT_DATE));
                // Switches to an opaque dark text color once a date has been picked.
                birthday.setTextColor(0xff1a1a1a);
            }
        });
    }

    @OnClick(R.id.birthday)
    void selectBirthdy(View view) {
        KeyBoardUtils.closeKeybord(getContext());
        String dateTime = birthday.getText().toString();
        // An empty field opens the picker on today; otherwise the shown text is parsed back with
        // the same pattern.
        if (Pub.IsStringEmpty(dateTime)) {
            pickTimeView.setTime(new Date());
        } else {
            Date date = TimeUtils.getData(dateTime, TimeUtils.DATE_FORMAT_DATE);
            pickTimeView.setTime(date);
        }
        pickTimeView.show();
    }

    @OnClick(R.id.man_layout)
    void setlectMan(View view) {
        // Clearing both images first keeps at most one sex marked.
        initSex();
        man_image.setSelected(true);
        // Creates message on the first tap when no profile was loaded, so the chosen sex survives
        // until saveMessage.
        if (message == null) {
            message = new HttpUserMessage();
        }
        message.setSex(1);
    }

    @OnClick(R.id.women_layout)
    void selectWoman(View view) {
        // Same steps as setlectMan, but marks women_image and stores sex 2.
        initSex();
        women_image.setSelected(true);
        if (message == null) {
            message = new HttpUserMessage();
        }
        message.setSex(2);
    }

    private void initSex() {
        man_image.setSelected(false);
        women_image.setSelected(false);
    }

    @Override
    public String setAppTitle() {
        return "会员开卡";
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_add_membership_card;
    }

    /**
     * Public so MemberInfoFragment can replace the argument handling; this version expects a
     * serialized card under "membership_card".
     */
    public void getParams() {
        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }
        if (bundle.containsKey("membership_card")) {
            mMemberShipCard = (HttpMemberShipCard) bundle.getSerializable("membership_card");
        }
        if (mMemberShipCard == null) {
            return;
        }
        card_view.setMemberShipCardData(mMemberShipCard);
        card_id = mMemberShipCard.getCard_id();
        if (Pub.IsStringExists(mMemberShipCard.getCard_id())) {
            // The profile lookup runs only for a non-empty card id and passes an empty act string.
            getPresenter().getMessage(mMemberShipCard.getCard_id(), "");
        }
    }

    @OnClick(R.id.save)
    void saveMessage(View view) {
        KeyBoardUtils.closeKeybord(getContext());
        if (Pub.isFastDoubleClick()) {
            return;
        }
        // With no profile loaded and no sex tapped, message is created and the notice shown, and
        // this tap sends nothing.
        if (message == null) {
            message = new HttpUserMessage();
            setNotice("必填字段不可为空");
            return;
        }
        // The name is trimmed so spaces alone count as empty, and birthday must be set; phone is
        // not checked.
        if (Pub.IsStringEmpty(name.getText().toString().trim()) || Pub.IsStringEmpty(birthday.getText().toString())) {
            setNotice("必填字段不可为空");
            return;
        }
        message.setBirthday(birthday.getText().toString());
        message.setName(name.getText().toString());
        message.setPhone(telephone.getText().toString());
        // buttonReq is the override point: here it receives the card, while MemberInfoFragment
        // sends a profile update.
        buttonReq(message);
    }

    public void buttonReq(HttpUserMessage message) {
        // The card id is set only when a card argument was present.
        if (mMemberShipCard != null) {
            message.setCard_id(mMemberShipCard.getCard_id());
        }
        getPresenter().receiveCard(message);
    }

    @NonNull
    @Override
    public AddMembershipCardPresent createPresenter() {
        return new AddMembershipCardPresent(this);
    }
}
