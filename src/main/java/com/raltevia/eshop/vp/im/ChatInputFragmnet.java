/*
 * Provides a chat input panel that lets the user send text, voice clips and pictures to a
 * registered ChartKeyBoardListener. The text box, emoji panel, hold-to-talk button and attachment
 * menu share one area; the toggle methods choose which is visible and show or hide the soft
 * keyboard to match, and text changes swap the send button with the menu button. Voice is recorded
 * by a SoundRecorderWrapper driven by touch events on the hold-to-talk button, with a full-screen
 * dialog showing elapsed time, a volume image and a cancel hint. The recorder's stop callback
 * decides whether to warn, show a failure dialog or hand the file on. Pictures arrive either from
 * an album fragment through a main-thread event or from the camera through onActivityResult.
 */
package com.raltevia.eshop.vp.im;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.raltevia.albums.LocalImageHelper;
import com.raltevia.albums.Picture;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.common.emotionkeyboard.GlobalOnItemClickManagerUtils;
import com.raltevia.eshop.common.tools.StringTool;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.vp.common.Fragment.AlbumFragment;
import com.raltevia.eshop.vp.common.iFace.ChartKeyBoardListener;
import com.raltevia.eshop.vp.emotionfragment.EmotiomComplateFragment;
import com.raltevia.eshop.vp.emotionfragment.EmotiomComplatePresent;
import com.raltevia.library.common.adapter.MenuWithResAdapter;
import com.raltevia.library.event.Event;
import com.raltevia.library.tools.StringUtils;
import com.raltevia.library.tools.app.KeyBoardUtils;
import com.raltevia.library.tools.app.ToastTool;
import com.raltevia.library.tools.record.SoundRecorderWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatInputFragmnet extends StwMvpFragment  {

    /**
     * These fields are filled by the generated view binder from the fragment layout; they are null
     * before binding and after unbind.
     */
    @Bind(R.id.chatting_voice_btn)
    ImageButton voiceOrKeyboard;
    @Bind(R.id.et_content)
    EditText sendMessage;
    @Bind(R.id.emotion_button)
    ImageView showExpression;
    @Bind(R.id.wechat_openmenu_btn)
    ImageButton openBtn;
    @Bind(R.id.rl_input)
    RelativeLayout rl_input;
    @Bind(R.id.ll_menu_btns)
    FrameLayout ll_menu_btns;
    @Bind(R.id.send_message)
    TextView wechat_btn_send;
    @Bind(R.id.fl_emotion)
    FrameLayout fl_emotion;

    @Bind(R.id.wechat_yuyin)
    Button yuyinBtn;

    @Bind(R.id.gv_menu_items)
    GridView gvMenuItems;

    final int VOLUME_LEVEL_MAX = 8;
    /**
     * Obtained in initView; hideKeyborde dereferences it, so no toggle may run before initView.
     */
    private InputMethodManager imm = null;
    /**
     * Set by finger movement during a hold-to-talk gesture. It is read on release to choose
     * between cancel and stop, by setDialogImage to show the cancel image, and by onRecordStop to
     * suppress the too-short warning.
     */
    private boolean mIsCancelRecord = false;
    /**
     * Menu item ids are used both when building the grid and in its click switch, so they must
     * stay distinct.
     */
    public static final int MENU_ID_PIC = 0;
    public static final int MENU_ID_CAMERA = 1;

    public ChatInputFragmnet() {
    }
    float startX;
    float startY = 0;
    float endX = 0;
    float endY = 0;
    private Dialog dialog;
    public int maxUploadCount ;
    private ImageView dialog_img;
    private TextView dialog_text;
    private TextView dialog_voiceTime;
    /**
     * Passed to the recorder as its time limits in initView; MAX_TIME is also used to turn
     * remaining time into elapsed time in the dialog.
     */
    private static int MAX_TIME = 60; //录音最长录音时间
    private static int MIX_TIME = 1; //录音最短录音时间
    private static double voiceValue = 0.0; //麦克风获取的音量值

    ChartKeyBoardListener chartKeyBoardListener;
    /**
     * The listener receives every text, voice and picture result. When it is null, pressing send
     * still clears the box, but results are dropped.
     */
    public void setChartInputListener(ChartKeyBoardListener chartKeyBoardListener) {
        this.chartKeyBoardListener = chartKeyBoardListener;
    }

    @Override
    protected void initView(View view) {
        // The menus, emoji panel and listeners all use bound views, so the base initView runs
        // first. The dialog and its three child views must exist before the voice button's first
        // ACTION_DOWN, which calls dialog.show().
        super.initView(view);
        maxUploadCount = 0;
        imm = (InputMethodManager) getHoldingActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        initMenus();
        initExpression();
        setListener();
        // A single borderless full-screen dialog is reused for every recording; hideDialog hides
        // it rather than dismissing it.
        dialog = new Dialog(getHoldingActivity(), R.style.dialog_translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.my_dialog);
        dialog_img = (ImageView) dialog.findViewById(R.id.dialog_img);
        dialog_text = (TextView) dialog.findViewById(R.id.dialog_text);
        dialog_voiceTime = (TextView) dialog.findViewById(R.id.dialog_voiceTime);
        // Touches outside must not close it, because only releasing or cancelling the voice button
        // should end the recording UI.
        dialog.setCanceledOnTouchOutside(false);

        mSoundRecorder.setMaxRecordTime(MAX_TIME);
        mSoundRecorder.setMinRecordTime(MIX_TIME);
        // Eight volume levels; setDialogImage indexes the nine-entry images array directly with
        // the recorder's level, so every reported level must be a valid index there.
        mSoundRecorder.setVolumeLevelCount(8);

        // Posting to the edit text defers the focus request to its message queue instead of
        // running it inside initView.
        sendMessage.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendMessage.requestFocus();//获焦
            }
        }, 100);//延迟100毫秒进行操作
    }

    /**
     * Builds the attachment menu from three parallel lists that must keep the same length and
     * order: entry i pairs ids[i], res[i] and titles[i]. For example, index 1 gives MENU_ID_CAMERA
     * with the camera icon and its title.
     */
    private void initMenus() {
        List<Integer> ids = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<Integer> res = new ArrayList<>();

        ids.add(MENU_ID_PIC);
        ids.add(MENU_ID_CAMERA);

        titles.add("照片");
        titles.add("拍照");

        res.add(R.drawable.chat_menu_pic);
        res.add(R.drawable.chat_menu_camera);

        Integer[] idsArr = ids.toArray(new Integer[ids.size()]);
        String[] titlesArr = titles.toArray(new String[titles.size()]);
        Integer[] resId = res.toArray(new Integer[res.size()]);

        List list = new ArrayList<>();
        for (int i = 0; i < titlesArr.length; i++) {
            list.add(new MenuWithResAdapter.SimpleMenuItem(idsArr[i], resId[i], titlesArr[i]));
        }

        // The click listener later reads each item's id back through this same adapter field.
        adapter = new MenuWithResAdapter.SimpleMenuWithResAdapter(getHoldingActivity());
        gvMenuItems.setAdapter(adapter);
        adapter.replaceAll(list);
    }


    /**
     * Hides rather than dismisses, keeping the one dialog instance and its views for the next
     * recording.
     */
    private void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.hide();
        }
    }

    /**
     * Routes emoji clicks into sendMessage through a per-activity helper, and places the emoji
     * fragment inside fl_emotion once.
     */
    private void initExpression() {
        /* 表情接口实例化 */
        GlobalOnItemClickManagerUtils globalOnItemClickManager = null;
        globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance(getHoldingActivity()) ;
        globalOnItemClickManager.attachToEditText(sendMessage);

        EmotiomComplateFragment emotiomComplateFragment = (EmotiomComplateFragment) EmotiomComplatePresent.toEmotionMainFrament();
        getChildFragmentManagerDelegate(this).addFragment(R.id.fl_emotion,emotiomComplateFragment);
    }

    @Override
    public void onDestroy() {
        // Detaches the edit text from the shared helper before destruction, so emoji clicks no
        // longer target this fragment's view.
        GlobalOnItemClickManagerUtils.getInstance(getHoldingActivity()).removeEditText() ;
        super.onDestroy();
    }

    private void setListener() {
        // 发送文本
        wechat_btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current editable content, then clears the box whether or not a
                // listener took it. Clearing fires afterTextChanged, which swaps the send button
                // back to the menu button.
                if (chartKeyBoardListener != null) {
                    chartKeyBoardListener.onTextInput(sendMessage.getText());
                }
                clearInput();
            }
        });

        // 表情文本
        showExpression.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpression();
            }
        });

        voiceOrKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTapeView();
            }
        });

        openBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMenuLayout();
            }
        });

        // Touching the text box forces typing mode, closing the voice button, emoji panel and
        // menu. Returning false lets the EditText still handle the touch itself.
        sendMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showInputKeyBoard();
                closeMenuLayout();
                closeExpression();
                return false;
            }
        });

        sendMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                toggleSendLayout();
            }
        });
        // Implements hold-to-talk. Down starts a new recording, up stops it or cancels it if the
        // finger slid into the cancel zone, cancel always discards, and move updates the cancel
        // state and hint. Any exception is caught and printed, so a recorder failure does not
        // escape the touch handler.
        yuyinBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                try {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startX = event.getX();
                            startY = event.getY();
                            mIsCancelRecord = false;
                            dialog.show();
                            // 初始化录音文件路径
                            String tag = String.valueOf(System.currentTimeMillis());
                            // The millisecond timestamp tag gives each recording its own file
                            // path.
                            mSoundRecorder.setSoundFilePath(StringTool.getRecordSoundFilePath(tag));
                            mSoundRecorder.startRecord();
                            yuyinPressed();
                            break;
                        case MotionEvent.ACTION_UP:
                            // mIsCancelRecord reflects the last move event. stopRecord leads to
                            // onRecordStop, where the result is delivered, while cancelRecord
                            // discards it.
                            if (mIsCancelRecord) {
                                mSoundRecorder.cancelRecord();
                            } else {
                                mSoundRecorder.stopRecord();
                            }
                            hideDialog();
                            yuyinNormal();

                            break;
                        case MotionEvent.ACTION_CANCEL:
                            cancelRecord();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // A finger Y in the button's own coordinates that is smaller than the
                            // button's top offset marks the gesture as cancel. For example, with
                            // getTop() 40, y 30 sets cancel and shows the release hint, while y 60
                            // clears it and shows the slide-up hint.
                            if (event.getY() < v.getTop()) {
                                mIsCancelRecord = true;
                                dialog_text.setText("松开手指,取消发送");
                            } else {
                                mIsCancelRecord = false;
                                dialog_text.setText("手指上滑,取消发送");
                            }

                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });

        gvMenuItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dispatches on the item's id rather than its position, so reordering the lists in
                // initMenus does not change behaviour.
                int selectId = adapter.getItem(position).getId();
                switch (selectId) {
                    case MENU_ID_PIC:
                        // Opens the album in single-select mode; a selection is handled in
                        // onEventMainThread when an event_album_select_ok event arrives.
                        AlbumFragment albumFragment = AlbumFragment.newInstance(true,false);
                        albumFragment.setSelectMode(AlbumFragment.SelectMode.SINGLE);
                        addFragment(albumFragment);
                        break;
                    case MENU_ID_CAMERA:
                        // The capture Uri is kept in photoUri because onActivityResult falls back
                        // to it when the camera result carries no data Uri.
                        String photoPath = StringTool.tmpImagePathByTime();
                        photoUri = StwActivityChangeUtil.toTakePicture(ChatInputFragmnet.this, photoPath);
                        break;
                }
            }
        });
    }
    /**
     * Treats a gesture as a click only when X moved less than 5 and Y at most 5. For example, dx 4
     * and dy 5 is a click, but dx 5 is not.
     */
    private boolean isAClick(float startX, float endX, float startY, float endY) {
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);
        if (differenceX >= 5 || differenceY > 5) {
            return false;
        } else {
            return true;
        }
    }
    // 松开结束
    private void yuyinNormal() {
        yuyinBtn.setBackgroundResource(R.drawable.btn_white_bg);
        yuyinBtn.setTextColor(getResources().getColor(R.color.gray1));
        yuyinBtn.setText("按住说话");
    }

    // 按下预备发送
    private void yuyinPressed() {
        yuyinBtn.setBackgroundResource(R.drawable.btn_gray_bg);
        yuyinBtn.setTextColor(getResources().getColor(R.color.white));
        yuyinBtn.setText("松开结束");
    }

    /**
     * Discards any recording in progress and restores the dialog and button; it is used when the
     * system cancels the touch gesture.
     */
    private void cancelRecord() {
        if (mSoundRecorder != null)
            mSoundRecorder.cancelRecord();

        hideDialog();
        yuyinNormal();
    }
    MenuWithResAdapter adapter;

    /**
     * Created during field initialization, so it exists before initView sets its limits. Its
     * callbacks update the dialog and decide what happens to each finished recording.
     */
    private SoundRecorderWrapper mSoundRecorder = new SoundRecorderWrapper() {
        @Override
        public void onRecordStart() {

        }

        @Override
        public void onRecordTimeUpdate(int remainingTime) {
            voiceValue = getAmplitude();
            if (dialog_voiceTime != null) {
                // Shows elapsed seconds: with MAX_TIME 60 and 45 seconds remaining, the text is 15
                // followed by a double-quote mark.
                dialog_voiceTime.setText((MAX_TIME - remainingTime) + "\"");
            }
        }

        @Override
        public void onRecordVolumeUpdate() {
            // Each volume update redraws the dialog image, which also reflects a pending cancel.
            setDialogImage();

        }

        // stopReason: 1 完成, 2 出错, 3 时间过短
        @Override
        public void onRecordStop(int recordTime, int stopReason) {
            // Checks run in order. An error always shows the failure dialog. A too-short recording
            // warns only if the user did not slide to cancel. A completed one is delivered only
            // when a listener is set and the file exists; otherwise the failure dialog appears.
            hideDialog();
            if (stopReason == 2) {
                showFailToast();
            } else if (!mIsCancelRecord && stopReason == 3) {
                showWarnToast();
            } else if (stopReason == 1 && chartKeyBoardListener != null) {
                // 确定发送、最短时间限制
                File file = new File(getSoundFilePath());
                if (file.exists()) {
                    chartKeyBoardListener.onVoiceInput(file,getRecordTimeInSecond());
                } else {
                    showFailToast();
                }
            }

        }

    };
    /**
     * Frames indexed directly by the recorder's getVolumeLevel() in setDialogImage.
     */
    @DrawableRes
    int images[] = {R.drawable.record_animate_0, R.drawable.record_animate_01, R.drawable.record_animate_02,
            R.drawable.record_animate_03, R.drawable.record_animate_04, R.drawable.record_animate_05,
            R.drawable.record_animate_06, R.drawable.record_animate_07, R.drawable.record_animate_08};

    void setDialogImage() {
        // The cancel image takes precedence over the volume level while the finger is in the
        // cancel zone.
        if (mIsCancelRecord) {
            dialog_img.setImageResource(R.drawable.record_animate_cancel);
        } else {
            int level = mSoundRecorder.getVolumeLevel();
            dialog_img.setImageResource(images[level]);
        }
    }


    /**
     * 显示时长过短toast
     */
    void showWarnToast() {
        ToastTool.showLongToast(getHoldingActivity(), "语音时长太短啦！");

    }


    /**
     * 显示失败toast
     */
    void showFailToast() {
        // Shows a dialog through ShowDialog rather than a toast; its confirm button opens the
        // system settings screen.
        ShowDialog(new DialogModel()
                        .setTitle("无法录音")
                        .setCancelable(true)
                        .setMessage("请检查录音权限设置是否开启！")
                        .setSureText("去设置")
                        .setSureClickListen(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                                startActivity(intent);
                            }
                        })
        );
    }


    /**
     * If the emoji panel is open, this switches back to keyboard typing. Otherwise it shows the
     * input row and emoji panel and hides the voice button and keyboard. The menu is closed in
     * both branches, so this toggle never leaves the menu and emoji panel open together.
     */
    private void toggleExpression() {
        if (fl_emotion.getVisibility() == View.VISIBLE) {
            closeExpression();
            showInputKeyBoard();
        } else {
            showInput();
            showExpression();
            closeTapeView();
            hideKeyborde();
        }
        closeMenuLayout();
    }

    private void showExpression() {
        showExpression.setBackgroundResource(R.drawable.input_ic_keyboard_xh);
        fl_emotion.setVisibility(View.VISIBLE);
    }

    private void closeExpression(){
        showExpression.setBackgroundResource(R.drawable.input_ic_face_xh);
        fl_emotion.setVisibility(View.GONE);
    }

    /**
     * Switches between hold-to-talk and typing. Going to voice also hides the whole input row and
     * the keyboard; returning restores the row, closes the emoji panel and opens the keyboard. The
     * menu is closed in both branches.
     */
    private void toggleTapeView() {
        if (yuyinBtn.getVisibility() == View.VISIBLE) {
            closeTapeView();
            showInputKeyBoard();
        } else {
            showTapeView();
            closeExpression();
            closeInputKeyBoard();
        }
        closeMenuLayout();

    }

    private void closeTapeView() {
        voiceOrKeyboard.setBackgroundResource(R.drawable.chat_voice_btn);
        yuyinBtn.setVisibility(View.GONE);
    }

    private void showTapeView() {
        voiceOrKeyboard.setBackgroundResource(R.drawable.wechat_keyboard_prompt);
        yuyinBtn.setVisibility(View.VISIBLE);
        hideKeyborde();
    }

    /**
     * Opening the menu makes sure the input row is visible and the keyboard hidden.
     * closeExpression runs in both branches, so the emoji panel and menu are not shown together.
     */
    private void toggleMenuLayout() {
        if (ll_menu_btns.getVisibility() == View.VISIBLE) {
            closeMenuLayout();
        } else {
            showInput();
            showMenuLayout();
            hideKeyborde();
        }
        closeExpression();
    }

    private void showMenuLayout() {
        ll_menu_btns.setVisibility(View.VISIBLE);
    }

    private void closeMenuLayout() {
        ll_menu_btns.setVisibility(View.GONE);
    }

    /**
     * Shows the send button only when text remains after trimming. For example, " hi " shows send,
     * while three spaces hide it and show the menu button, so whitespace-only text cannot be sent
     * with the button.
     */
    private void toggleSendLayout() {
        if (!StringUtils.isEmpty(sendMessage.getText().toString().trim())) {
            wechat_btn_send.setVisibility(View.VISIBLE);
            openBtn.setVisibility(View.GONE);
        } else {
            wechat_btn_send.setVisibility(View.GONE);
            openBtn.setVisibility(View.VISIBLE);
        }
    }


    private void clearInput() {
        sendMessage.setText("");
    }

    private void showInput() {
        rl_input.setVisibility(View.VISIBLE);
    }

    private void closeInput() {
        rl_input.setVisibility(View.GONE);
    }

    /**
     * Returns to typing mode: the voice button and emoji panel are closed, the input row is shown
     * and the keyboard is opened.
     */
    private void showInputKeyBoard() {
        closeTapeView();
        showInput();
        closeExpression();
        showKeyborde();
    }

    private void closeInputKeyBoard() {
        closeInput();
        hideKeyborde();
    }

    /**
     * Public entry point for the host to fold the panel. It closes the emoji panel and menu and
     * hides the keyboard, but leaves voice mode and the input row as they are.
     */
    public void collapseInput() {
        closeExpression();
        closeMenuLayout();
        hideKeyborde();
    }

    private void hideKeyborde() {
        // Needs imm from initView and the window token of the edit text; a flags value of 0
        // requests no special hide option.
        imm.hideSoftInputFromWindow(sendMessage.getWindowToken(), 0);
    }

    private void showKeyborde() {
        // 处理点击编辑框，手动弹出软件盘
        KeyBoardUtils.openKeybord(sendMessage, getHoldingActivity());
    }
    /**
     * Uri of the pending camera capture, set when the camera item is tapped and read in
     * onActivityResult.
     */
    Uri photoUri;

    @Override
    public void onEventMainThread(Event event) {
        // Only album selection events are handled; other event ids are ignored.
        if (event._id == R.id.event_album_select_ok) {
            Picture picture = event.getParam(Picture.class);
            if (chartKeyBoardListener != null) {
                chartKeyBoardListener.onPictureInput(picture);
            }
        }
    }



    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_chat_input_view;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100: 拍照请求
        if (requestCode == 100) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }

            // 部分机型即使设置了输出路径，返回时uri也会为空
            if (data == null) {
                // With no result intent at all, a new one carrying photoUri is used.
                data = new Intent();
                data.setData(photoUri);
            } else if (data.getData() == null) {
                // When the intent exists but has no Uri, photoUri is required; without it there is
                // nothing to add, so the result is dropped.
                if (photoUri == null) {
                    return;
                }
                data.setData(photoUri);
            }

            // Registers the captured image with the local image helper and passes the resulting
            // Picture on; a null Picture is not delivered.
            Picture picture = LocalImageHelper.getHelper(getHoldingActivity()).addNewOneToPath(data.getData(),true);
            if (picture != null && chartKeyBoardListener != null) {
                chartKeyBoardListener.onPictureInput(picture);
            }
        }

    }

    @Override
    public boolean eventEnable() {
        return true;
    }
}
