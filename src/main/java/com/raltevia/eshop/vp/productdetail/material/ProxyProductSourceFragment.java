/*
 * Shows one product's promotional material in a one-row list: description text, a voice clip, a
 * link, an image grid and an optional video. onRefresh reads the product id from the holding
 * ProductDetailActivity and asks the presenter to load the material. The presenter answers through
 * setProductMaterial, which keeps the item in mProductSoure for saving and puts it in the adapter
 * as the only row. Tapping save copies the description to the clipboard, saves the images and the
 * video on a worker thread, and then showDialogToUser offers to open WeChat.
 */
package com.raltevia.eshop.vp.productdetail.material;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.StwApp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StringTool;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.ninegridlayout.StwNineGridLayout;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.ui.video.VideoLayout2;
import com.raltevia.eshop.vp.common.Fragment.ShowBigImageFragment;
import com.raltevia.eshop.vp.common.present.VoicePresent;
import com.raltevia.eshop.vp.productdetail.ProductDetailActivity;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.okhttp.OkHttpUtils;
import com.raltevia.library.base.http.okhttp.callback.FileCallBack;
import com.raltevia.library.tools.ResTool;
import com.raltevia.library.tools.VideoUtils;
import com.raltevia.library.tools.app.ToastTool;
import com.raltevia.library.tools.io.FileUtils;
import com.raltevia.youmensharelibrary.UmengWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ProxyProductSourceFragment extends StwMvpListFragment<HttpProductSoure, ProxyProductSourceView, ProxyProductSourcePrester> implements ProxyProductSourceView {

    /**
     * Keeps the base class's list state and the adapter in step by giving both the same list.
     */
    @Override public void setList(List<HttpProductSoure> list) {
        super.setList(list);
        adapter.putList(list);
    }

    /**
     * Appends the page to both the base list state and the adapter, as setList does for a full
     * replace.
     */
    @Override public void addList(List<HttpProductSoure> list) {
        super.addList(list);
        adapter.addList(list);
    }

    @NonNull
    @Override
    public ProxyProductSourcePrester createPresenter() {
        return new ProxyProductSourcePrester();
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.proxy_product_source_layout;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Assumes the host is a ProductDetailActivity; any other activity makes this cast throw
        // ClassCastException.
        String product_id = ((ProductDetailActivity) getHoldingActivity()).getProduct_id();
        getPresenter().getRecomand(product_id);
    }

    @Override
    protected void InitDefaultAdapt() {
        adapter = new MoreRecyclerAdapter<HttpProductSoure, ViewHolder>(getContext(), R.layout.proxy_product_source_fragment_item) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, int position) {
                HttpProductSoure soure = mListData.get(position);
                StwTextView angelText = (StwTextView) holder.getView(R.id.soure_item_angel);
                StwNineGridLayout imagesGrid = (StwNineGridLayout) holder.getView(R.id.soure_item_images);
                VideoLayout2 videoLayout = (VideoLayout2) holder.getView(R.id.soure_item_video);
                angelText.setTextEmptyGone(soure.getDescription());
                setVoiceLayout(soure, holder);
                // With a video, the item's image is cleared and the player is set up with the
                // movie object. Without one, the player is hidden, so a recycled row does not keep
                // showing an earlier video.
                if (Pub.IsStringExists(soure.getVideo())) {
                    soure.setImage(null);
                    videoLayout.setVisibility(View.VISIBLE);
                    videoLayout.init(ProxyProductSourceFragment.this.getMvpView(), soure.getMovie());
                } else {
                    videoLayout.setVisibility(View.GONE);
                }
                // The grid is filled from the image list in both branches. Tapping an image opens
                // a full-screen viewer that starts at the tapped position.
                imagesGrid.setUrlList(soure.getImages());
                imagesGrid.setShowSearchMore(false);
                imagesGrid.setToShowBigImage(new StwNineGridLayout.ToShowBigImage() {
                    @Override
                    public void toShowBigImage(ArrayList<String> list, int position) {
                        ProxyProductSourceFragment.this.addFragment(ShowBigImageFragment.newInstance(list, position));
                    }
                });
            }

            private void setVoiceLayout(HttpProductSoure soure, ViewHolder holder) {
                // Hands the voice clip, its recorded length and the three voice views to the
                // shared VoicePresent instance. It then shows the material's URL in the url text
                // view.
                VoicePresent.getInstance().play(soure.getVoice(), soure.getRecording_time(),
                        (LinearLayout) holder.getView(R.id.angel_say_detail_fragment_item_voice_ll),
                        (ImageView) holder.getView(R.id.angel_say_detail_fragment_item_voice_voice),
                        (TextView) holder.getView(R.id.angel_say_detail_fragment_item_voice_time));
                VoicePresent.getInstance().setText(soure.getUrl(),
                        (TextView) holder.getView(R.id.angel_say_detail_fragment_item_url));
            }
        };
    }


    private ProductDetailActivity getPrant() {
        return (ProductDetailActivity) getHoldingActivity();
    }

    /**
     * Last material delivered by setProductMaterial. It is null until the first response, or when
     * a response carries no data, and save is skipped while it is null.
     */
    private HttpProductSoure mProductSoure;

    @OnClick({R.id.save_material})
    void onClick(View view) {
        // A second guard against rapid repeat taps, on top of the binder's debouncing listener.
        if (Pub.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.save_material: {
                if (mProductSoure != null) {
                    save(mProductSoure);
                }
            } break;
            default: break;
        }
    }



    /**
     * The description is copied on the calling thread before any media work starts. Text-only
     * material, with no images and an empty video, gets its dialog at once. The loading view is
     * shown only when a description exists; it is closed by showDialogToUser or by the download
     * error callback.
     */
    private void save(final HttpProductSoure model) {
        if (Pub.IsStringExists(model.getDescription())) {
            showLoadingView();
        }
        StringTool.copyText(getHoldingActivity(), model.getDescription());
        if (!Pub.IsListExists(model.getImages()) && TextUtils.isEmpty(model.getVideo())) {
            showDialogToUser("文字已复制到手机粘贴板,快去分享吧~");
        }
        new Thread(new Runnable() {
            // Path of the last image saved successfully, reported in the image-only toast. For
            // images a, b and c where c fails, it holds b's path; if every save fails it stays
            // empty.
            String path = "";

            @Override
            public void run() {
                if (model != null) {
                    // Images are saved one by one in list order; a failure is logged and the loop
                    // moves on to the next image.
                    if (Pub.IsListExists(model.getImages())) {
                        for (int i = 0; i < model.getImages().size(); i++) {
                            try {
                                path = GlideHelp.saveImage(getContext(), model.getImages().get(i));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // When a video exists, the image-only toast and dialog in the else branch are
                    // skipped. The user then hears back only from the download callbacks, which
                    // cover the images too.
                    if (!TextUtils.isEmpty(model.getVideo())) {
                        String url = model.getVideo();
                        // The target file comes from FileUtils, built from the video URL and the
                        // app's English name. When it returns null, no download is started.
                        final File jiHematerial = FileUtils.getJiHematerial(
                                getContext(), FileUtils.JiHeFileEnunm.JiHeVideo,
                                model.getVideo(),
                                ResTool.getString(R.string.app_name_en), 0L);
                        if (jiHematerial != null) {
                            OkHttpUtils.get().url(url).build().execute(new FileCallBack(getContext(), jiHematerial) {
                                @Override public void onError(Call call, Exception e) {
                                    e.printStackTrace();
                                    closeLoadingView();
                                    ToastTool.showToast(ProxyProductSourceFragment.this.getContext(), "文件保存失败", 0);
                                }

                                @Override public void onResponse(File file) {
                                    // Registers the downloaded file with the media store so it
                                    // appears in the gallery. It then reports where the file was
                                    // saved and shows the share dialog, which also closes the
                                    // loading view.
                                    if (file != null && null != StwApp.getAppContext() && file.exists()) {
                                        VideoUtils.insertVideo(file.getAbsolutePath(), StwApp.getAppContext(), file.length());
                                        ToastTool.showToast(ProxyProductSourceFragment.this.getContext(), "文件保存位置：" + jiHematerial.getAbsolutePath(), 1);
                                        showDialogToUser("文字已复制到手机粘贴板，图片（视频）已保存至手机相册，快去分享吧~");
                                    }
                                }

                                @Override public void inProgress(float progress, long total) {
                                }
                            });
                        }
                    } else if (Pub.IsListExists(model.getImages())) {
                        ToastTool.showToast(getContext(), "文件保存位置：" + path, 1);
                        showDialogToUser("文字已复制到手机粘贴板，图片 已保存至手机相册，快去分享吧~");
                    }
                }
            }
        }).start();


    }

    /**
     * Posts to the UI thread because save calls this from its worker thread. It closes the loading
     * view and shows a dialog whose confirm button tries to launch WeChat, with a toast when that
     * fails.
     */
    private void showDialogToUser(final String dialogToUser) {
        getHoldingActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeLoadingView();
                ShowDialog(new DialogModel()
                        .setMessage(dialogToUser)
                        .setSureClickListen(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!UmengWrapper.startWeiXinApk(getHoldingActivity())) {
                                    ToastTool.showToast(getHoldingActivity(), "请先安装微信!", 0);
                                }
                            }
                        }).setSureText("打开微信")
                        .setCancelText("取消"));
            }
        });
    }

    /**
     * Keeps the material for save and shows it as a one-row list. Null data gives an empty list.
     */
    @Override
    public void setProductMaterial(HttpProductSoure material) {
        mProductSoure = material;
        final List<HttpProductSoure> list = new ArrayList<>();
        if (material != null) {
            list.add(material);
        }
        adapter.putList(list);
    }




    /**
     * The material is a single item, so neither load-more nor pull refresh is offered.
     */
    @Override protected boolean OptionNeedLoadMore() {
        return false;
    }

    @Override protected boolean optionNeedPullRefresh() {
        return false;
    }
}
