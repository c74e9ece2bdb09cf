/*
 * Shows a dialog for picking which label a product should move to. newInstance packs the label
 * list and the optional current label into arguments. initView marks the current label as selected
 * and builds a single-choice list headed by an add-label entry. Confirming or cancelling posts
 * event_product_move_2_label_selected with the chosen label or null, then closes the dialog.
 * Events are enabled so that a label created through the add dialog it opens is inserted into the
 * shown list.
 */
package com.raltevia.eshop.vp.productdetail.label;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.m.http.angel.HttpLabel;
import com.raltevia.library.base.app.BaseDialogFragment;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;
import com.raltevia.library.tools.ResTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 移动至标签
 */
public class Move2LabelFragment extends BaseDialogFragment
{
    @Bind( R.id.flow_labels )
    RecyclerView flowLabels;

    LayoutInflater          inflater;

    /**
     * Holds the shown labels in mListData. Their isClick flags are the selection state: row taps
     * set them, the confirm tap reads them, and onEventMainThread adds to the list.
     */
    MoreRecyclerAdapter<HttpLabel, ViewHolder> adapter;

    public static Move2LabelFragment newInstance( ArrayList<HttpLabel> list , HttpLabel labelFragment )
    {
        Move2LabelFragment fragment = new Move2LabelFragment();
        Bundle bundle = new Bundle();
        // Argument keys come from string resources, so newInstance and initView must use the same
        // resource ids.
        bundle.putSerializable( ResTool.getString( R.string.key_product_labels ), list );
        if ( null != labelFragment )
        {
            bundle.putSerializable( ResTool.getString( R.string.key_product_current_label ), labelFragment );
        }
        fragment.setArguments( bundle );
        return fragment;
    }

    @Override
    protected void initView( View get )
    {
        inflater = LayoutInflater.from( getHoldingActivity() );

        Bundle bundle = this.getArguments();
        if ( null != bundle && bundle.containsKey( ResTool.getString( R.string.key_product_labels ) ) )
        {
            List<HttpLabel> list = (ArrayList<HttpLabel>) bundle.getSerializable( ResTool.getString( R.string.key_product_labels ) );

            // Without a current label the click flags keep whatever values the passed objects
            // already had.
            if ( bundle.containsKey( ResTool.getString( R.string.key_product_current_label ) ) )
            {
                HttpLabel httpLabel = (HttpLabel) bundle.getSerializable( ResTool.getString( R.string.key_product_current_label ) );
                if ( null != httpLabel && null != list )
                {
                    for ( HttpLabel label : list )
                    {
                        // Matches by id through TextUtils.equals, so two null ids also count as a
                        // match. Exactly the labels with the current id end up selected; all
                        // others are cleared.
                        if ( TextUtils.equals( httpLabel.getId(), label.getId() ) )
                        {
                            label.setClick( true );
                        }
                        else
                        {
                            label.setClick( false );
                        }
                    }
                }
            }
            initLabelsView( list );
        }
    }

    /**
     * Builds the adapter, whose rows show name and count and whose taps make that row the only
     * selected one. It then puts the list, headed by the add entry, into a vertical RecyclerView.
     */
    private void initLabelsView( List<HttpLabel> list )
    {
        // Special entry whose row opens the add dialog instead of being selectable.
        final HttpLabel addLabel = HttpLabel.createAddLabel();
        adapter = new MoreRecyclerAdapter<HttpLabel, ViewHolder>( getHoldingActivity(), R.layout.adapter_label_item )
        {

            @Override
            public void onBindDataViewHolder( ViewHolder holder, final int position )
            {
                final HttpLabel model = mListData.get( position );
                TextView tvLabel = (TextView) holder.getView( R.id.adapter_label_item_text );
                ImageView ivSelected = (ImageView) holder.getView( R.id.adapter_label_item_image );
                // Selected rows show the check image and the main colour; the others hide the
                // image and use black2.
                if ( model.isClick() )
                {
                    ivSelected.setVisibility( View.VISIBLE );
                    tvLabel.setTextColor( Pub.getColor( getHoldingActivity(), R.color.stw_main ) );
                }
                else
                {
                    ivSelected.setVisibility( View.GONE );
                    tvLabel.setTextColor( Pub.getColor( getHoldingActivity(), R.color.black2 ) );
                }
                String stringMix = "";
                stringMix += Pub.IsStringEmpty( model.getLabel() ) ? "" : model.getLabel();
                // When Pub.IsStringExists accepts the count, it is appended in brackets, e.g. name
                // Shoes and count 3 give Shoes(3).
                tvLabel.setText( Pub.IsStringExists( model.getCount() ) ? stringMix + String.format( "(%s)", model.getCount() ) : stringMix );

                holder.getConvertView().setOnClickListener( new View.OnClickListener()
                {
                    @Override
                    public void onClick( View v )
                    {
                        // "-4" is the id of the "add label" entry
                        if ( TextUtils.equals( model.getId(), "-4" ) )
                        {
                            addLable();
                        }
                        else
                        {
                            // Selection is exclusive: the tapped position is set and every other
                            // entry is cleared, then the whole list redraws. position is the value
                            // captured when this row was bound.
                            for ( int i = 0; i < mListData.size(); i++ )
                            {
                                HttpLabel h = mListData.get( i );
                                h.setClick( i == position );
                            }
                            notifyDataSetChanged();
                        }
                    }
                } );
            }
        };
        // The add entry goes to index 0 unless list.contains already finds it. The list read from
        // the arguments itself gains the entry.
        if (!list.contains(addLabel)) {
            list.add(0, addLabel);
        }
        adapter.putList( list );
        LinearLayoutManager mLayoutManager = new LinearLayoutManager( getContext() );
        mLayoutManager.setOrientation( LinearLayoutManager.VERTICAL );
        mLayoutManager.scrollToPosition( 0 );
        flowLabels.setLayoutManager( mLayoutManager );
        flowLabels.setAdapter( adapter );
    }

    private void addLable()
    {
        // Opens the add dialog in add mode. Its success event comes back through
        // onEventMainThread.
        AddLabelFragment.newInstance( null ).showDialog( getFragmentManagerDelegate().fragmentManager );
    }

    @OnClick( { R.id.iv_cancel_outside, R.id.iv_cancel, R.id.tv_sure } )
    public void onClick( View v )
    {
        switch ( v.getId() )
        {
            case R.id.iv_cancel:
            case R.id.iv_cancel_outside:
                // Cancel and outside taps both report a null label. Confirming with nothing
                // selected posts the same null.
                Event cancel = Event.create( R.id.event_product_move_2_label_selected );
                cancel.putParam( HttpLabel.class, null );
                EventWrapper.post( cancel );
                dismissDialog();
                break;
            case R.id.tv_sure:
                HttpLabel labelResult = null;
                // Scans every row. If several are flagged the last one wins, and with none flagged
                // null is posted.
                for ( int i = 0; i < adapter.mListData.size(); i++ )
                {
                    HttpLabel h = adapter.mListData.get( i );
                    if ( h.isClick() )
                    {
                        labelResult = h;
                    }
                }
                Event event = Event.create( R.id.event_product_move_2_label_selected );
                event.putParam( HttpLabel.class, labelResult );

                EventWrapper.post( event );
                dismissDialog();
                break;
        }
    }

    @Override
    public void onEventMainThread( Event event )
    {
        switch ( event._id )
        {
            case R.id.event_label_add:
                HttpLabel param = event.getParam( HttpLabel.class );
                // New labels are inserted at index 2, after the first two rows (the add entry and
                // the first passed label), rather than appended. The list then redraws in full.
                adapter.mListData.add( 2 , param );
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public boolean eventEnable()
    {
        return true;
    }

    @Override
    protected int setViewFragmentLayoutId()
    {
        return R.layout.fragment_move_2_label;
    }

}
