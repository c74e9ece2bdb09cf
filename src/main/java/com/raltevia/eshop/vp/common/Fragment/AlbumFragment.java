/*
 * Shows the device's local pictures in a grid and lets the user pick one or several of them, with
 * an optional camera cell first. initView attaches the presenter and starts loading, and the
 * presenter's setAllPictures callback builds the adapter and the click handling. Checked state
 * lives on each Picture, and the presenter reports the checked set, which OnRightMenuClick posts
 * as an event. Single mode instead posts one picture with requestCode. A camera shot comes back
 * through onActivityResult using the Uri saved in photoUri, and it either finishes a single
 * selection or refills the grid.
 */
package com.raltevia.eshop.vp.common.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.raltevia.albums.AlbumsPresenter;
import com.raltevia.albums.AlbumsView;
import com.raltevia.albums.LocalImageHelper;
import com.raltevia.albums.Picture;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.common.tools.StringTool;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.ui.SquareImageView;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.library.common.adapter.SimpleViewHolderAdapter;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;
import com.raltevia.library.tools.ResTool;
import com.raltevia.library.tools.app.ToastTool;

import java.io.File;
import java.util.List;
import java.util.Map;

public class AlbumFragment extends StwMvpFragment implements AlbumsView{
    /**
     * Gets this fragment as its view in initView and is detached in onDestroyView. It loads the
     * pictures and reports the checked ones through getCheckedPictures.
     */
    private AlbumsPresenter albumsPresenter = new AlbumsPresenter();
    SimpleViewHolderAdapter<Picture> adapter;
    /**
     * Read on every grid click and in onActivityResult, so a change through setSelectMode applies
     * from the next click or camera result.
     */
    SelectMode selectMode = SelectMode.MULTI;
    @Bind(R.id.gv_albums)
    GridView gvAlbums;
    /**
     * Zero or below means no limit, as checkMaxSelectedNum shows. onDestroyView resets it to 0.
     */
    private int maxSelectedNum;

    /**
     * Read from the arguments in initView. When true, the adapter puts a camera cell at position 0
     * and shifts every picture down by one.
     */
    boolean canTakePicture;
    /**
     * Output Uri of the last camera launch. onActivityResult falls back to it when the result
     * Intent carries no Uri.
     */
    Uri photoUri;

    public static AlbumFragment newInstance(boolean clearHistory) {
        return newInstance(clearHistory, false);
    }

    /**
     * Both flags are stored under keys taken from string resources, so initView must read them
     * with the same resource keys.
     */
    public static AlbumFragment newInstance(boolean clearHistory, boolean canTakePicture) {
        AlbumFragment albumFragment = new AlbumFragment();

        Bundle args = new Bundle();
        args.putBoolean(ResTool.getString(R.string.key_clear_album_history), clearHistory);
        args.putBoolean(ResTool.getString(R.string.key_album_can_take_picture), canTakePicture);
        albumFragment.setArguments(args);
        return albumFragment;
    }

    /**
     * 最多只能选择几张
     * @param maxSelectedNum
     */
    public void setMaxSelectedNum(int maxSelectedNum) {
        this.maxSelectedNum = maxSelectedNum;
    }

    /**
     * 选择模式（默认多选）
     * @param selectMode
     */
    public void setSelectMode(SelectMode selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public int setViewInVisible() {
        return TitleLayout.VISIBLE_LEFT | TitleLayout.VISIBLE_RIGHT;
    }

    public enum SelectMode
    {
        MULTI,
        SINGLE
    }

    /**
     * Sent back with a single selection in selectSingleOk. It stays 0 unless setRequestCode is
     * called.
     */
    private int requestCode;

    @Override
    public String setAppTitle() {
        return "本地相册";
    }

    /**
     * 返回码
     * @param requestCode
     */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_album;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        albumsPresenter.attachView(this);
        showLoadingView();
        albumsPresenter.loadAlbums();
        // Without arguments the checked info is always cleared. With arguments it is cleared
        // unless the flag is stored as false, because getBoolean defaults to true. canTakePicture
        // stays false when there are no arguments.
        if(getArguments() != null){
            if(getArguments().getBoolean(ResTool.getString(R.string.key_clear_album_history), true)){
                albumsPresenter.clearCheckedInfo();
            }
            canTakePicture = getArguments().getBoolean(ResTool.getString(R.string.key_album_can_take_picture), false);
        }else{
            albumsPresenter.clearCheckedInfo();
        }
    }

    @Override
    public String setRightTitleText() {
        return "确定";
    }

    @Override
    public void OnRightMenuClick() {
        // Posts whatever list the presenter returns, even when nothing is checked, and then closes
        // the screen through the left-menu action.
        Event event = Event.create(R.id.event_album_select_ok);
        event.putParam(List.class, albumsPresenter.getCheckedPictures());
        EventWrapper.post(event);
        OnLeftMenuClick();
    }

    @Override
    public void setAllPictures(List<Picture> data) {
        // Receives the full picture list. It closes the loading view opened in initView and builds
        // a new adapter on every call.
        closeLoadingView();
        adapter = new SimpleViewHolderAdapter<Picture>(getHoldingActivity()) {
            @Override
            public int getItemLayoutRes(ViewGroup parent, int viewType) {
                if(getItemViewType(viewType) == 0){
                    return R.layout.square_image_item;
                }else{
                    return R.layout.item_picture_select;
                }
            }

            @Override
            public int getItemViewType(int position) {
                // Type 0 is the camera cell and can only be position 0, and only when taking
                // pictures is enabled. Every other cell is type 1.
                if( canTakePicture && position == 0) return 0;
                return 1;
            }

            @Override
            public int getCount() {
                // Example: with the camera cell and 5 pictures, the grid has 6 cells.
                return canTakePicture ? super.getCount() + 1 : super.getCount();
            }

            @Override
            public Picture getItem(int position) {
                // Maps a grid position to a list index. With the camera cell, position 3 returns
                // picture 2. Position 0 is never looked up, because type 0 cells skip getItem in
                // both binding and clicks.
                return super.getItem( canTakePicture ? position - 1 : position);
            }

            @Override
            public void onBindViewHolder(SimpleViewHolder holder, int position) {
                if(getItemViewType(position) == 1){
                    Picture picture = getItem(position);

                    final ImageView ivSquare = holder.getView(ImageView.class, R.id.iv_square);
                    ImageView ivSelect = holder.getView(ImageView.class, R.id.iv_select);

                    if(picture.isChecked()){
                        ivSelect.setImageResource(R.drawable.checkbox_checked);
                    }else{
                        ivSelect.setImageResource(R.drawable.checkbox_unchecked);
                    }

                    final ImageView iv_square = holder.getView(ImageView.class, R.id.iv_square);
                    // The tag records which file this ImageView was last given. A recycled cell
                    // that already shows the same file is therefore not loaded again through
                    // Glide.
                    Object tag = iv_square.getTag(R.id.iv_square);
                    File file = picture.getFile();
                    if(file != null && !file.equals(tag)){
                        Glide.with(AlbumFragment.this).load(file)
                                .placeholder(R.drawable.logo) // 加载中占位图
                                .skipMemoryCache(false) // 开启缓存
                                .into(iv_square);
                        iv_square.setTag(R.id.iv_square, file);
                    }
                }else{
                    SquareImageView imageView = holder.getView(SquareImageView.class, R.id.square_image_item_squareimage);
                    // The camera cell always shows the same fixed icon.
                    imageView.setImageResource(R.drawable.publish_ic_photo_xh);
                }
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }
        };

        // replaceAll loads the list into the adapter, and its result is set as the grid's adapter.
        gvAlbums.setAdapter(adapter.replaceAll(data));
        gvAlbums.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The camera cell is refused once the checked count reaches the limit, in either
                // selection mode.
                if (adapter.getItemViewType(position) == 0) {
                    if(checkMaxSelectedNum()){
                        ToastTool.showLongToast(getHoldingActivity(), "最多选择"+ AlbumFragment.this.maxSelectedNum +"张");
                        return;
                    }
                    String tmpPath = StringTool.tmpImagePathByTime();
                    // The returned Uri is kept for onActivityResult.
                    photoUri = StwActivityChangeUtil.toTakePicture(AlbumFragment.this, tmpPath);
                } else {
                    Picture picture = adapter.getItem(position);

                    switch (selectMode)
                    {
                        case SINGLE:
                            selectSingleOk(picture);
                            break;
                        case MULTI:
                            // At the limit, a new check is refused but a checked picture can still
                            // be unchecked. Example: with a limit of 3 and 3 checked, tapping an
                            // unchecked picture shows the toast, while tapping a checked one
                            // unchecks it.
                            if(checkMaxSelectedNum() && !picture.isChecked()){
                                ToastTool.showLongToast(getHoldingActivity(), "最多选择"+ AlbumFragment.this.maxSelectedNum +"张");
                                return;
                            }
                            picture.setChecked(!picture.isChecked());
                            // Redraws the grid so the checkbox images follow the new state.
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            }
        });
    }

    private boolean checkMaxSelectedNum() {
        // A limit of 0 or below never blocks. Otherwise it returns true once the presenter's
        // checked count reaches the limit; for example, a limit of 2 with 2 checked returns true.
        if(maxSelectedNum <= 0) return false;
        return albumsPresenter.getCheckedPictures().size() >= this.maxSelectedNum ? true : false;
    }

    /**
     * 单选事件
     * @param picture
     */
    private void selectSingleOk(Picture picture) {
        // Uses the same event id as the multi-select post, but carries one Picture and requestCode
        // under their class keys. Then it closes the screen.
        Event event = Event.create(R.id.event_album_select_ok);
        event.putParam(Picture.class, picture);
        event.putParam(Integer.class, requestCode);
        EventWrapper.post(event);
        OnLeftMenuClick();
    }

    @Override
    public void setFolders(Map<String, List<Picture>> folders) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case StwActivityChangeUtil.REQUEST_TAKE_PICTURE:
                // A cancelled or failed shot is ignored.
                if (resultCode != Activity.RESULT_OK) return;

                Intent intent = data;
                // With no result Intent, a new one is built around the Uri saved at launch. With
                // an Intent lacking a Uri, the saved Uri is used, and the result is dropped if
                // none was saved.
                if (intent == null) {
                    intent = new Intent();
                    intent.setData(this.photoUri);
                } else if(intent.getData() == null) {
                    if(this.photoUri == null) return;
                    intent.setData(this.photoUri);
                }

                // Registers the new image with the helper. A null result ends handling without
                // touching the grid.
                Picture picture = LocalImageHelper.getHelper(getHoldingActivity()).addNewOneToPath(intent.getData(), true);
                if (picture == null) break;
                if (selectMode == SelectMode.SINGLE){
                    // Unchecked before posting, so the picture is sent without a checked mark.
                    picture.setChecked(false);
                    selectSingleOk(picture);
                }else{
                    // In multi mode the grid is refilled from the helper's picture list for that
                    // folder name, rather than from the presenter.
                    adapter.replaceAll(LocalImageHelper.getHelper(getHoldingActivity()).getPictures("所有图片"));
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the limit, so a recreated view has none until setMaxSelectedNum is called again.
        this.maxSelectedNum = 0;
        this.albumsPresenter.detachView(false);
    }
}
