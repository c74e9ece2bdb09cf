/*
 * Shows a dialog that either creates a new product label or renames an existing one. newInstance
 * puts an optional label into the arguments, and initView reads it back and picks the edit or add
 * title. That stored label later decides which request the confirm tap sends. Either request, on
 * success, posts an event_label_add event carrying the resulting HttpLabel and closes the dialog,
 * so listeners such as the move-to-label dialog learn of the change.
 */
package com.raltevia.eshop.vp.productdetail.label;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttp;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.m.http.angel.HttpLabel;
import com.raltevia.eshop.ui.EditTextLayout;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.BaseDialogFragment;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.StwErronJson;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;
import com.raltevia.library.tools.ResTool;
import com.raltevia.library.tools.app.ToastTool;

import java.util.List;

/**
 * 添加标签 / 编辑标签
 */
public class AddLabelFragment extends BaseDialogFragment
{
    @Bind( R.id.et_label )
    EditTextLayout etLabel;
    @Bind( R.id.tv_title )
    TextView       tvTitle;

    /**
     * The label being renamed. Null means the dialog is in add mode; it is set only in initView.
     */
    private HttpLabel editLabel;

    public static AddLabelFragment newInstance( HttpLabel httpProduct )
    {
        AddLabelFragment fragment = new AddLabelFragment();
        // With a null label no arguments are set at all, which initView treats as add mode.
        if ( null != httpProduct )
        {
            Bundle bundle = new Bundle();
            bundle.putSerializable( "label", httpProduct );
            fragment.setArguments( bundle );
        }
        return fragment;
    }

    @Override
    protected void initView( View get )
    {
        Bundle bundle = this.getArguments();
        if ( null != bundle && bundle.containsKey( "label" ) )
        {
            editLabel = (HttpLabel) bundle.getSerializable( "label" );

            // Prefills the input with the current name. A label that reads back as null gives an
            // empty field but still edit mode, while editLabel stays null so confirm sends an add.
            etLabel.desc.setText( null == editLabel ? "" : editLabel.getLabel() );
            tvTitle.setText( ResTool.getString( R.string.title_edit_label ) );
        }
        else
        {
            tvTitle.setText( ResTool.getString( R.string.title_add_label ) );
        }
    }

    @OnClick( { R.id.iv_cancel, R.id.iv_ok } )
    public void onClick( View v )
    {
        switch ( v.getId() )
        {
            case R.id.iv_cancel:
                dismissDialog();
                break;

            case R.id.iv_ok:
                // Names that are empty or only whitespace are rejected with a toast and nothing is
                // sent. The same trimmed text is what gets submitted.
                if ( TextUtils.isEmpty( etLabel.getText().trim() ) )
                {
                    ToastTool.showLongToast( getHoldingActivity(), "请输入标签名称" );
                    return;
                }
                if ( null == editLabel )
                {
                    //  添加新标签
                    addLabel( etLabel.getText().trim() );
                }
                else
                {
                    //  修改标签名
                    editLabel( editLabel, etLabel.getText().trim() );
                }
                break;
        }
    }

    /**
     * Posts label_name to the add endpoint. The first entry of the returned data is taken as the
     * new id, e.g. data ["17"] yields an HttpLabel with id 17, count "0" and the typed name. With
     * an empty or null list no event is posted and the dialog stays open.
     */
    private void addLabel( final String label )
    {
        StwHttpConfig addLabel = new StwHttpConfig( "/v1/label/add" );
        addLabel.put( "label_name", label );
        addLabel.setBack( new StwHttpCallBack<StwRetT<List<String>>>( null )
        {

            @Override
            public void onSuccess( StwRetT<List<String>> t )
            {
                super.onSuccess( t );
                List<String> data = t.getData();
                if ( null != data && data.size() > 0 )
                {
                    HttpLabel httpLabel = new HttpLabel();
                    httpLabel.setId( data.get( 0 ) );
                    httpLabel.setCount( "0" );
                    httpLabel.setLabel( label );

                    EventWrapper.post( Event.create( R.id.event_label_add ).putParam( HttpLabel.class, httpLabel ) );

                    dismissDialog();
                }
            }

            @Override
            public void onDataFailed( StwErronJson json )
            {
                super.onDataFailed( json );
                // Prefers the first entry of the error data as the toast text and falls back to
                // the server message when that list is absent.
                ToastTool.showShortToast( getContext(), Pub.IsListExists( json.getData() ) ? (String) json.getData().get( 0 ) : json.getMessage() );
            }
        } );
        StwHttp.getInstance( this ).getResponse( addLabel );
    }

    /**
     * Sends label_id only when the label has a non-empty id, plus the new name. On success the
     * passed label object is renamed in place and posted under the same event_label_add id used
     * for new labels. Failures get only the base callback's handling.
     */
    private void editLabel( final HttpLabel label , final String _labelName )
    {
        StwHttpConfig editLabel = new StwHttpConfig( "/v1/label/edit" );
        if ( !TextUtils.isEmpty( label.getId() ) )
        {
            editLabel.put( "label_id", label.getId() );
        }
        editLabel.put( "label_name", _labelName );
        editLabel.setBack( new StwHttpCallBack<StwRetT<List<String>>>( null )
        {
            @Override
            public void onSuccess( StwRetT<List<String>> t )
            {
                super.onSuccess( t );
                label.setLabel( _labelName );

                EventWrapper.post( Event.create( R.id.event_label_add ).putParam( HttpLabel.class , label ) );

                dismissDialog();
            }
        } );
        StwHttp.getInstance( this ).getResponse( editLabel );
    }

    @Override
    protected int setViewFragmentLayoutId()
    {
        return R.layout.fragment_label_add;
    }

}
