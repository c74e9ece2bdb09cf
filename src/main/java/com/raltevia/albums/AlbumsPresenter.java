/*
 * Loads device pictures on a background thread and hands the full list and the per-folder groups
 * to the attached AlbumsView on the main thread. The checked selection is kept in the shared
 * LocalImageHelper. attachView must run before any other method, since it sets the helper that
 * loadAlbums, clearCheckedInfo and getCheckedPictures all use.
 */
package com.raltevia.albums;

import com.raltevia.library.base.app.BasePresenter;
import com.raltevia.library.common.thread.CachedThreadExecutor;
import com.raltevia.library.common.thread.MainThreadExecutor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * 相册：在后台读入手机图片，交给 {@link AlbumsView} 显示；记录选中的图片
 */
public class AlbumsPresenter extends BasePresenter<AlbumsView> {

    /**
     * Posts the finished results back to the main thread, where the view methods are called.
     */
    private final Executor mainThread = new MainThreadExecutor();
    private LocalImageHelper helper;

    @Override
    public void attachView(AlbumsView view) {
        super.attachView(view);
        helper = LocalImageHelper.getHelper(view.getContext());
    }

    /** 读入图片，完成后回调 setAllPictures、setFolders */
    public void loadAlbums() {
        // Captured as a final local so the background task reads the helper that attachView set
        // before this call.
        final LocalImageHelper imageHelper = helper;
        CachedThreadExecutor.create().execute(new Runnable() {
            @Override
            public void run() {
                imageHelper.loadPictures();
                final List<Picture> all = imageHelper.getPictures(LocalImageHelper.ALL_PICTURES);
                final Map<String, List<Picture>> folders = imageHelper.getFolders();
                mainThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The view can be gone by the time loading ends; when getView returns
                        // null, the loaded lists are dropped.
                        AlbumsView view = getView();
                        if (view != null) {
                            view.setAllPictures(all);
                            view.setFolders(folders);
                        }
                    }
                });
            }
        });
    }

    /** 清除上次的选择 */
    public void clearCheckedInfo() {
        helper.clearChecked();
    }

    /** 已选中的图片 */
    public List<Picture> getCheckedPictures() {
        return helper.getCheckedPictures();
    }
}
