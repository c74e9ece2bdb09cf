/*
 * Reads its options through EmotionMainPresent and embeds an EmotiomComplateFragment as a child in
 * the panel container. bindToEditText can be called before or after initView, and whichever runs
 * second hands the EditText to the child, but only if the presenter's bind flag is set. Each
 * toggle first freezes the content view at its current pixel height and then swaps the panel with
 * the soft keyboard. The saved layout is restored 200 ms later, and savedHeight and savedWeight
 * carry it between the lock and that delayed unlock.
 */
package com.raltevia.eshop.vp.emotionfragment;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.library.tools.app.KeyBoardUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 表情键盘：一条带表情按钮的工具栏，点按钮在软键盘和表情面板之间切换。
 * bindToEditText 绑定输入框，bindToContentView 绑定内容区（切换时先锁住内容区高度，避免界面跳动）。
 */
public class EmotionMainFragment extends StwMvpFragment<String, StwMvpView<String>, EmotionMainPresent>
        implements StwMvpView<String> {

    private EditText mEditText;
    private View mContentView;
    private View mPanel;
    private ImageView mToggle;
    private EmotiomComplateFragment mEmotionFragment;

    @NonNull
    @Override
    public EmotionMainPresent createPresenter() {
        return new EmotionMainPresent();
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_emotion_main;
    }

    public void bindToEditText(EditText editText) {
        mEditText = editText;
        // mEmotionFragment is null until initView, so an early call only stores the EditText and
        // initView forwards it later.
        if (mEmotionFragment != null && getPresenter().isBindToEditText()) {
            mEmotionFragment.bindToEditText(editText);
        }
    }

    public void bindToContentView(View contentView) {
        mContentView = contentView;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mPanel = view.findViewById(R.id.fl_emotion_panel);
        mToggle = (ImageView) view.findViewById(R.id.iv_emotion_toggle);
        mEmotionFragment = (EmotiomComplateFragment) EmotiomComplatePresent.toEmotionMainFrament();
        // With the bind flag off the child keeps no EditText and passes taps to
        // GlobalOnItemClickManagerUtils.
        if (getPresenter().isBindToEditText() && mEditText != null) {
            mEmotionFragment.bindToEditText(mEditText);
        }
        getChildFragmentManagerDelegate(this).addFragment(R.id.fl_emotion_panel, mEmotionFragment);

        // With the bar hidden the panel stays visible and the toggle gets no listener, so
        // showEmotionPanel and hideEmotionPanel never run.
        if (getPresenter().isHideBar()) {
            view.findViewById(R.id.ll_emotion_bar).setVisibility(View.GONE);
            mPanel.setVisibility(View.VISIBLE);
        } else {
            mPanel.setVisibility(View.GONE);
            mToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The panel's visibility is the toggle state: visible means the tap goes back
                    // to the keyboard, anything else opens the panel.
                    if (mPanel.getVisibility() == View.VISIBLE) {
                        hideEmotionPanel();
                    } else {
                        showEmotionPanel();
                    }
                }
            });
        }
    }

    private void showEmotionPanel() {
        // Locking before the keyboard closes keeps the content from growing into the freed space
        // and then shrinking again when the panel appears.
        lockContentHeight();
        if (mEditText != null) {
            KeyBoardUtils.closeKeybord(mEditText, getContext());
        }
        mPanel.setVisibility(View.VISIBLE);
        mToggle.setImageResource(R.drawable.input_ic_keyboard_xh);
        unlockContentHeightDelayed();
        // The analytics event is sent only when evpage is non-empty, and only on opening the
        // panel, never on closing.
        if (!TextUtils.isEmpty(getPresenter().getEvpage())) {
            MobclickAgent.onEvent(getContext(), getPresenter().getEvpage());
        }
    }

    private void hideEmotionPanel() {
        lockContentHeight();
        mPanel.setVisibility(View.GONE);
        mToggle.setImageResource(R.drawable.input_ic_face_xh);
        if (mEditText != null) {
            KeyBoardUtils.openKeybord(mEditText, getContext());
        }
        unlockContentHeightDelayed();
    }

    private int savedHeight;
    private float savedWeight;

    /**
     * Does nothing without a bound content view. The layout height is replaced by the measured
     * height. In a LinearLayout the weight is also set to 0, because a nonzero weight would still
     * share out free space and let the height change.
     */
    private void lockContentHeight() {
        if (mContentView == null) {
            return;
        }
        ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        savedHeight = params.height;
        params.height = mContentView.getHeight();
        if (params instanceof LinearLayout.LayoutParams) {
            savedWeight = ((LinearLayout.LayoutParams) params).weight;
            ((LinearLayout.LayoutParams) params).weight = 0;
        }
        mContentView.setLayoutParams(params);
    }

    /**
     * Restores the height and weight stored by the latest lock after 200 ms, giving the keyboard
     * or panel time to settle before the content view resizes again.
     */
    private void unlockContentHeightDelayed() {
        if (mContentView == null) {
            return;
        }
        mContentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = mContentView.getLayoutParams();
                params.height = savedHeight;
                if (params instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) params).weight = savedWeight;
                }
                mContentView.setLayoutParams(params);
            }
        }, 200);
    }
}
