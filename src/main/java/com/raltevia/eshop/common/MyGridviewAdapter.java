/*
 * Backs a grid of picked pictures. Each picture is uploaded and shows its progress, and a trailing
 * add tile shows while the grid is below its limit. setList, addList and replaceAll put pictures
 * into mPictures and pass the new ones to uploadPictures, which spaces the upImage calls one
 * second apart. upImage keeps the request on the Picture, and its callbacks update that Picture's
 * status, progress and URL, then call notifyDataSetChanged so getView and showImage redraw.
 * getCount sets isMax, which getView reads to decide whether the last cell is the add tile. Add
 * and delete clicks go out through the two listener interfaces.
 */
package com.raltevia.eshop.common;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevia.albums.Picture;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.tools.ArrayUtil;
import com.raltevia.eshop.m.http.HttpImage;
import com.raltevia.eshop.vp.common.present.UpLoadPresenter;
import com.raltevia.library.base.app.Pub;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// Upload status: 0 = not uploaded, 1 = uploading, 2 = failed, 3 = succeeded
public class MyGridviewAdapter extends BaseAdapter {
    /**
     * Held by reference: setList stores the caller's own list, and addList and removePicture
     * change it in place. It must be set before the adapter is attached, since getCount reads its
     * size directly.
     */
    public List<Picture> mPictures;
    /**
     * Set as a side effect of getCount. It becomes true once the pictures reach maxTotal - 1,
     * which hides the add tile in getView.
     */
    public boolean isMax = false;
    public Activity mContext;
    public StwMvpView mStwMvpView;
    /**
     * The add tile shows only while there are fewer than maxTotal - 1 pictures. With the default
     * of 10, nine pictures can be added before the tile goes away.
     */
    public int maxTotal = 10;

    public MyGridviewAdapter(Activity context, StwMvpView mvpView) {
        mContext = context;
        mStwMvpView = mvpView;
    }

    /**
     * Stores the list and starts uploads for its pending pictures but does not call
     * notifyDataSetChanged. The caller gets the same list back.
     */
    public List<Picture> setList(List<Picture> list) {
        mPictures = list;
        uploadPictures(mPictures);
        return mPictures;
    }

    /**
     * Does nothing until a list has been set by setList or replaceAll. Only the added pictures are
     * passed to uploadPictures, so their one-second spacing starts from zero again.
     */
    public void addList(List<Picture> list) {
        if (mPictures == null) return;

        mPictures.addAll(list);
        uploadPictures(list);
        notifyDataSetChanged();
    }

    /**
     * Marks each picture whose status is none or failed as uploading at once, then posts upImage
     * with a delay of its index times 1000 ms. Because the check excludes the uploading state, a
     * second call before the delayed upload runs does not queue that picture again. For three new
     * pictures the uploads start at 0, 1000 and 2000 ms, and skipped pictures still count in the
     * index. The Handler binds to the calling thread, which needs a Looper, normally the main
     * thread.
     */
    public void uploadPictures(List<Picture> list) {
        if (ArrayUtil.isListEmpty(list)) return;

        for (int i = 0; i < list.size(); i++) {
            Picture pic = list.get(i);
            int uploadStatus = pic.getUploadStatus();
            if (uploadStatus == Picture.UPLOAD_NONE || uploadStatus == Picture.UPLOAD_FAILED) {
                pic.setUploadStatus(Picture.UPLOAD_UPLOADING);
                // 每隔1秒请求1张图
                int position = i;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        upImage(position, pic, null);
                    }
                }, i * 1000);
            }
        }
    }

    /**
     * Creates the backing list on first use, so this works before setList. The caller's items are
     * copied in rather than the list being kept, and all pending pictures among them are uploaded.
     */
    public void replaceAll(List<Picture> list) {
        if (mPictures == null)
            mPictures = new ArrayList<>();
        mPictures.clear();
        mPictures.addAll(list);
        uploadPictures(list);
        notifyDataSetChanged();
    }

    public int setMaxTotal(int num) {
        maxTotal = num;
        return maxTotal;
    }

    /**
     * Adds one cell for the add tile while there are fewer than maxTotal - 1 pictures. With
     * maxTotal 10, three pictures give 4 cells and isMax false, and nine pictures give 9 cells and
     * isMax true. getView depends on the isMax value set here.
     */
    public int getCount() {
        int currentSize = mPictures.size();
        if (currentSize < maxTotal - 1) {
            currentSize += 1;
            isMax = false;
        } else if (currentSize == maxTotal - 1) {
            isMax = true;
        }
        return currentSize;
    }

    /**
     * Returns true when there are no pictures. Otherwise it returns true only if every picture's
     * URL string passes Pub.IsStringExists, and that URL is set by a successful upload.
     */
    public boolean hasUploadedSuccess() {
        if (mPictures == null || mPictures.size() <= 0) return true;
        int total = 0;
        for (Picture picture : mPictures) {
            if (Pub.IsStringExists(picture.getUrlStr())) {
                total++;
            }
        }
        return total == mPictures.size();
    }

    /**
     * Collects the URLs of the pictures that have one, in list order. Pictures still uploading or
     * failed are left out, so the result can be shorter than the picture list.
     */
    public List<String> getUpLoadPictureUrl() {
        List<String> list = new ArrayList<>();
        if (mPictures == null || mPictures.size() <= 0) return list;
        for (Picture picture : mPictures) {
            if (Pub.IsStringExists(picture.getUrlStr())) {
                list.add(picture.getUrlStr());
            }
        }
        return list;
    }

    public Object getItem(int position) {
        return mPictures.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the ViewHolder stored as the row's tag when a recycled view is given. The last cell
     * is the add tile only while isMax is false and its position is below maxTotal - 1; every
     * other cell shows a picture through showImage.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.share_edit_choose_image_item, parent, false);
            viewHolder.showImage = (ImageView) convertView.findViewById(R.id.share_edit_choose_image_item_showimage);
            viewHolder.addImage = (ImageView) convertView.findViewById(R.id.share_edit_choose_image_item_addimage);
            viewHolder.clearImage = (ImageView) convertView.findViewById(R.id.share_edit_choose_image_item_removeimage);
            viewHolder.mProgressBar = (TextView) convertView.findViewById(R.id.share_edit_choose_image_item_progress);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (!isMax && position == getCount() - 1 && position < maxTotal - 1) {
            viewHolder.showImage.setVisibility(View.GONE);
            viewHolder.addImage.setVisibility(View.VISIBLE);
            viewHolder.clearImage.setVisibility(View.GONE);
            viewHolder.mProgressBar.setVisibility(View.GONE);
            viewHolder.addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // imageListener must be set through setAddImageClickListenre before the add
                    // tile is clicked.
                    imageListener.addImageClick(position);
                }
            });
        } else {
            showImage(viewHolder, position);
        }
        return convertView;
    }

    /**
     * Chooses the image source by upload state. Before a URL exists it loads the local file and
     * shows the progress text; afterwards it loads the uploaded URL and hides the progress.
     */
    protected void showImage(final ViewHolder holder, final int position) {
        holder.showImage.setVisibility(View.VISIBLE);
        holder.addImage.setVisibility(View.GONE);
        holder.clearImage.setVisibility(View.VISIBLE);
        final Picture pic = mPictures.get(position);

        if (Pub.IsStringEmpty(pic.getUrlStr())) {
            holder.mProgressBar.setVisibility(View.VISIBLE);
            // The view's tag under this id holds the File or URL last loaded into it. A recycled
            // or redrawn view is reloaded only when the source changes, so the frequent redraws
            // from progress callbacks do not restart the image load.
            Object urlStr = holder.showImage.getTag(R.id.share_edit_choose_image_item_showimage);
            File f = pic.getFile();
            if (f != null) {
                if (!f.equals(urlStr)) {
                    GlideHelp.ShowImage(mContext, pic.getFile(), holder.showImage);
                    holder.showImage.setTag(R.id.share_edit_choose_image_item_showimage, f);
                }
            }

        } else {
            Object urlStr = holder.showImage.getTag(R.id.share_edit_choose_image_item_showimage);
            String showUrl = pic.getUrlStr();
            if (showUrl != null) {
                if (!showUrl.equals(urlStr)) {
                    GlideHelp.ShowImage(mContext, pic.getUrlStr(), holder.showImage);
                    holder.showImage.setTag(R.id.share_edit_choose_image_item_showimage, showUrl);
                }
            }
            holder.mProgressBar.setVisibility(View.GONE);
        }

        clearListener(holder, position);
        // Tapping the picture retries the upload only when it has failed; taps in any other state
        // do nothing.
        holder.showImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                int uploadStatus = pic.getUploadStatus();
                if (uploadStatus == Picture.UPLOAD_FAILED) {
                    upImage(position, pic, holder);
                }

            }
        });

        if (pic.getUploadStatus() == Picture.UPLOAD_UPLOADING) {
            // Progress is treated as a fraction and truncated to a whole percent, so 0.456 gives
            // 45.
            int progress = (int) (pic.getUpLoadProgress() * 100);
            holder.mProgressBar.setText("上传中：" + progress + "%");
        }
        if (pic.getUploadStatus() == Picture.UPLOAD_SUCCESS) {
            holder.mProgressBar.setVisibility(View.GONE);
        }
        if (pic.getUploadStatus() == Picture.UPLOAD_FAILED) {
            holder.mProgressBar.setText("上传失败");
        }
    }

    /**
     * Resets an uploading picture to none and cancels its request through the handle that upImage
     * stored. It then removes the picture from the list by identity rather than by position.
     */
    protected void removePicture(Picture pic) {
        if (pic.getUploadStatus() == Picture.UPLOAD_UPLOADING) {
            pic.setUploadStatus(Picture.UPLOAD_NONE);
        }
        pic.cancelRequest();
        mPictures.remove(pic);
    }

    /**
     * The delete handler captures the Picture object, so it removes that item even if positions
     * have shifted. The listener still receives the position the row had when it was bound.
     */
    protected void clearListener(final ViewHolder holder, final int position) {
        final Picture pic = mPictures.get(position);
        holder.clearImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                removePicture(pic);
                if (delImageListener != null) {
                    delImageListener.delImageClick(position);
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Optional; the delete click checks it for null before calling it.
     */
    private delImageClickListener delImageListener;
    public addImageClickListener imageListener;

    public interface delImageClickListener {
        public void delImageClick(int i);
    }

    public interface addImageClickListener {
        public void addImageClick(int i);
    }

    public void setAddImageClickListenre(addImageClickListener listener) {
        imageListener = listener;
    }

    public void setDelImageClickListenre(delImageClickListener listener) {
        delImageListener = listener;
    }

    /**
     * Holds a row's views and is stored as the row's tag by getView.
     */
    public class ViewHolder {
        public ImageView showImage;
        public ImageView addImage;
        public ImageView clearImage;
        public TextView mProgressBar;

        public TextView getProgressBar() {
            return mProgressBar;
        }

        public void setProgressBar(TextView progressBar) {
            this.mProgressBar = progressBar;
        }

        public ImageView getShowImage() {
            return showImage;
        }

        public void setShowImage(ImageView showImage) {
            this.showImage = showImage;
        }

        public ImageView getClearImage() {
            return clearImage;
        }

        public void setClearImage(ImageView clearImage) {
            this.clearImage = clearImage;
        }

    }

    /**
     * Marks the picture as uploading and starts an upload of its local file with type 1. The
     * returned request is kept on the Picture so removePicture can cancel it. Each callback
     * updates only this Picture and then redraws the whole grid.
     */
    protected void upImage(final int position, final Picture pic, final ViewHolder holder) {
        pic.setUploadStatus(Picture.UPLOAD_UPLOADING);

        int type = 1;
        pic.setRequestCall(UpLoadPresenter.newInstance()
                .upLoadImage(mStwMvpView, pic.getFile(), "", type, new UpLoadPresenter.UpImageBackWithProgress() {

                    @Override
                    public void onProgress(float progress) {
                        pic.setUpLoadProgress(progress);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(HttpImage httpImage) {
                        // A null response returns before any change, leaving the status as
                        // uploading.
                        if (httpImage == null) {
                            return;
                        }
                        pic.setUploadStatus(Picture.UPLOAD_SUCCESS);
                        pic.setUrlStr(httpImage.getImg());
                        notifyDataSetChanged();

                    }

                    @Override
                    public void onFail() {
                        // A failed picture shows the failure text and can be retried by tapping it
                        // or by a later uploadPictures call.
                        pic.setUploadStatus(Picture.UPLOAD_FAILED);
                        notifyDataSetChanged();
                    }
                }, null));
    }

}
