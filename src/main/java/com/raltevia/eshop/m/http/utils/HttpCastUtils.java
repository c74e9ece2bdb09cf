/*
 * Static helpers that turn server response beans into the plain values the views use: lists of
 * image URL strings and Video objects. Every list method builds and returns a new ArrayList, so a
 * null input yields an empty list rather than null. Every Video method returns null for null
 * input. The methods share no state and can be called in any order.
 */
package com.raltevia.eshop.m.http.utils;

import com.raltevia.eshop.common.FileType;
import com.raltevia.eshop.m.http.HttpImage;
import com.raltevia.eshop.m.http.angel.HttpLikePeople;
import com.raltevia.eshop.m.http.angel.HttpPayer;
import com.raltevia.eshop.m.http.product.HttpDescription;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.m.http.product.HttpProductImage;
import com.raltevia.eshop.m.otherbean.Video;
import com.raltevia.library.base.app.Pub;

import java.util.ArrayList;
import java.util.List;

public class HttpCastUtils {

    /**
     * Takes getImage() when Pub.IsStringExists accepts it, otherwise getImg(). An entry where
     * neither passes is dropped, so the result can be shorter than the input.
     */
    public static List<String> getImageList(List<HttpImage> httpImageList) {
        List<String> list = new ArrayList<>();
        if(null != httpImageList) {
            for (HttpImage httpImage : httpImageList) {
                if(Pub.IsStringExists(httpImage.getImage())) {
                    list.add(httpImage.getImage());
                }else if(Pub.IsStringExists(httpImage.getImg())){
                    list.add(httpImage.getImg());
                }
            }
        }
        return list;
    }

    public static List<String> getImageListByPlayer(List<HttpPayer> httpImageList) {
        List<String> list = new ArrayList<>();
        if(null != httpImageList) {
            for (HttpPayer httpImage : httpImageList) {
                // head_img is added without any check, so there is one entry per payer even when
                // the value is null or empty.
                list.add(httpImage.getHead_img());
            }
        }
        return list;
    }
    //  by HttpAffiliate
    public static List<String> getImageListByHttpAffiliate(List<HttpLikePeople> httpImageList) {
        List<String> list = new ArrayList<>();
        if(null != httpImageList) {
            for (HttpLikePeople httpImage : httpImageList) {
                // Same shape as getImageListByPlayer: one head_img per item, added unchecked.
                list.add(httpImage.getHead_img());
            }
        }
        return list;
    }

    public static List<String> getImageListByProductImg(List<HttpProductImage> httpProductImages) {
        List<String> list = new ArrayList<>();
        if(null != httpProductImages) {
            for (HttpProductImage httpProductImage : httpProductImages) {
                // Video items are skipped before the image fallback, so a VIDEO entry adds nothing
                // even when it has an image value.
                if(httpProductImage.getFiletype() == FileType.VIDEO){
                    continue;// 视频不包含
                }
                if(Pub.IsStringExists(httpProductImage.getImage())) {
                    list.add(httpProductImage.getImage());
                }else if(Pub.IsStringExists(httpProductImage.getImg())){
                    list.add(httpProductImage.getImg());
                }
            }
        }
        return list;
    }

    public static Video getVideoByProductDesc(HttpDescription httpDescription) {
        if(null == httpDescription)
            return null;
        Video video = new Video();
        video.setUrl(httpDescription.getVideo());
        // The duration is converted with Pub.GetLong, with 0L passed as the fallback value.
        video.setDuration(Pub.GetLong(httpDescription.getDuration(), 0L));
        video.setThumburl(httpDescription.getImage());
        return video;
    }

    public static Video getVideoByHttpImage(HttpImage httpImage) {
        if(null == httpImage)
            return null;
        Video video = new Video();
        video.setUrl(httpImage.getVideo());
        video.setDuration(Pub.GetLong(httpImage.getVideo_duration(), 0L));
        // Unlike the other two Video builders, the thumbnail comes from getImgWorker rather than
        // getImage.
        video.setThumburl(httpImage.getImgWorker());
        return video;
    }

    public static Video getVideoByHttpProductVideo(HttpProductDetails.HttpProductVideo httpbody_video) {
        if(null == httpbody_video)
            return null;
        Video video = new Video();
        video.setUrl(httpbody_video.getVideo());
        video.setDuration(Pub.GetLong(httpbody_video.getVideo_duration(), 0L));
        video.setThumburl(httpbody_video.getImage());
        return video;
    }
}
