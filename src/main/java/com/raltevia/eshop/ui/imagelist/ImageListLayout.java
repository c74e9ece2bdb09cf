/*
 * Shows a list of HttpImage items as swipeable pages, with a row of indicator dots and an optional
 * timed auto-advance. Callers fill it with setImages or setImageResources, may call setVideo, and
 * then call setAdapter, which picks the plain adapter or the video-aware one; startImageCycle then
 * arms the timer. The timer, the touch listener and the page listener share mImageIndex. The timer
 * moves the pager, page selection syncs the index and the dots, and each return to the idle scroll
 * state re-arms the timer for the next step. Tapping a page passes the full URL list and the page
 * position to a ToShowBigImage callback.
 */
package com.raltevia.eshop.ui.imagelist;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bm.library.PhotoView;
import com.raltevia.eshop.R;
import com.raltevia.eshop.common.FileType;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.tools.ArrayUtil;
import com.raltevia.eshop.m.http.HttpImage;
import com.raltevia.eshop.m.otherbean.Video;
import com.raltevia.library.common.adapter.BasePagerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 自定义轮播图
 */


public class ImageListLayout extends FrameLayout {
    private List<? extends HttpImage> images;
    private Video httpVideo;
    private CycleViewPager mBannerPager = null;
    private ImageView mImageView = null;
    private List<ImageView> mImageViews = null;
    /**
     * Pager position of the current image, starting at 1. The code treats pager positions 1
     * through the image count as real images, and each dot index is one less than its position.
     */
    private int mImageIndex = 1;
    private ImageAdapter mAdvAdapter;
    private ViewGroup mGroup;
    /**
     * Screen density, used to turn the dp sizes of the dots into pixels.
     */
    private float mScale;
    private Context mContext;
    /**
     * Gates only the starting of the timer; stopping always removes a pending step.
     */
    boolean cyclable = true;
    ToShowBigImage mToShowBigImage;

    public ViewPager getViewPager(){
        return mBannerPager;
    }

    public ImageListLayout(Context context) {
        this(context, null);
    }

    public ImageListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mScale = context.getResources().getDisplayMetrics().density;
        LayoutInflater.from(context).inflate(R.layout.viewpager_custom, this, true);
        mBannerPager = (CycleViewPager) findViewById(R.id.custom_viewpager);
        mBannerPager.setOnPageChangeListener(new GuidePageChangeListener());
        // Holding or dragging the pager keeps cancelling the pending step, and lifting the finger
        // re-arms the full delay.
        mBannerPager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        startImageTimerTask();
                        break;}
                    default: {
                        stopImageTimerTask();
                        break;}
                }
                // Returning false leaves the event to the pager, so swiping still works.
                return false;
            }
        });
        //轮播指示点
        mGroup = (ViewGroup) findViewById(R.id.custom_sign_layout);
    }

    /**
     * 填充图片
     *
     * @param resids
     */
    public void setImageResources(List<String> resids) {
        // Wraps each URL string in a new HttpImage and then builds the adapter, so callers of this
        // method need no separate setAdapter call.
        int resCount = resids.size();
        List<HttpImage> httpImageList = new ArrayList<>();
        for (int i = 0; i < resCount; i++) {
            HttpImage http = new HttpImage();
            http.setImage(resids.get(i));
            httpImageList.add(http);
        }
        setImages(httpImageList);
        setAdapter();
    }

    /**
     * 填充图片
     *
     * @param images
     */
    public void setImages(List<? extends HttpImage> images) {
        // A null or empty list returns at once and leaves the old dots and images in place.
        if (ArrayUtil.isListEmpty(images))
            return;

        mGroup.removeAllViews();

        mImageViews = new ArrayList<ImageView>();
        for (int i = 0; i < images.size(); i++) {
            mImageView = new ImageView(mContext);
            float density = mScale;
            // Five dp rounded to pixels, used as padding on all sides; at density 2.0 this is
            // (int)(10.0 + 0.5) = 10.
            int leftRightMargin = (int) (5.0f * density + 0.5f);

            // The 10 by 10 size and the side margins of 3 are raw pixels and are not scaled by
            // density.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10, 10);
            int l = 3;
            int t = 0;
            int r = 3;
            int b = 0;
            layoutParams.setMargins(l, t, r, b);
            mImageView.setLayoutParams(layoutParams);
            mImageView.setPadding(leftRightMargin, leftRightMargin, leftRightMargin, leftRightMargin);
            mImageViews.add(mImageView);
            // Only the first dot starts highlighted, matching the first image page.
            if (i == 0) {
                mImageView.setBackgroundResource(R.drawable.icon_point_pre);
            } else {
                mImageView.setBackgroundResource(R.drawable.icon_point);
            }
            mGroup.addView(mImageView);
        }

        // Stored after the dots are built; setAdapter reads this list.
        this.images = images;
    }

    public void setVideo(Video video) {
        httpVideo = video;
    }

    public void setAdapter() {
        // When a video is set, auto-advance is turned off and the adapter switches to the one that
        // draws a play button on the first page.
        boolean isHaveVideo = httpVideo != null;
        setCyclable(!isHaveVideo);
        if (!isHaveVideo) {
            mAdvAdapter = new ImageAdapter(mContext);
        }else{
            mAdvAdapter = new ImageCycleWithVideoAdapter(mContext);
     }
        mAdvAdapter.replaceAll(images);

        mBannerPager.setAdapter(mAdvAdapter);
        // This only ever hides the dots; showing them again takes a call to hideGroup(false).
        if (images == null || images.size() <= 1) {
            hideGroup(true);
        }
        // Any pending step is dropped, so cycling waits for startImageCycle, a lifted touch or an
        // idle scroll.
        stopImageTimerTask();
    }

    public void startImageCycle() {
        startImageTimerTask();
    }

    public void pushImageCycle() {
        stopImageTimerTask();
    }

    public void setCyclable(boolean cyclable) {
        this.cyclable = cyclable;
    }

    /**
     * 开始轮播
     */
    private void startImageTimerTask() {
        if (cyclable) {
            // Removing first keeps at most one step queued, so repeated calls just restart the
            // 5000 ms delay.
            mHandler.removeCallbacks(mImageTimerTask);
            mHandler.postDelayed(mImageTimerTask, 5000);
        }
    }

    /**
     * 停止轮播
     */
    private void stopImageTimerTask() {
        mHandler.removeCallbacks(mImageTimerTask);
    }

    /**
     * Created with the looper of the constructing thread, so steps run on that thread, which is
     * the UI thread for a normal view.
     */
    private Handler mHandler = new Handler();

    /**
     * 图片轮播任务
     */
    private Runnable mImageTimerTask = new Runnable() {

        // The task posts nothing itself; the next step is queued when the pager settles back to
        // idle after this page change. The index wraps from count + 1 back to 1: with 3 images,
        // index 3 becomes 4, equals 3 + 1 and resets to 1.
        @Override
        public void run() {
            // Does nothing until setImages has built the dots.
            if (mImageViews != null) {

                // 下标等于图片列表长度说明已待播放到最后一张图片,重置下标
                if (++mImageIndex == mImageViews.size() + 1) {
                    mImageIndex = 1;
                }
                mBannerPager.setCurrentItem(mImageIndex);

            }
        }
    };

    /**
     * Keeps the dots and mImageIndex in step with the pager and re-arms the timer after each
     * scroll ends.
     */
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                startImageTimerTask();
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int pos) {
            // Positions 0 and count + 1 lie outside the image range and change neither the index
            // nor the dots.
            if (pos == 0 || pos == mImageViews.size() + 1) {
                return;
            }

            // Syncing the index lets the timer continue from the page the user swiped to. With 3
            // images, position 2 highlights dot 1 and clears dots 0 and 2.
            mImageIndex = pos;
            pos = pos - 1;

            ImageView imageView = mImageViews.get(pos);
            imageView.setBackgroundResource(R.drawable.icon_point_pre);
            for (int i = 0; i < mImageViews.size(); i++) {
                if (pos != i) {
                    mImageViews.get(i).setBackgroundResource(R.drawable.icon_point);
                }
            }
        }
    }

    public void setCurrentItem(int item) {
        mBannerPager.setCurrentItem(item);
    }

    public void setToShowBigImage(ToShowBigImage toShowBigImage) {
        this.mToShowBigImage = toShowBigImage;
    }

    /**
     * Receives the full list of image URLs and the position of the tapped page.
     */
    public interface ToShowBigImage {
        void toShowBigImage(ArrayList<String> list, int pos);
    }

    /**
     * GONE rather than INVISIBLE, so the dot row takes no space while hidden.
     */
    public void hideGroup(boolean isHide) {
        if (isHide) {
            mGroup.setVisibility(GONE);
        } else {
            mGroup.setVisibility(VISIBLE);
        }
    }

    /**
     * Builds one page per HttpImage. The URLs read through getImgWorker go into mAdList, which is
     * the source both for the loaded image and for the list handed to the tap callback.
     */
    private class ImageAdapter extends BasePagerAdapter<HttpImage> {
        protected List<String> mAdList = new ArrayList<>();
        private Collection<? extends HttpImage> images = new ArrayList<>();
        private Context mContext;

        public ImageAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public void replaceAll(Collection<? extends HttpImage> items) {
            this.images = items;
            // mAdList is only appended to. setAdapter makes a new adapter each time, so the list
            // starts empty and keeps the same order as the items.
            if (this.images != null) {
                for (HttpImage ps : images) {
                    mAdList.add(ps.getImgWorker());
                }
            }
            super.replaceAll(items);
        }

        @NonNull
        @Override
        protected View getView(ViewGroup item, final int pos) {
            HttpImage image = getItem(pos);
            RelativeLayout ll = null;

            // The square subclass gets a plain cropped image instead of the zoomable PhotoView
            // page.
            if (ImageListLayout.this instanceof SquareImageListLayout) {
                return getSquareView(item, pos, image);
            }
            String imgUrl = mAdList.get(pos);
            ll = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.image_list_layout_item, null);
            PhotoView imageView = (PhotoView) ll.findViewById(R.id.fragment_show_bigimage_one_image);
            imageView.enable();

            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mToShowBigImage == null) {
                        return;
                    }
                    // The raw ArrayList cast holds because mAdList is created as an ArrayList;
                    // when no callback is set, a tap does nothing.
                    mToShowBigImage.toShowBigImage((ArrayList) mAdList, pos);
                }
            });
            GlideHelp.ShowNormalImage(mContext, imgUrl, imageView, GlideHelp.Image_lV4);
            return ll;
        }

        private View getSquareView(ViewGroup item, final int pos, HttpImage image) {
            // Only items whose file type is IMAGE get a view; a null item or any other type
            // returns null.
            if (image != null && image.getFiletype() == FileType.IMAGE) {

                ImageView imageView = new ImageView(mContext);

                imageView.setLayoutParams(new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);//着重显示图片中心
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mToShowBigImage == null) {
                            return;
                        }
                        mToShowBigImage.toShowBigImage((ArrayList) mAdList, pos);
                    }
                });
                GlideHelp.ShowImage(mContext, image.getImgWorker(), imageView, GlideHelp.Image_lV4);

                return imageView;
            }
            return null;
        }
    }

    /**
     * Uses the same data as ImageAdapter, but each page also carries a play button that is visible
     * only at position 0.
     */
    private class ImageCycleWithVideoAdapter extends ImageAdapter {

        public ImageCycleWithVideoAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        protected View getView(ViewGroup item, final int pos) {
            // The square variant loads the cover from the item itself, using an empty URL when the
            // item is null, while the other branch loads from mAdList.
            if (ImageListLayout.this instanceof SquareImageListLayout) {
                HttpImage image = getItem(pos);
                View videoView = LayoutInflater.from(item.getContext()).inflate(R.layout.video_layout_2, null);
                ImageView videoImage = (ImageView) videoView.findViewById(R.id.player_default_image);
                ImageView videoPlay = (ImageView) videoView.findViewById(R.id.video_bot_play);
                videoImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mToShowBigImage == null) {
                            return;
                        }
                        mToShowBigImage.toShowBigImage((ArrayList) mAdList, pos);
                    }
                });

                GlideHelp.ShowImage(mContext, (image!=null)?image.getImgWorker():"", videoImage, GlideHelp.Image_lV4);
                videoPlay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                if (pos != 0) {
                    videoPlay.setVisibility(View.GONE);
                } else {
                    videoPlay.setVisibility(View.VISIBLE);
                }
                return videoView;
            } else {
                String imgUrl = mAdList.get(pos);
                RelativeLayout ll = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.image_list_layout_item_with_video, null);
                PhotoView imageView = (PhotoView) ll.findViewById(R.id.fragment_show_bigimage_one_image);
                ImageView videoPlay = (ImageView) ll.findViewById(R.id.video_bot_play);
                imageView.enable();

                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mToShowBigImage == null) {
                            return;
                        }
                        mToShowBigImage.toShowBigImage((ArrayList) mAdList, pos);
                    }
                });
                GlideHelp.ShowNormalImage(mContext, imgUrl, imageView, GlideHelp.Image_lV4);
                videoPlay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                if (pos != 0) {
                    videoPlay.setVisibility(View.GONE);
                } else {
                    videoPlay.setVisibility(View.VISIBLE);
                }
                return ll;
            }
        }
    }

}
