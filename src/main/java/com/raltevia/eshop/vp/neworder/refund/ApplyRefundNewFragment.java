/*
 * Screen for filing or editing a refund request on an order item. The presenter loads refund
 * defaults and pushes them through setReasonList and setRefundInfo, which fill the reason and
 * service spinners, the amount fields, the tax row and any existing images. The spinner listeners
 * and the submit handler all write into one shared ApplyRefundSave object created in
 * onViewCreated. Picking a picture opens an album screen, and the chosen file is uploaded when the
 * album-select event arrives, with its URL appended to the grid. On submit the form is checked for
 * a reason and a service before the presenter sends it; success posts an event and closes the
 * screen.
 */
package com.raltevia.eshop.vp.neworder.refund;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.albums.Picture;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.HttpLifeCycleView;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.common.MyGridviewAdapter;
import com.raltevia.eshop.common.tools.ArrayUtil;
import com.raltevia.eshop.common.tools.StringTool;
import com.raltevia.eshop.m.http.HttpImage;
import com.raltevia.eshop.m.http.HttpReason;
import com.raltevia.eshop.m.http.order.HttpApplyRefund;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.DecimalDigitsInputFilter;
import com.raltevia.eshop.vp.common.Fragment.AlbumFragment;
import com.raltevia.eshop.vp.common.present.UpLoadPresenter;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;
import com.raltevia.library.tools.ui.UIUtilsSimple;

import java.util.ArrayList;
import java.util.List;

public class ApplyRefundNewFragment extends StwMvpListFragment<HttpApplyRefund, ApplyRefundView.ApplyNewRefundView, ApplyRefundNewPresent> implements ApplyRefundView.ApplyNewRefundView {
    @Bind(R.id.apply_service)
    Spinner apply_service;
    /**
     * 退货原因
     */
    @Bind(R.id.refund_reason)
    Spinner refund_reason;
    /**
     * 补充说明
     */
    @Bind(R.id.refund_explain)
    EditText refund_explain;
    /**
     * 退运费金额
     */
    @Bind(R.id.tv_refund_freight_money)
    EditText refund_freight_money;
    /**
     * 退货款金额
     */
    @Bind(R.id.tv_refund_product_money)
    EditText refund_product_money;
    /** 选择图片 */
    @Bind(R.id.gv_pics)
    GridView gv_pics;
    /**
     * Holds uploaded and preloaded pictures, capped at four in onViewCreated. Submit collects
     * image URLs from it, and addImage appends to it, so it must exist before any picture is
     * added.
     */
    private MyGridviewAdapter myGridviewAdapter;
    @Bind(R.id.refund_freight_layout)
    LinearLayout refundFreightLayout;

    @Bind(R.id.taxation_layout)
    LinearLayout taxationLayout;
    @Bind(R.id.taxation)
    EditText taxation;

    /**
     * Builds the request from the form and validates it. Image URLs are joined with "|", so "a"
     * and "b" become "a|b|" before StringTool.cutOffEnd is applied with 1 to trim the end. Freight
     * and comment are written before the checks, so they stay on the save object even when a
     * dialog stops the submit.
     */
    @OnClick(R.id.submit_apply)
    public void submitApplyClick(View v){
        if(myGridviewAdapter!=null){
            imageStrList = myGridviewAdapter.getUpLoadPictureUrl();
        }

        // With no pictures, the image field of the save object is left as it was and not
        // overwritten here.
        if (!ArrayUtil.isListEmpty(imageStrList)) {
            StringBuffer imageBuf = new StringBuffer();
            for (String image : imageStrList) {
                imageBuf.append(image)
                        .append("|");
            }
            mHttpApplyRefund.setImage(StringTool.cutOffEnd(imageBuf.toString(), 1));
        }
        mHttpApplyRefund.setFreight(UIUtilsSimple.getRMBText(refund_freight_money));
        mHttpApplyRefund.setComment(refund_explain.getText().toString());
        // The reason is checked before the service, so at most one prompt shows per click. The
        // presenter is called only when both ids are non-empty.
        if(Pub.IsStringEmpty(mHttpApplyRefund.getReturn_reason_id())){
            ShowDialog(new DialogModel().setMessage("请选择退款原因").setCancelable(true).setSureClickListen(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }));
        }else if(Pub.IsStringEmpty(mHttpApplyRefund.getReturn_action_id())){
            ShowDialog(new DialogModel().setMessage("请选择申请服务").setCancelable(true).setSureClickListen(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }));
        }else{
            getPresenter().applyRefund(mHttpApplyRefund);
        }
    }

    /**
     * Single request object shared by the submit handler and both spinner listeners. It is created
     * in onViewCreated, and the listeners set later write into this instance.
     */
    private HttpApplyRefund.ApplyRefundSave mHttpApplyRefund = null;

    @Override
    public String setAppTitle() {
        return getResString(R.string.title_applyRefundActivity);
    }

    @Override
    public void upLoadImageSuccess(String url) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new object is created each time the view is built, so selections from an earlier view
        // are not carried over.
        mHttpApplyRefund = new HttpApplyRefund.ApplyRefundSave();

        // Only the freight field is given the decimal-digits filter here.
        refund_freight_money.setFilters(new InputFilter[]{new DecimalDigitsInputFilter()});

        myGridviewAdapter = new MyGridviewAdapter(getHoldingActivity(), this);
        //注册添加监听事件
        myGridviewAdapter.setAddImageClickListenre(new MyGridviewAdapter.addImageClickListener() {
            @Override
            public void addImageClick(int position) {
                toSelectPic();
            }
        });
        // Caps the grid at four pictures and starts it empty; the add-image callback above opens
        // the album through toSelectPic.
        myGridviewAdapter.setMaxTotal(4);
        myGridviewAdapter.replaceAll(new ArrayList<Picture>());
        gv_pics.setAdapter(myGridviewAdapter);
    }

    @Override
    public void setReasonList(List<HttpReason> list) {
        ApplyReasionAdapter spinnerAdapter = new ApplyReasionAdapter(getHoldingActivity(), list);
        refund_reason.setAdapter(spinnerAdapter);

        refund_reason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The presenter puts a prompt entry at index 0, so position 0 clears the reason id
                // instead of using that entry's id. That empty id is what makes submit show the
                // "choose a refund reason" dialog. Any later position stores that entry's id, e.g.
                // position 2 stores list.get(2).getId().
                if(position > 0){
                    mHttpApplyRefund.setReturn_reason_id(list.get(position).getId());
                }else{
                    mHttpApplyRefund.setReturn_reason_id("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void applyRefundSuccess() {
        // The success event is posted before the dialog appears. Only pressing the dialog's
        // confirm button sets a null result and removes this fragment.
        EventWrapper.post(Event.create(R.id.event_apply_refund_success));
        ShowDialog(new DialogModel().setMessage("提交成功").setSureClickListen(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setResult(null);
                getFragmentManagerDelegate().removeFragment();
            }
        }));
    }

    @Override
    @NonNull
    public ApplyRefundNewPresent createPresenter() {
        return new ApplyRefundNewPresent();
    }



    private List<String> imageStrList = new ArrayList<>();

    /**
     * Opens the album in single-select mode. onEventPosting handles the event_album_select_ok
     * event that carries a chosen Picture.
     */
    private void toSelectPic(){
        AlbumFragment fragment = AlbumFragment.newInstance(true, true);
        fragment.setSelectMode(AlbumFragment.SelectMode.SINGLE);
        addFragment(fragment);
    }
    @Override
    public void onEventPosting(Event event) {
        switch (event._id) {
            // The chosen file is uploaded at once. A null result or a failure adds nothing; only a
            // successful upload's URL reaches the grid through addImage. Other event ids are
            // ignored.
            case R.id.event_album_select_ok:{
                Picture image = event.getParam(Picture.class);
                UpLoadPresenter.newInstance().upLoadImage((HttpLifeCycleView) getMvpView(), image.getFile(), "", 2,
                new UpLoadPresenter.UpImageBack() {
                    @Override
                    public void onSuccess(HttpImage httpImage) {
                        if (httpImage == null) {
                            return;
                        }
                        addImage(httpImage.getImgWorker());
                    }

                    @Override
                    public void onFail() {

                    }
                },  null, true);
            }
        }
    }

    private int imgNumber = 0;
    /**
     * Wraps one URL in a Picture already marked UPLOAD_SUCCESS and appends it. Preloaded images
     * from setRefundInfo and fresh uploads therefore reach the adapter in the same form.
     */
    private void addImage(String url){
        imgNumber++;
            List<Picture> list = new ArrayList<>();
            Picture picture = new Picture();
            picture.setUrlStr(url);
            picture.setUploadStatus(Picture.UPLOAD_SUCCESS);
            list.add(picture);
            myGridviewAdapter.addList(list);
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @Override
    public boolean showErrorDialog() {
        return true;
    }

    /**
     * 显示退款信息(最多可退运费、税费、退货款金额、图片)
     * @param httpApplyRefundInfo
     */
    @Override
    public void setRefundInfo(HttpApplyRefund.HttpApplyRefundInfo httpApplyRefundInfo) {
        // Null info leaves the form untouched. The freight and tax rows show only when
        // Pub.GetDouble of their value is above zero. The freight hint carries the maximum, so
        // freight "5" gives the hint "最多可退运费5". The tax field is disabled and displays the value
        // with a "¥" prefix.
        if(httpApplyRefundInfo != null){
            refundFreightLayout.setVisibility(Pub.GetDouble(httpApplyRefundInfo.getFreight())>0? View.VISIBLE : View.GONE);
            refund_freight_money.setHint("最多可退运费" + httpApplyRefundInfo.getFreight());
            taxationLayout.setVisibility(Pub.GetDouble(httpApplyRefundInfo.getTaxation())>0? View.VISIBLE : View.GONE);
            taxation.setEnabled(false);
            taxation.setText("¥" + httpApplyRefundInfo.getTaxation());

            // Service choices depend on the order status; see getApplyList in the presenter.
            initApplyView(httpApplyRefundInfo.getOrder_status_id());

            UIUtilsSimple.setRMBText(refund_product_money, httpApplyRefundInfo.getOrder_total());

            List<HttpApplyRefund.Image> images = httpApplyRefundInfo.getImage();

            if(!ArrayUtil.isListEmpty(images)){
                for (HttpApplyRefund.Image image : images) {
                    addImage(image.getImage());
                }
            }

        }
    }

    /**
     * The listener stores the selected entry's id directly. The "请选择" entry at position 0 has id
     * "", so leaving it selected makes submit ask for a service.
     */
    private void initApplyView(String orderStatus){
        final List<HttpReason> list = getPresenter().getApplyList(orderStatus);
        ApplyReasionAdapter spinnerAdapter = new ApplyReasionAdapter(getHoldingActivity(), list);
        apply_service.setAdapter(spinnerAdapter);

        apply_service.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mHttpApplyRefund.setReturn_action_id(list.get(position).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.activity_applyrefund_new;
    }

}
