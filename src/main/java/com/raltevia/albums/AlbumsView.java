package com.raltevia.albums;

import com.raltevia.library.base.app.BaseView;

import java.util.List;
import java.util.Map;

/**
 * 相册页面
 */
public interface AlbumsView extends BaseView {

    /** 全部图片（按时间倒序） */
    void setAllPictures(List<Picture> data);

    /** 按文件夹分组的图片 */
    void setFolders(Map<String, List<Picture>> folders);
}
