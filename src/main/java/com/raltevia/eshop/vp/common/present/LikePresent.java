/*
 * Sends like, upvote, collection, follow, affiliate and service-status requests, and writes each
 * result straight onto the views or listeners the caller passes in. Each request method builds an
 * StwHttpConfig with an endpoint path and parameters, often adding Config.currToken and the
 * current customer id. It attaches a StwHttpCallBack whose Gson TypeToken selects one of the small
 * nested data classes, then hands the config to DoHttp; onSuccess swaps drawables, rewrites counts
 * or notifies a listener. Two in-memory lists, sayIDList and makerIDList, record items liked on
 * this device so isZan, isMarkeZan and addZan can show a liked state without a new request.
 */
package com.raltevia.eshop.vp.common.present;

import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.PopupWindowUtil;
import com.raltevia.eshop.m.otherbean.HttpZan;
import com.raltevia.eshop.m.otherbean.ZanInfo;
import com.raltevia.eshop.ui.stw.StwRedLineLayout;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.LogStw;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.ResTool;
import com.raltevia.library.tools.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * DoHttp is inherited from StwPresenter. Every request method follows the same pattern: build a
 * config, attach a typed callback, then send.
 */
public class LikePresent extends StwPresenter {

    /**
     * Holds the one shared presenter, so sayIDList and makerIDList are seen by every caller that
     * obtained it through newInstance.
     */
    private static LikePresent instance;

    /**
     * Only the first call constructs the presenter. Later calls return that same object, with
     * whatever like records it has gathered.
     */
    public static LikePresent newInstance() {
        if (instance == null)
            instance = new LikePresent();
        return instance;
    }

    /**
     * Private so that newInstance is the only way to get the presenter.
     */
    private LikePresent() {
    }

    /**
     * Queries the like state of one object (type plus object_id). It shows ic_click_love_r when
     * the server reports like == 1 and ic_click_love_g otherwise.
     */
    public void getIsLike(final ImageView imageView, String type, String object_id, StwMvpView stwMvpView) {
        // The customer id is read from Config.getCurrCustomer() when the request is built, so a
        // current customer must be set before any method that adds customer_id is called.
        StwHttpConfig httpConfig = new StwHttpConfig("/v1/like/getStatusByID")
                .put("type", type)
                .put("object_id", object_id)
                .put("token", Config.currToken)
                .put("token", Config.currToken)
                .put("customer_id", Config.getCurrCustomer().getCustomer_id())
                .setBack(new StwHttpCallBack<StwRetT<GetIsLikeData>>(stwMvpView, new TypeToken<StwRetT<GetIsLikeData>>() {
                }) {
                    @Override
                    public void onSuccess(StwRetT<GetIsLikeData> stwRetT) {
                        GetIsLikeData data = stwRetT.getData();
                        // Only the exact value 1 counts as liked; 0 or any other number selects
                        // the unliked drawable.
                        if (data.getLike() == 1) {
                            imageView.setImageResource(R.drawable.ic_click_love_r);
                        } else {
                            imageView.setImageResource(R.drawable.ic_click_love_g);
                        }
                    }
                });
        // The ImageView changes only when onSuccess runs. Until then it keeps whatever image it
        // already had.
        this.DoHttp(httpConfig, stwMvpView);
    }

    /**
     * Gson target for the data part of the like-status response; like is an int flag where 1 means
     * liked.
     */
    class GetIsLikeData {
        private int like;

        public int getLike() {
            return like;
        }

        public void setLike(int like) {
            this.like = like;
        }
    }


    /**
     * HttpZan records for items liked locally through addZan, one per angel ID. It stays null
     * until insert creates it.
     */
    private List<HttpZan> sayIDList;

    /**
     * Ids added through insertMakerID, with duplicates skipped. It stays null until the first
     * insert, and isMarkeZan consults it.
     */
    private List<String> makerIDList;

    public List<String> getMakerIDList() {
        return makerIDList;
    }

    public void setMakerIDList(List<String> makerIDList) {
        this.makerIDList = makerIDList;
    }

    public List<HttpZan> getSayIDList() {
        return sayIDList;
    }

    public void setSayIDList(List<HttpZan> sayIDList) {
        this.sayIDList = sayIDList;
    }


    /**
     * Receives a collected/not-collected boolean from getIsConllect and setIsConllect, for callers
     * that draw the state themselves.
     */
    public interface FocusedListen {
        void setIsFocused(boolean b);
    }

    /**
     * Fills the like count and icon for one list item. A local record from addZan takes priority
     * over the server values: its count is shown and the icon is liked, whatever isLike says.
     * Without a record, the count argument and isLike decide both.
     */
    public void isZan(final TextView zanCount, String count, ImageView imageLove, String isLike, String itemID) {
        boolean isLik = false;
        HttpZan httpZan = isAngelSayIn(itemID);
        if (httpZan != null) {
            // A record with a null count falls back to the count passed in, so the text is never
            // set from a null record field.
            if (httpZan.getCount() == null) {
                LogStw.e("点赞", "点赞数量为空");
                zanCount.setText(count);
            } else zanCount.setText(httpZan.getCount());
            // A local record always means liked, even when the server string still says not liked.
            isLik = true;
            setImageZan(imageLove, isLik);
        } else {
            zanCount.setText(count);
            if (isLike != null) {
                // The check is case-sensitive, so only "1" or "true" means liked. For example
                // "TRUE", "0" and "" all leave it unliked, and null skips the check.
                isLik = isLike.equals("1") || isLike.equals("true");
            }
            setImageZan(imageLove, isLik);
        }
    }

    /**
     * The server flag is checked first, and makerIDList is consulted only when the flag is
     * non-null and not liked. For example isLike "0" with userId in the list shows liked, but
     * isLike null stays unliked even if userId is in the list.
     */
    public void isMarkeZan(ImageView imageLove, String isLike, String userId) {
        boolean isLik = false;

        if (isLike != null) {
            isLik = isLike.equals("1") || isLike.equals("true");
            if (!isLik)
                isLik = isMarketIn(userId);
        }
        setImageZan(imageLove, isLik);
    }

    /**
     * Shared drawable switch for isZan and isMarkeZan. addZan sets the same active drawable
     * directly, so a tap and a later isZan redraw show the same image.
     */
    private void setImageZan(ImageView imageLove, boolean isLik) {
        if (isLik)
            imageLove.setImageResource(R.drawable.ic_e_dianzan_ac_xh);
        else
            imageLove.setImageResource(R.drawable.ic_e_dianzan_not_xh);
    }

    /**
     * Parses isLike the same way as isZan but uses the recommend drawable pair, matching what
     * setRecommendLike sets after a toggle. It does not consult the local lists.
     */
    public void IsRecommendZan(ImageView imageLove, String isLike) {
        boolean isLik = false;

        if (isLike != null) {
            isLik = isLike.equals("1") || isLike.equals("true");
        }

        if (isLik) {
            imageLove.setImageResource(R.drawable.detail_ic_good_s_r);
        } else {
            imageLove.setImageResource(R.drawable.stw_good);
        }
    }

    /**
     * Shows the count as a bare number, because isLikeSAll is false.
     */
    public void setIsLike(final ImageView imageView, final TextView like_count, String type, String object_id, StwMvpView stwMvpView) {
        setIsLike(imageView, like_count, type, object_id, stwMvpView, false);
    }

    /**
     * Toggles the like on the server. Status 0 in the reply means the object is now liked: the
     * displayed count goes up by one and the liked drawable is set. Any other status lowers the
     * count by one, never below zero. The new count is derived from the text already in the
     * TextView, not from the server.
     */
    public void setIsLike(final ImageView imageView, final TextView like_count, String type, String object_id, StwMvpView stwMvpView, final boolean isLikeSAll) {
        StwHttpConfig stwHttpConfig = new StwHttpConfig("/v1/like/setLikeStatus")
                .put("type", type)
                .put("object_id", object_id)
                .put("token", Config.currToken)
                .put("token", Config.currToken)
                .put("customer_id", Config.getCurrCustomer().getCustomer_id())
                .setBack(new StwHttpCallBack<StwRetT<setIsLikeData>>(stwMvpView, new TypeToken<StwRetT<setIsLikeData>>() {
                }) {
                    @Override
                    public void onSuccess(StwRetT<setIsLikeData> stwRetT) {
                        setIsLikeData data = stwRetT.getData();
                        if (data.getStatus() == 0) {
                            // Strips the "人推荐" suffix so text in either format parses. For example
                            // "12人推荐" becomes 12, and with status 0 and isLikeSAll true it is
                            // rewritten as "13人推荐".
                            int like_count2 = Pub.GetInt(like_count.getText().toString().replace("人推荐", ""), 0);
                            like_count2 = like_count2 + 1;
                            // isLikeSAll picks the format: the number plus the suffix, or the bare
                            // number.
                            if (isLikeSAll)
                                like_count.setText(String.format("%s人推荐", like_count2));
                            else
                                like_count.setText(like_count2 + "");
                            imageView.setImageResource(R.drawable.ic_click_love_r);
                        } else {
                            int like_count2 = Pub.GetInt(like_count.getText().toString().replace("人推荐", ""), 0);
                            like_count2 = like_count2 - 1;
                            // Clamps at zero, so an unlike on a view showing "0" keeps "0" instead
                            // of "-1".
                            if (like_count2 < 0)
                                like_count2 = 0;
                            if (isLikeSAll)
                                like_count.setText(String.format("%s人推荐", like_count2));
                            else
                                like_count.setText(like_count2 + "");
                            imageView.setImageResource(R.drawable.ic_click_love_g);
                        }
                    }
                });
        this.DoHttp(stwHttpConfig, stwMvpView);
    }

    /**
     * Sends an upvote for the article id with status fixed at "1". On success the ImageView is
     * disabled so it cannot be pressed again. The reply is parsed as setIsLikeData, but its status
     * is not read.
     */
    public void setLongLike(final ImageView imageView, final TextView like_count, String id, StwMvpView stwMvpView) {
        StwHttpConfig stwHttpConfig = new StwHttpConfig("/v0/article/upvote")
                .put("id", id)
                .put("status", "1")
                .put("token", Config.currToken)
                .setMethod(0)
                .put("customer_id", Config.getCurrCustomer().getCustomer_id())
                .setBack(new StwHttpCallBack<StwRetT<setIsLikeData>>(stwMvpView, new TypeToken<StwRetT<setIsLikeData>>() {
                }) {
                    @Override
                    public void onSuccess(StwRetT<setIsLikeData> stwRetT) {
                        imageView.setEnabled(false);
                    }
                });
        this.DoHttp(stwHttpConfig, stwMvpView);
    }

    /**
     * Same toggle and count arithmetic as setIsLike, but the icon switches between
     * detail_ic_good_s_r and stw_good, the pair IsRecommendZan uses. A refreshed list therefore
     * draws the same state.
     */
    public void setRecommendLike(final ImageView imageView, final TextView recommend_num, String type, String object_id, StwMvpView stwMvpView, final boolean isLikeSAll) {
        StwHttpConfig stwHttpConfig = new StwHttpConfig("/v1/like/setLikeStatus")
                .put("type", type)
                .put("object_id", object_id)
                .put("token", Config.currToken)
                .put("token", Config.currToken)
                .put("customer_id", Config.getCurrCustomer().getCustomer_id())
                .setBack(new StwHttpCallBack<StwRetT<setIsLikeData>>(stwMvpView, new TypeToken<StwRetT<setIsLikeData>>() {
                }) {
                    @Override
                    public void onSuccess(StwRetT<setIsLikeData> stwRetT) {
                        setIsLikeData data = stwRetT.getData();
                        if (data.getStatus() == 0) {
                            int like_count2 = Pub.GetInt(recommend_num.getText().toString().replace("人推荐", ""), 0);
                            like_count2 = like_count2 + 1;
                            if (isLikeSAll)
                                recommend_num.setText(String.format("%s人推荐", like_count2));
                            else
                                recommend_num.setText(like_count2 + "");
                            imageView.setImageResource(R.drawable.detail_ic_good_s_r);
                        } else {
                            int like_count2 = Pub.GetInt(recommend_num.getText().toString().replace("人推荐", ""), 0);
                            like_count2 = like_count2 - 1;
                            if (like_count2 < 0)
                                like_count2 = 0;
                            if (isLikeSAll)
                                recommend_num.setText(String.format("%s人推荐", like_count2));
                            else
                                recommend_num.setText(like_count2 + "");
                            imageView.setImageResource(R.drawable.stw_good);
                        }
                    }
                });
        this.DoHttp(stwHttpConfig, stwMvpView);
    }

    /**
     * Reply of the toggle calls. Status 0 means the object ended up liked, and any other value
     * means unliked.
     */
    class setIsLikeData {
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }


    /*
    点赞
     */
    public void addZan(final String share_id, final StwMvpView stwMvpView, final ImageView zan_iv) {
        // Records a like on a share. When the reply awards a non-zero point value, a popup showing
        // the points followed by "成长值" appears just above the icon.
        StwHttpConfig stwHttpConfig = new StwHttpConfig("/v1/affiliate/affiliate_share_support")
                .put("share_id", share_id)
                .put("token", Config.currToken)
                .put("customer_id", Config.getCurrCustomer().getCustomer_id())
                .setBack(new StwHttpCallBack<StwRetT<ZanInfo>>(stwMvpView) {
                    @Override
                    public void onSuccess(StwRetT<ZanInfo> zanInfoStwRet) {
                        // The base callback runs first, so its handling of the reply happens
                        // before the popup is built.
                        super.onSuccess(zanInfoStwRet);
                        if (zanInfoStwRet.getData().getPoint() != 0) {
                            PopupWindowUtil popupWindowUtil = new PopupWindowUtil(stwMvpView.getContext());
                            int[] windowPos = new int[2];
                            zan_iv.getLocationOnScreen(windowPos);
                            // The x position is the icon's screen left plus half its width, minus
                            // the popup width. The y position is the icon's screen top minus the
                            // popup height. For example an icon at (100, 500), 40 wide, with a
                            // 60x30 popup gives (60, 470): the popup's right edge sits on the
                            // icon's centre and its bottom on the icon's top.
                            popupWindowUtil.setOff(windowPos[0] + zan_iv.getWidth() / 2 - popupWindowUtil.measuredWidth, windowPos[1] - popupWindowUtil.measuredHeight);
                            popupWindowUtil.setTextView(zanInfoStwRet.getData().getPoint() + " 成长值");
                            popupWindowUtil.show(zan_iv, 6);
                        }
                    }
                });
        DoHttp(stwHttpConfig, stwMvpView);
    }

    /**
     * Gson-shaped holder with a single int result field.
     */
    class AddZanJson {

        private int result;

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }

    /**
     * Creates the list on first use and adds the record only if no record with the same angel ID
     * exists, so the first record for an ID is kept.
     */
    private void insert(HttpZan httpZan) {
        if (getSayIDList() == null) {
            sayIDList = new ArrayList<HttpZan>();
        }
        if (isAngelSayIn(httpZan.getAngelID()) == null) {
            sayIDList.add(httpZan);
        }
    }

    /**
     * Same lazy creation and duplicate skip as insert, for plain id strings.
     */
    public void insertMakerID(String makerID) {
        if (getMakerIDList() == null) {
            makerIDList = new ArrayList<String>();
        }
        if (!isMarketIn(makerID)) {
            makerIDList.add(makerID);
        }
    }

    /**
     * Linear search through sayIDList that returns the first record whose angel ID matches, or
     * null. TextUtils.equals makes a null ID match a record with a null ID.
     */
    private HttpZan isAngelSayIn(String angelID) {
        if (getSayIDList() == null) {
            return null;
        }
        for (int i = 0; i < getSayIDList().size(); i++) {
            if (TextUtils.equals(getSayIDList().get(i).getAngelID(), angelID)) {
                return getSayIDList().get(i);
            }
        }
        return null;

    }

    /**
     * Returns true on the first equal id. An empty or never-created list gives false.
     */
    private boolean isMarketIn(String makerID) {
        if (getMakerIDList() == null) {
            return false;
        }
        for (String s : getMakerIDList()) {
            if (TextUtils.equals(s, makerID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies a like locally, with no request: it plays the pulse animation, sets the active icon
     * and records the item. The count is raised only when neither the server flag nor an existing
     * record already marks the item liked, so repeated taps don't keep counting. For example text
     * "7", isLike "0" and no record shows "8" and stores a record with count "8". A second tap
     * finds that record and leaves "8".
     */
    public void addZan(String itemID, ImageView imageLove, TextView zanCount, String isLike) {
        int count;
        // Unparseable count text is handled by Pub.GetInt with 0 passed as its second argument.
        count = Pub.GetInt(zanCount.getText().toString(), 0);
        HttpZan httpZan = isAngelSayIn(itemID);
        AnimatorSet animatorSet = getAnimatorSet(imageLove);
        boolean isLik = false;
        if (isLike != null) {
            isLik = isLike.equals("1") || isLike.equals("true");
        }
        if (isLik || null != httpZan) {// already liked: animate without counting again
            imageLove.setImageResource(R.drawable.ic_e_dianzan_ac_xh);
            animatorSet.start();
        } else {
            count++;
            zanCount.setText(count + "");
            imageLove.setImageResource(R.drawable.ic_e_dianzan_ac_xh);
            animatorSet.start();
        }
        // In this branch the count was not incremented, so the record keeps the count currently
        // shown, and isZan can redraw it later.
        if (httpZan != null) {
            httpZan.setAngelID(itemID);
            httpZan.setCount(count + "");
            httpZan.setIsZan("1");

        } else {
            // The new record stores the shown count and "1" as its liked flag. insert adds it
            // because the lookup above found no record for itemID.
            httpZan = new HttpZan();
            httpZan.setAngelID(itemID);
            httpZan.setCount(count + "");
            httpZan.setIsZan("1");
            insert(httpZan);
        }
    }

    /**
     * Builds a fresh four-phase pulse for the icon on every call. It grows to 1.5x scale while
     * fading to half alpha, shrinks back, bounces to 1.15x and settles. The phases last 580, 180,
     * 120 and 120 ms, about one second in total.
     */
    private AnimatorSet getAnimatorSet(ImageView imageLove) {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator enlargementSX = ObjectAnimator.ofFloat(imageLove, "scaleX", 1F, 1.5F);
        ObjectAnimator enlargementSY = ObjectAnimator.ofFloat(imageLove, "scaleY", 1F, 1.5F);

        ObjectAnimator enlargementA = ObjectAnimator.ofFloat(imageLove, "alpha", 1F, .5F);

        enlargementSX.setDuration(580);
        enlargementSY.setDuration(580);
        enlargementA.setDuration(580);

        ObjectAnimator dwindleSX = ObjectAnimator.ofFloat(imageLove, "scaleX", 1.5F, 1F);
        ObjectAnimator dwindleSY = ObjectAnimator.ofFloat(imageLove, "scaleY", 1.5F, 1F);

        ObjectAnimator dwindleA = ObjectAnimator.ofFloat(imageLove, "alpha", .5F, 1F);

        dwindleSX.setDuration(180);
        dwindleSY.setDuration(180);
        dwindleA.setDuration(180);

        ObjectAnimator SxBack1 = ObjectAnimator.ofFloat(imageLove, "scaleX", 1F, 1.15F);
        ObjectAnimator SyBack1 = ObjectAnimator.ofFloat(imageLove, "scaleY", 1F, 1.15F);
        SxBack1.setDuration(120);
        SyBack1.setDuration(120);

        ObjectAnimator SxBack2 = ObjectAnimator.ofFloat(imageLove, "scaleX", 1.15F, 1F);
        ObjectAnimator SyBack2 = ObjectAnimator.ofFloat(imageLove, "scaleY", 1.15F, 1F);

        SxBack2.setDuration(120);
        SyBack2.setDuration(120);

        // The layout height is captured once, before any listener runs. Every phase sizes the view
        // relative to this value, not to the size left by the previous phase.
        final int height = imageLove.getLayoutParams().height;

        final IntEvaluator evaluator = new IntEvaluator();
        // Besides the scale transform, the layout width and height are also resized from height to
        // 1.2 × height. For example 100 px grows to 120 px over the 580 ms phase.
        enlargementSX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                int h = evaluator.evaluate(fraction, height, (int) (1.2 * height));
                ViewGroup.LayoutParams layoutParams = imageLove.getLayoutParams();
                layoutParams.height = h;
                layoutParams.width = h;
                imageLove.setLayoutParams(layoutParams);
            }
        });
        // Returns the layout size from 1.2 × height to height, 120 back to 100 in the example.
        dwindleSX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                int h = evaluator.evaluate(fraction, (int) (1.2 * height), height);
                ViewGroup.LayoutParams layoutParams = imageLove.getLayoutParams();
                layoutParams.height = h;
                layoutParams.width = h;
                imageLove.setLayoutParams(layoutParams);
            }
        });
        // Bounce phase: the layout size grows from height to 1.08 × height, 100 to 108 in the
        // example.
        SxBack1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                int h = evaluator.evaluate(fraction, height, (int) (1.08 * height));
                ViewGroup.LayoutParams layoutParams = imageLove.getLayoutParams();
                layoutParams.height = h;
                layoutParams.width = h;
                imageLove.setLayoutParams(layoutParams);
            }
        });
        // Settles the layout size from 1.08 × height back to height. Only the scaleX animators
        // carry listeners, and each listener sets both width and height.
        SxBack2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                int h = evaluator.evaluate(fraction, (int) (1.08 * height), height);
                ViewGroup.LayoutParams layoutParams = imageLove.getLayoutParams();
                layoutParams.height = h;
                layoutParams.width = h;
                imageLove.setLayoutParams(layoutParams);
            }
        });

        // Repeated play calls on the same animator refer to one node in the set. Each group
        // therefore runs together, and the before links chain the phases: the enlargement group,
        // then dwindle, then SxBack1, then SxBack2.
        animatorSet.play(enlargementSX).with(enlargementSY).with(enlargementA);// 1. enlargement
        animatorSet.play(enlargementSX).before(dwindleSX);// 2.dwindle
        animatorSet.play(dwindleSX).with(dwindleSY).with(dwindleA);
        animatorSet.play(dwindleSX).with(dwindleSY).before(SxBack1);// 3.slight bounce up
        animatorSet.play(SxBack1).with(SyBack1);
        animatorSet.play(SxBack1).with(SyBack1).before(SxBack2);
        animatorSet.play(SxBack2).with(SyBack2);// 4.back to normal

        return animatorSet;
    }


    /**
     * setIsAngel receives the affiliate check or registration result. fail is called from the
     * error, failed and no-data paths.
     */
    public interface getIsAffiliateBack {
        void setIsAngel(boolean isAngel);

        void fail();
    }

    /*
    是否是天使
     */
    public void getIsAffiliate(StwMvpView stwMvpView, String product_id, String store_id, final getIsAffiliateBack getIsAngelBack) {
        // Checks affiliate status for a product and store. An id above 0 in the reply counts as
        // affiliate, and 0 or a negative id does not.
        final StwHttpConfig likeConfig = new StwHttpConfig("/v1/affiliate/isaffiliate")
                .put("product_id", product_id)
                .put("store_id", store_id)
                .setBack(new StwHttpCallBack<StwRetT<Affiliate>>(stwMvpView, new TypeToken<StwRetT<Affiliate>>() {
                }) {
                    @Override
                    public void onSuccess(StwRetT<Affiliate> affiliateStwRet) {
                        int ase = affiliateStwRet.getData().getId();
                        getIsAngelBack.setIsAngel(ase > 0);
                    }

                    // Each failure path lets the base callback handle the message first, then
                    // calls fail, so the caller is notified on errors as well as on success.
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        getIsAngelBack.fail();
                    }

                    @Override
                    public void onFailed(String msg) {
                        super.onFailed(msg);
                        getIsAngelBack.fail();
                    }

                    @Override
                    public void onNodata(String jsonStr) {
                        super.onNodata(jsonStr);
                        getIsAngelBack.fail();
                    }
                });

        DoHttp(likeConfig, stwMvpView);
    }

    /**
     * Affiliate record in the reply. Only whether id is positive is used.
     */
    class Affiliate {

        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /*
     设置为天使
      */
    public void beAngel(StwMvpView stwMvpView, String product_id, String store_id, final getIsAffiliateBack getIsAngelBack, String customer_id) {

        // Registers as an affiliate with role "1", using the given customer_id as
        // parent_customer_id. On success the caller is told true and the global Config flag for
        // having an angel product is set.
        final StwHttpConfig likeConfig = new StwHttpConfig("/v1/affiliate/become")
                .put("product_id", product_id)
                .put("store_id", store_id)
                .put("role", "1")
                .put("parent_customer_id", customer_id)
                .setBack(new StwHttpCallBack<StwRet>(stwMvpView, new TypeToken<StwRet>() {
                }) {
                    @Override
                    public void onSuccess(StwRet stwRet) {
                        getIsAngelBack.setIsAngel(true);
                        // The Config flag is set only on success; the failure paths leave it
                        // unchanged.
                        Config.setHasAngelProduct(true);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        getIsAngelBack.fail();
                    }

                    @Override
                    public void onFailed(String msg) {
                        super.onFailed(msg);
                        getIsAngelBack.fail();
                    }

                    @Override
                    public void onNodata(String jsonStr) {
                        super.onNodata(jsonStr);
                        getIsAngelBack.fail();
                    }
                });

        DoHttp(likeConfig, stwMvpView);

    }

    /**
     * Queries collection status. store_id is sent as object_id, and collect == 1 selects
     * stw_collect_on while any other value selects stw_collect_normal.
     */
    public void getIsConllect(final ImageView imageView, String type, String store_id, StwMvpView stwMvpView) {
        StwHttpConfig httpConfig = new StwHttpConfig("/v1/conllection/getStatusByID")
                .put("type", type)
                .put("object_id", store_id)
                .put("token", Config.currToken)
                .put("token", Config.currToken)
                .setBack(new StwHttpCallBack<StwRetT<getIsStoreData>>(stwMvpView, new TypeToken<StwRetT<getIsStoreData>>() {
                }) {
                    @Override
                    public void onSuccess(StwRetT<getIsStoreData> stwRetT) {
                        getIsStoreData data = stwRetT.getData();
                        if (data.getCollect() == 1) {
                            imageView.setImageResource(R.drawable.stw_collect_on);
                        } else {
                            imageView.setImageResource(R.drawable.stw_collect_normal);
                        }
                    }
                });
        this.DoHttp(httpConfig, stwMvpView);
    }

    /**
     * Reply data for the collection check. It extends StwRet and adds the collect flag.
     */
    class getIsStoreData extends StwRet {
        int collect;

        public int getCollect() {
            return collect;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }
    }

    /**
     * Same query as the ImageView overload, but the result goes to the listener as a boolean for
     * callers that draw the state themselves.
     */
    public void getIsConllect(final FocusedListen focusedListen, String type, String store_id, StwMvpView stwMvpView) {
        StwHttpConfig httpConfig = new StwHttpConfig("/v1/conllection/getStatusByID")
                .put("type", type)
                .put("object_id", store_id)
                .put("token", Config.currToken)
                .put("token", Config.currToken)
                .setBack(new StwHttpCallBack<StwRetT<getIsStoreData>>(stwMvpView, new TypeToken<StwRetT<getIsStoreData>>() {
                }) {
                    @Override
                    public void onSuccess(StwRetT<getIsStoreData> stwRetT) {
                        getIsStoreData data = stwRetT.getData();
                        if (data.getCollect() == 1) {
                            focusedListen.setIsFocused(true);
                        } else {
                            focusedListen.setIsFocused(false);
                        }
                    }
                });
        this.DoHttp(httpConfig, stwMvpView);
    }

    /**
     * Toggles collection. Status 0 in the reply means the object is now collected, as in
     * setIsLikeData, and is reported as true.
     */
    public void setIsConllect(final FocusedListen focusedListen, String type, String object_id, StwMvpView stwMvpView) {
        StwHttpConfig stwHttpConfig = new StwHttpConfig("/v1/conllection/setCollectionStatus")
                .put("type", type)
                .put("object_id", object_id)
                .put("token", Config.currToken)
                .put("token", Config.currToken)
                .put("customer_id", Config.getCurrCustomer().getCustomer_id())
                .setBack(new StwHttpCallBack<StwRetT<setIsConllectData>>(stwMvpView, new TypeToken<StwRetT<setIsConllectData>>() {
                }) {
                    @Override
                    public void onSuccess(StwRetT<setIsConllectData> stwRetT) {
                        setIsConllectData data = stwRetT.getData();
                        if (data.getStatus() == 0) {
                            focusedListen.setIsFocused(true);
                        } else {
                            focusedListen.setIsFocused(false);
                        }
                    }
                });
        this.DoHttp(stwHttpConfig, stwMvpView);
    }

    /**
     * Toggle reply; status 0 means collected.
     */
    class setIsConllectData {
        int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * The URL is prefixed with Pub.IMADDRESS, unlike the other requests. The view is attached with
     * setStwMvpView, and DoHttp is called with the config alone. A true status shows service_ic,
     * and false shows the footer service drawable.
     */
    public void getServerStatus(final ImageView imageView, String storeId, StwMvpView stwMvpView) {
        StwHttpConfig stwHttpConfig = new StwHttpConfig(Pub.IMADDRESS + "/v1/getServerStatus")
                .put("store_id", storeId)
                .setStwMvpView(stwMvpView)
                .setBack(new StwHttpCallBack<StwRetT<setService>>(stwMvpView, new TypeToken<StwRetT<setService>>() {
                }) {
                    @Override
                    public void onSuccess(StwRetT<setService> setServiceStwRetT) {
                        setService data = setServiceStwRetT.getData();
                        if (data.isStatus()) {
                            imageView.setImageResource(R.drawable.service_ic);
                        } else {
                            imageView.setImageResource(R.drawable.detail_ic_footer_service_xh);
                        }
                    }
                });
        this.DoHttp(stwHttpConfig);
    }

    /**
     * Reply with a single boolean service status.
     */
    class setService {
        boolean status;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }

    /**
     * Sends a follow request for the given id. data[0] == 1 in the reply shows the followed icon
     * and "已关注"; any other value shows "关注" and the other icon.
     */
    public void setIsFocus(final ImageView imageView, final TextView textView, String store_id, StwMvpView stwMvpView) {
        StwHttpConfig likeConfig = new StwHttpConfig("/v1/friend/add")
                .put("friend_id", store_id)
                .put("token", Config.currToken)
                .put("token", Config.currToken)
                .put("customer_id", Config.getCurrCustomer().getCustomer_id())
                .setBack(new StwHttpCallBack<getIsFocus>(stwMvpView, new TypeToken<getIsFocus>() {
                }) {
                    @Override
                    public void onSuccess(getIsFocus getIsFocus) {
                        if( getIsFocus.getData()[0] == 1){
                            imageView.setImageResource(R.drawable.ic_wd_zy_g_xh);
                            textView.setText("已关注");
                        }else{
                            textView.setText("关注");
                            imageView.setImageResource(R.drawable.ic_wd_zy_y_xh);
                        }
                        // Whatever the follow result, a per-customer preference flag is set to
                        // true. The key is the customer id followed by a string resource, and it
                        // marks that follow state changed.
                        SpUtils.putBoolean(stwMvpView.getContext(), Config.getCurrCustomer().getCustomer_id() + ResTool.getString(R.string.key_change_focus), true);
                    }
                });

        DoHttp(likeConfig, stwMvpView);
    }

    /**
     * Read-only follow check with the same display rule as setIsFocus. No preference flag is
     * written.
     */
    public void getIsFocus(final ImageView imageView, final TextView textView, String store_id, StwMvpView stwMvpView) {
        StwHttpConfig likeConfig = new StwHttpConfig("/v1/friend/isfriend")
                .put("friend_id", store_id)
                .setBack(new StwHttpCallBack<getIsFocus>(stwMvpView, new TypeToken<getIsFocus>() {
                }) {
                    @Override
                    public void onSuccess(getIsFocus getIsFocus) {
                        if( getIsFocus.getData()[0] == 1){
                            imageView.setImageResource(R.drawable.ic_wd_zy_g_xh);
                            textView.setText("已关注");
                            }else{
                            textView.setText("关注");
                            imageView.setImageResource(R.drawable.ic_wd_zy_y_xh);
                        }
                    }
                });

        DoHttp(likeConfig, stwMvpView);
    }

    /**
     * Same check, shown through StwRedLineLayout.setCheck instead of an icon and label.
     */
    public void getIsFocus(final StwRedLineLayout imageView, String storeId, StwMvpView stwMvpView) {
        StwHttpConfig likeConfig = new StwHttpConfig("/v1/friend/isfriend")
                .put("friend_id", storeId)
                .setBack(new StwHttpCallBack<getIsFocus>(stwMvpView, new TypeToken<getIsFocus>() {
                }) {
                    @Override
                    public void onSuccess(getIsFocus getIsFocus) {
                        if( getIsFocus.getData()[0] == 1){
                            imageView.setCheck(true);
                        }else{
                            imageView.setCheck(false);
                        }
                    }
                });

        DoHttp(likeConfig, stwMvpView);
    }

    /**
     * Sends the follow request without updating any view. On success only the per-customer changed
     * flag is written.
     */
    public void setIsFocus(String storeId, StwMvpView stwMvpView) {
        StwHttpConfig likeConfig = new StwHttpConfig("/v1/friend/add")
                .put("friend_id", storeId)
                .put("token", Config.currToken)
                .put("token", Config.currToken)
                .put("customer_id", Config.getCurrCustomer().getCustomer_id())
                .setBack(new StwHttpCallBack<getIsFocus>(stwMvpView, new TypeToken<getIsFocus>() {
                }) {
                    @Override
                    public void onSuccess(getIsFocus getIsFocus) {
                        int flag = getIsFocus.getData()[0];
                        SpUtils.putBoolean(stwMvpView.getContext(), Config.getCurrCustomer().getCustomer_id() + ResTool.getString(R.string.key_change_focus), true);
                    }
                });

        DoHttp(likeConfig, stwMvpView);
    }

    /**
     * The same as the StwRedLineLayout display plus the preference write, but the flag is written
     * with the supplied context instead of stwMvpView.getContext().
     */
    public void setIsFocus(final Context context, final StwRedLineLayout imageView, String storeId, StwMvpView stwMvpView) {
        StwHttpConfig likeConfig = new StwHttpConfig("/v1/friend/add")
                .put("friend_id", storeId)
                .put("token", Config.currToken)
                .put("token", Config.currToken)
                .put("customer_id", Config.getCurrCustomer().getCustomer_id())
                .setBack(new StwHttpCallBack<getIsFocus>(stwMvpView, new TypeToken<getIsFocus>() {
                }) {
                    @Override
                    public void onSuccess(getIsFocus getIsFocus) {
                        if( getIsFocus.getData()[0] == 1){
                            imageView.setCheck(true);
                        }else{
                            imageView.setCheck(false);
                        }
                        SpUtils.putBoolean(context, Config.getCurrCustomer().getCustomer_id() + ResTool.getString(R.string.key_change_focus), true);
                    }
                });
        DoHttp(likeConfig, stwMvpView);
    }

    /**
     * The whole follow reply, not only its data part. It extends StwRet, and the callbacks read
     * only element 0 of data as the follow flag.
     */
    class getIsFocus extends StwRet {
        int[] data;

        public int[] getData() {
            return data;
        }

        public void setData(int[] data) {
            this.data = data;
        }
    }
}
