/*
 * Inflates a cover image and a play button. init loads the video's thumbnail and makes the button
 * open the full-screen player for that video. A null video instead clears the cover and hides the
 * button.
 */
package com.raltevia.eshop.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.otherbean.Video;

/**
 * 视频封面 + 播放按钮，点击播放按钮全屏播放
 */
public class VideoLayout2 extends FrameLayout {

    private ImageView mDefaultImage;
    private ImageView mPlay;

    public VideoLayout2(Context context) {
        this(context, null);
    }

    public VideoLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.video_layout_2, this, true);
        mDefaultImage = (ImageView) findViewById(R.id.player_default_image);
        mPlay = (ImageView) findViewById(R.id.video_bot_play);
    }

    public void init(StwMvpView mvpView, final Video video) {
        if (video == null) {
            mDefaultImage.setImageDrawable(null);
            mPlay.setVisibility(GONE);
            return;
        }
        // Uses the view's fragment for the image load when one is available, otherwise this view's
        // context.
        if (mvpView != null && mvpView.getFragment() != null) {
            GlideHelp.ShowImage(mvpView.getFragment(), video.getThumburl(), mDefaultImage);
        } else {
            GlideHelp.ShowImage(getContext(), video.getThumburl(), mDefaultImage);
        }
        mPlay.setVisibility(VISIBLE);
        // The listener is replaced on each init, so it opens the video most recently passed in.
        mPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StwActivityChangeUtil.toFullVideoActivity(getContext(), video, false);
            }
        });
    }
}
