/*
 * Screen where the user grades an ordered product, writes a description, optionally attaches up to
 * nine pictures, and submits the result. init reads the order from the intent extras and wires up
 * the drag grade bar, the picture grid and the scroll listener. onCreate registers a keyboard
 * listener that adds or removes an emotion panel fragment. The emotionMainFragment field is shared
 * by the keyboard, scroll, add-image and back handlers; each of them removes an attached panel and
 * nulls the field. The right title button copies the form into mOrderComments and hands it to the
 * presenter, whose success reply comes back through commentSuccess.
 */
package com.raltevia.eshop.vp.neworder.comment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.raltevia.albums.Picture;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragmentActivity;
import com.raltevia.eshop.common.MyGridviewAdapter;
import com.raltevia.eshop.m.http.store.HttpOrderComments;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.CanDragProgressView;
import com.raltevia.eshop.ui.MyGridView;
import com.raltevia.eshop.ui.ObservableScrollView;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.vp.common.Fragment.AlbumFragment;
import com.raltevia.eshop.vp.emotionfragment.EmotionMainFragment;
import com.raltevia.eshop.vp.emotionfragment.EmotionMainPresent;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;
import com.raltevia.library.tools.app.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

public class NewOrderCommentsActivity extends StwMvpListFragmentActivity<HttpOrderComments, NewOrderCommentsView, NewOrderCommentsPresent> implements NewOrderCommentsView {
    @Bind(R.id.comment_grade)
    TextView comment_grade;
    @Bind(R.id.no_grade)
    TextView no_grade;
    @Bind(R.id.comment_progress_bar)
    CanDragProgressView comment_progress_bar;
    @Bind(R.id.account_describe)
    EditText account_describe;

    @Bind(R.id.emotion_bind_layout)
    FrameLayout emotion_bind_layout;
    @Bind(R.id.picture_gv)
    MyGridView picture_gv;
    @Bind(R.id.order_comment_scroll_view)
    ObservableScrollView order_comment_scroll_view;

    private EmotionMainFragment emotionMainFragment;
    private MyGridviewAdapter gridViewAdapter;

    /**
     * Order being commented on. It stays null unless the intent carries an httpOrderComments
     * extra, and while it is null submission only shows an error notice.
     */
    private HttpOrderComments mOrderComments = null;

    private AlbumFragment albumFragment = null;

    private String serviceImg = "";

    /**
     * Top of the grade scale. The drag handler shows maxGread minus the integer part of the drag
     * value.
     */
    private int maxGread = 10;
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept across activity recreation under the key serviceImg and read back in
        // onRestoreInstanceState.
        outState.putString("serviceImg", serviceImg);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        serviceImg = savedInstanceState.getString("serviceImg");
    };

    @Override @SuppressWarnings("ConstantConditions")
    public String setRightTitleText() {
        return getResString(R.string.tip_commit);
    }

    @Override
    public int setRightTitleColor() {
        return Pub.color_font_stw_white_arg;
    }



    @Override
    public void OnRightMenuClick() {
        // 提交
        if (mOrderComments == null) {
            setNotice("订单信息有误~");
            return;
        }
        // Text and grade are copied before validation, so they are written into mOrderComments
        // even when a notice below stops the submission.
        mOrderComments.setEvaluation_desc(account_describe.getText().toString());
        mOrderComments.setGrade(comment_grade.getText().toString());

        // Runs only when the grid holds at least one picture. The pending count is reset, then
        // raised once for each picture not yet at UPLOAD_SUCCESS.
        if (gridViewAdapter != null && gridViewAdapter.mPictures != null && gridViewAdapter.mPictures.size() > 0) {
            // 说明有图片需要上传
            mOrderComments.setNotCompleteImageCount(0);  // 记录未完成的图片个数
            List<String> imagePaths = new ArrayList<>();
            for (Picture picture: gridViewAdapter.mPictures) {
                // 3 表示已上传完成
                if (picture.getUploadStatus() == Picture.UPLOAD_SUCCESS) {
                    // Each uploaded URL carries a trailing | as separator, and the final one is
                    // trimmed after joining. Pictures still uploading are counted but left out of
                    // the URL list.
                    imagePaths.add(picture.getUrlStr()+"|");
                } else {
                    mOrderComments.setNotCompleteImageCount(mOrderComments.getNotCompleteImageCount()+1);
                }
            }
            String urls = Pub.ListStringToString(imagePaths);
            // 去掉末尾的分隔符
            if (urls != null && urls.endsWith("|")) {
                urls = urls.substring(0, urls.length() - 1);
            }
            mOrderComments.setComment_img(urls);
        }

        // 非数字的时候，是正数的时候
        if (Pub.IsNumber(comment_grade.getText().toString())
                && Pub.parseInt(comment_grade.getText().toString()) > 6) {
            // A numeric grade above 6 submits without needing a description.
            sendComment(mOrderComments);
        }  else if (Pub.IsNumber(comment_grade.getText().toString())
                &&Pub.parseInt(comment_grade.getText().toString()) < 7) {
            // A numeric grade of 6 or less needs a non-empty description. For example, grade 4
            // with a blank text area shows the comment-area notice instead of submitting.
            if (Pub.IsStringEmpty(account_describe.getText().toString())) {
                setNotice(getResString(R.string.valid_add_order_comment_comment_area));
            } else {
                sendComment(mOrderComments);
            }
        } else {
            // Reached when IsNumber rejects the grade text, for instance the no-grade string the
            // drag handler writes below 0.5.
            setNotice(getResString(R.string.valid_add_order_comment_comment_grad));
        }
    }
    /**
     * 发送评论
     */
    private void sendComment(final HttpOrderComments mOrderComments) {
        // Pending uploads trigger a confirmation dialog, and only its sure button submits. That
        // submission carries just the URLs that had already finished uploading.
        if (mOrderComments.getNotCompleteImageCount() > 0 ) {
            // With 2 pictures still uploading, for example, the message reports 2 before asking
            // whether to continue.
            String dialogHint = String.format("你还有%s张图片尚未上传，是否要继续上传", mOrderComments.getNotCompleteImageCount());
            ShowDialog(new DialogModel().setTitle(getResString(R.string.dialog_hint_title)).setMessage(dialogHint)
                    .setSureClickListen(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getPresenter().addEvaluate(mOrderComments);
                }
            }).setCancelText(getResString(R.string.dialog_button_wait)));
        } else {
            getPresenter().addEvaluate(mOrderComments);
        }
    }

    /**
     *
     * @return 页面名称
     */
    @Override
    public String setAppTitle() {
        return getResString(R.string.title_addOrderCommentsActivity);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 界面键盘的响应
        KeyBoardUtils.addOnKeyboardListener(emotion_bind_layout, new KeyBoardUtils.OnKeyboardListener() {
            @Override
            public void changed(boolean isOpen) {
                // On opening, an existing panel that is not attached is reused with animation
                // switched off. A missing or already attached panel is rebuilt first. In both
                // cases it is then added to emotion_fragment_layout.
                if(isOpen){
                    // 开启 就添加表情面板
                    if (emotionMainFragment != null &&
                            !emotionMainFragment.isAdded()) {
                        getFragmentManagerDelegate().setAnimEnable(false);
                    } else {
                        initEmotionMainFragment("");
                    }
                    getFragmentManagerDelegate()
                            .addFragment(R.id.emotion_fragment_layout,
                                    emotionMainFragment, true);
                } else {
                    // 关闭 如果表情面板开启 就移除表情面板
                    if (emotionMainFragment != null &&
                            emotionMainFragment.isAdded()) {
                        // Dropping the reference means the next keyboard opening goes through
                        // initEmotionMainFragment and builds a fresh panel.
                        getFragmentManagerDelegate().removeFragment();
                        emotionMainFragment = null;
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in onCreate, keyed by the same emotion_bind_layout view.
        KeyBoardUtils.removeOnKeybroadListener(emotion_bind_layout);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // The order arrives as a Serializable extra. Without this key, mOrderComments stays null.
        if (getIntent().getExtras().containsKey("httpOrderComments")) {
            mOrderComments = (HttpOrderComments) getIntent().getExtras().getSerializable("httpOrderComments");
        }

        // 进度的改变
        comment_progress_bar.setmDragListener(new CanDragProgressView.DragListener() {
            @Override
            public void onDrag(CanDragProgressView progress, float value) {
                // The grade text is shown by default and swapped for no_grade only when the drag
                // value is under 0.5.
                comment_grade.setVisibility(View.VISIBLE);
                no_grade.setVisibility(View.GONE);
                // Below 0.5 the hidden comment_grade still receives the no-grade string, and that
                // text is what OnRightMenuClick later checks.
                if (value < 0.5) {
                    comment_grade.setVisibility(View.GONE);
                    no_grade.setVisibility(View.VISIBLE);
                    comment_grade.setText(getResString(R.string.tip_add_order_comment_no_grade));
                } else if (value > 0.5 && value <= 10.0f) {
                    // Maps the drag value onto an inverted scale. Value 2.6 gives 10 - 2 = 8, and
                    // 10.0 gives 0. Exactly 0.5, or anything above 10, falls to the else branch
                    // and shows 0.
                    comment_grade.setText((maxGread - (int)value)+"");
                } else {
                    comment_grade.setText("0");
                }
            }
        });

        // 初始化Gridview的图片适配器
        gridViewAdapter = new MyGridviewAdapter(getHoldingActivity(), getMvpView());
        // The grid starts with an empty picture list.
        gridViewAdapter.setList(new ArrayList<Picture>());
        gridViewAdapter.setAddImageClickListenre(new MyGridviewAdapter.addImageClickListener() {
            @Override
            public void addImageClick(int position) {
                // 关闭表情fragemnt
                if (emotionMainFragment!= null  && emotionMainFragment.isAdded()) {
                    getFragmentManagerDelegate().removeFragment();
                    emotionMainFragment = null;
                }
                // 打开相册
                if (albumFragment == null)
                    albumFragment = AlbumFragment.newInstance(true, true);
                // 判断图片的上限
                if (gridViewAdapter != null && gridViewAdapter.mPictures !=null && 9 - gridViewAdapter.mPictures.size() > 0) {
                    // The album allows only the remaining slots. With 6 pictures present, 3 more
                    // can be selected.
                    albumFragment.setMaxSelectedNum(9 - gridViewAdapter.mPictures.size());
                    addFragment(albumFragment);
                } else {
                    // With nine or more pictures num is 0 or negative. The limit toast appears
                    // only when exactly nine are present.
                    int num = (9 - (gridViewAdapter.mPictures != null ? gridViewAdapter.mPictures.size() : 0));
                    if (num == 0) {
                        Toast.makeText(getContext(), getResString(R.string.notice_upload_image_max_num), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        picture_gv.setAdapter(gridViewAdapter);

        order_comment_scroll_view.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Only a scroll with y decreasing hides the keyboard and removes the panel, and
                // only while the panel is attached.
                if (y < oldy) {
                    // 滑动的时候。回收软键盘，移除表情fragment
                    if (emotionMainFragment != null && emotionMainFragment.isAdded()) {
                        InputMethodManager imm = (InputMethodManager) getHoldingActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(account_describe.getWindowToken(), 0);

                        getFragmentManagerDelegate().removeFragment();
                        emotionMainFragment = null;
                    }
                }
            }
        });

        // 初始化表情面板
        initEmotionMainFragment("");



    }

    @NonNull @Override
    public NewOrderCommentsPresent createPresenter() {
        return new NewOrderCommentsPresent(this);
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more fetch nothing here; they only close the refreshing state.
        closeRefreshing();
    }

    @Override
    public void onLoadMore() {
        closeRefreshing();
    }

    @Override
    public int setViewInVisible() {
        return TitleLayout.VISIBLE_LEFT | TitleLayout.VISIBLE_RIGHT;
    }

    @Override
    protected int GridLayout_SpanCount() {
        return 4;
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_addordercomment;
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @Override
    protected int setRecyclerType() {
        return 1;
    }

    // 评价成功
    @Override
    public void commentSuccess() {
        setNotice("评价成功");
        // Announces the new comment on the event bus before the screen closes.
        EventWrapper.post(Event.create(R.id.event_add_order_comment_success));
        finish();
    }

    /**
     * 接受事件
     */
    @Override
    public void onEventPosting(Event event) {
        // 选择图片完成后的确认
        if (event._id == R.id.event_album_select_ok) {
            List<Picture> pictures = event.getParam(List.class);

            // The whole selection is rejected rather than partly added when it would exceed nine.
            // For example, 7 present plus 3 selected shows the limit notice and adds none.
            if (gridViewAdapter.mPictures.size() + pictures.size() > 9) {
                setNotice(getResString(R.string.notice_upload_image_max_num));
            } else
                gridViewAdapter.addList(pictures);
        }

    }

    /**
     * Builds a new panel on each call. The panel uses account_describe as its input and
     * emotion_bind_layout as its content view, and evpage is passed straight through. The previous
     * reference is replaced.
     */
    public void initEmotionMainFragment(String evpage) {
        // 构建表情面板
        emotionMainFragment = (EmotionMainFragment) EmotionMainPresent.
                toEmotionMainFrament(evpage, true, false);
        // 绑定主内容编辑框
        emotionMainFragment.bindToEditText(account_describe);
        // 把EmotionMainFragment绑定到当前activity
        emotionMainFragment.bindToContentView(emotion_bind_layout);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an attached panel and the keyboard. Only when no panel is attached
        // does it fall through to the default back handling.
        if (emotionMainFragment != null &&
                emotionMainFragment.isAdded()) {
            // 回收软键盘
            InputMethodManager imm = (InputMethodManager) getHoldingActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(account_describe.getWindowToken(), 0);

            getFragmentManagerDelegate().removeFragment();
            emotionMainFragment = null;
        } else {
            super.onBackPressed();
        }
    }


}
