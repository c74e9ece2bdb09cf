/*
 * Screen for changing the courier company and tracking numbers of an order. The arguments supply a
 * ModifyOrderExpSave whose old numbers are split into noStrList. The page's read-only list and the
 * editable list in a pop-up dialog both show that one list, and the dialog adds typed or scanned
 * numbers (request 5) and deletes them. A picker fragment (request 3) sets the new company code.
 * The deliver button validates the data, joins the numbers and hands the object to the presenter,
 * whose success callback returns a result and closes the screen.
 */
package com.raltevia.eshop.vp.neworder.modifyorderexp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.StwRecyclerViewUtils;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.zxing.StwCaptureActivity;
import com.raltevia.eshop.m.http.business.HttpExpList;
import com.raltevia.eshop.m.http.orders.ModifyOrderExpSave;
import com.raltevia.eshop.vp.business.order.ExpListPresent;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.app.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

public class ModifyOrderExpFragment extends StwMvpFragment<NullModel, ModifyOrderExpView, ModifyOrderExpPresent> implements ModifyOrderExpView
{
    /**
     * Order being edited, read from the arguments; when no arguments were passed it stays null and
     * submission is refused.
     */
    private ModifyOrderExpSave modifyOrderExp = null;
    @Bind( R.id.express_company )
    EditText express_company ;
    @Bind( R.id.express_no )
    EditText express_no ;
    @Bind( R.id.exp_no_recycle_view )
    RecyclerView expNoRecycleView;
    /**
     * Company chosen in the picker. It stays null until a choice comes back, and that tells
     * modifyOrderExp to keep the old company code.
     */
    private HttpExpList httpExpList = null ;
    MoreRecyclerAdapter mRecyclerAdapter;
    MoreRecyclerAdapter mRecyclerAdapter1;
    /**
     * Tracking numbers being edited. initView leaves this list non-null on every path, and both
     * adapters display this same list.
     */
    private List<String> noStrList = null ;
    @OnClick( R.id.express_company )
    void expressCompany(View v){
        // Request code 3 must match the check in onFragmentResult, where the picked company
        // arrives.
        Fragment fragment = ExpListPresent.newInstance(express_company.getText().toString());
        fragment.setTargetFragment(this,3);
        addFragment(fragment);
    }

    @OnClick( R.id.express_no )
    void expressNo(View v){
        showCodeDialog();
    }

    @OnClick( R.id.deliver_goods )
    void modifyOrderExp(View view){
        // The checks run in order and stop at the first failure with a notice: double tap, then no
        // order data, then no numbers, then no company.
        if(Pub.isFastDoubleClick()){
            return;
        }
        if(null == modifyOrderExp){
            setNotice("物流信息有误");
            return;
        }
        if(Pub.getListSize(noStrList) == 0){
            setNotice("请输入物流单号~");
            return;
        }
        if(Pub.IsStringEmpty(express_company.getText().toString()) ){
            setNotice("请选择物流公司~");
            return;
        }

        // When no company was picked, the old code is copied into exp_code so the request resends
        // the current courier.
        if(httpExpList == null && Pub.IsStringExists(modifyOrderExp.getOld_exp_code())){
            modifyOrderExp.setExp_code(modifyOrderExp.getOld_exp_code());
        }
        // The numbers are joined before the id checks, so ["A1","B2"] becomes "A1,B2". The request
        // also needs the store id, the order id and both old values, so any missing one stops the
        // submission here.
        modifyOrderExp.setExp_no(getPresenter().getExpStr(noStrList));
        if(!Pub.IsStringExists(modifyOrderExp.getStore_id()) ||
                !Pub.IsStringExists(modifyOrderExp.getOrder_id()) ||
                !Pub.IsStringExists(modifyOrderExp.getOld_exp_code()) ||
                !Pub.IsStringExists(modifyOrderExp.getOld_exp_no())){
            setNotice("物流修改有问题~");
            return;
        }
        getPresenter().modifyOrderExp(modifyOrderExp);
    }

    @Override protected int setViewFragmentLayoutId()
    {
        return R.layout.fragment_modify_order_exp;
    }

    @Override protected void initView( View rootView )
    {
        super.initView(rootView);

        StwRecyclerViewUtils.InitRecyclerView(expNoRecycleView,getContext());
        mRecyclerAdapter1 = initRecycleViewAdapter(false);
        expNoRecycleView.setAdapter(mRecyclerAdapter1);


        // With no arguments the page still shows, but modifyOrderExp stays null and submission is
        // refused.
        Bundle bundle = getArguments();
        if ( bundle == null )
        {
            noStrList = new ArrayList<>();
            return;
        }
        if (bundle.containsKey("httpModifyOrderExp"))
        {
            modifyOrderExp = (ModifyOrderExpSave) bundle.getSerializable("httpModifyOrderExp");
        }
        if(modifyOrderExp != null ){
            if(Pub.IsStringExists(modifyOrderExp.getInfo())){
                express_company.setText(modifyOrderExp.getInfo());
            }
            if( Pub.IsStringExists(modifyOrderExp.getOld_exp_no())){
                noStrList = getPresenter().getExpNoList(modifyOrderExp.getOld_exp_no());
                // The input field is hidden once numbers exist, because the list rows then open
                // the dialog when tapped.
                express_no.setVisibility(Pub.IsListExists(noStrList)?View.GONE:View.VISIBLE);
                mRecyclerAdapter1.putList(noStrList);
            }
        }
        // Covers arguments that have no order or no old numbers, so the later addAll and remove
        // calls always have a list to work on.
        if(noStrList == null){
            noStrList = new ArrayList<>();
        }

    }


    @Override public String setAppTitle()
    {
        return getResString(R.string.title_ModifyOrderExpFragment);
    }

    @Override public ModifyOrderExpPresent createPresenter()
    {
        return new ModifyOrderExpPresent(this);
    }

    /**
     * The caller reads the "modifyOrderExpSuccess" flag from this bundle before the fragment is
     * removed.
     */
    @Override public void modifyOrderExpSuccess()
    {
        setNotice("物流修改成功");
        Bundle bundle = new Bundle();
        bundle.putBoolean("modifyOrderExpSuccess",true);
        setResult(bundle);
        getFragmentManagerDelegate().removeFragment();
    }

    @Override public void onFragmentResult( Bundle bundle, int requestCode )
    {
        super.onFragmentResult(bundle, requestCode);
        if ( bundle == null )
        {
            return;
        }
        // Only request 3 updates httpExpList, but any later result still reapplies the stored
        // choice to the company field and to exp_code.
        if (bundle.containsKey("HttpExpList")  && requestCode == 3)
        {
            httpExpList = (HttpExpList) bundle.getSerializable("HttpExpList");
        }
        if(httpExpList != null ){
            express_company.setText(httpExpList.getInfo());
            if(modifyOrderExp != null ) {
                modifyOrderExp.setExp_code(httpExpList.getId());
            }
        }
    }


    AlertDialog dialog;
    private View dialogView;
    private EditText textCode;
    private AlertDialog.Builder builder;
    RecyclerView expNoRecycle ;
    /**
     * Each call builds a new builder and dialog view, so the dialog's adapter is recreated and
     * refilled from noStrList. The dialog field keeps the shown instance for the close button.
     */
    private void showCodeDialog(){
        builder = new AlertDialog.Builder(getContext());
        dialogView = null;
        initDialogView();
        textCode.setText( "" );
        builder.setView(dialogView);
        builder.create();
        dialog = builder.show();
    }


    private void initDialogView(){
        dialogView = View.inflate(getActivity(), R.layout.layout_getcode, null);
        expNoRecycle = (RecyclerView) dialogView.findViewById(R.id.exp_no_recycle);
        textCode = (EditText)dialogView.findViewById(R.id.layout_getcode_text);

        StwRecyclerViewUtils.InitRecyclerView(expNoRecycle,getContext());
        mRecyclerAdapter = initRecycleViewAdapter( true );
        expNoRecycle.setAdapter(mRecyclerAdapter);

        mRecyclerAdapter.putList(noStrList);

        dialogView.findViewById(R.id.close).setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {

                // Closing the dialog is when the page list and the input field's visibility are
                // updated to match the edits made in the dialog.
                mRecyclerAdapter1.putList(noStrList);
                express_no.setVisibility(Pub.getListSize(noStrList) > 0 ?View.GONE:View.VISIBLE);
                KeyBoardUtils.closeKeybord(textCode,getHoldingActivity());
                if(dialog != null){
                    dialog.dismiss();
                }

            }
        } );


        dialogView.findViewById(R.id.layout_getcode_bt).setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                Intent openCameraIntent = new Intent();
                openCameraIntent.setClass(getContext(), StwCaptureActivity.class);
                startActivityForResult(openCameraIntent, 5);

            }
        } );

        dialogView.findViewById(R.id.button_sure).setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // Blank input is rejected. Otherwise spaces are removed and the text is split on
                // ASCII or full-width commas, so "A1，B2, C3" appends A1, B2 and C3. Duplicates are
                // not filtered out.
                if(Pub.IsStringEmpty(textCode.getText().toString().trim())){
                    setNotice("请先输入快递单号");
                    return;
                }
                noStrList.addAll(getPresenter().getExpNoList(textCode.getText().toString().replace(" ","")));
                mRecyclerAdapter.putList(noStrList);
                textCode.setText( "" );
            }
        } );

    }

    /**
     * isShowDelete is true for the dialog list, which shows delete icons. It is false for the page
     * list, whose rows reopen the dialog when tapped.
     */
    private MoreRecyclerAdapter initRecycleViewAdapter(final boolean isShowDelete){
        MoreRecyclerAdapter adapter = new MoreRecyclerAdapter<String, ViewHolder>(getContext(),R.layout.view_dialog_send_goods_item)
        {

            @Override
            public void onBindDataViewHolder( final ViewHolder holder, final int position )
            {
                holder.<TextView>getView(R.id.exp_no).setText(mListData.get(position));
                holder.<ImageView>getView(R.id.delete).setVisibility(isShowDelete?View.VISIBLE:View.GONE);
                if(isShowDelete){
                    holder.getConvertView().setPadding(28,20,28,0);
                }else{
                    holder.getConvertView().setPadding(0,0,0,16);
                }
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!isShowDelete)
                            showCodeDialog();
                    }
                });
                holder.<ImageView>getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // List.remove(Object) drops only the first equal value, so with duplicates
                        // only one copy goes. The refresh targets the dialog adapter because the
                        // delete icon is shown only there.
                        noStrList.remove(mListData.get(position));
                        mRecyclerAdapter.putList(noStrList);
                    }
                });
            }
        };
        return adapter;
    }

    @Override public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 二维码
            case 5:
            {
                if(data==null){
                    return;
                }
                //处理扫描结果（在界面上显示）
                Bundle bundle = data.getExtras();
                // The scanned text only fills the dialog's input, and the user still presses
                // confirm to add it. Nothing is filled if the dialog view was never built.
                String scanResult = bundle.getString("result_string");
                if(textCode != null){
                    textCode.setText(scanResult );
                }

            }
        }
    }
}
