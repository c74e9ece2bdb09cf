/*
 * Shows images full screen: either one picture from a URL or a File, or a list of URLs starting at
 * a chosen index. Each factory stores one kind of source in the arguments. onCreate reads them
 * back into fields, and initView calls setImages, which shows the matching view and hides the
 * other. In both modes a tap closes the screen through the left-menu action.
 */
package com.raltevia.eshop.vp.common.Fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.bm.library.PhotoView;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.ui.imagelist.ImageListLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * describe:  显示imageview大图
 */
public class ShowBigImageFragment extends StwMvpFragment {

    private String url;
    File file;
    private List<String> urls;
    /**
     * Index into urls of the image to show first. Only the list factory sets it.
     */
    int position;

    /**
     * 显示单张图
     */
    public static ShowBigImageFragment newInstance(String url) {
        Bundle args = new Bundle();
        ShowBigImageFragment fragment = new ShowBigImageFragment();
        args.putString("imageurl", url);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * 显示单张图
     */
    public static ShowBigImageFragment newInstance(File file) {
        Bundle args = new Bundle();
        ShowBigImageFragment fragment = new ShowBigImageFragment();
        args.putSerializable("file", file);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * 显示多张图
     */
    public static ShowBigImageFragment newInstance(ArrayList<String> imageurls, int position) {
        Bundle args = new Bundle();
        ShowBigImageFragment fragment = new ShowBigImageFragment();
        args.putStringArrayList("imageurls", imageurls);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.fragment_show_bigimage_one_image)
    PhotoView image;
    @Bind(R.id.fragment_show_bigimage_images)
    ImageListLayout images;

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_show_bigimage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, getArguments returns null and the first read throws. The catch leaves
        // both single sources null.
        try{
            url = getArguments().getString("imageurl");
            file = (File) getArguments().getSerializable("file");
        }catch (Exception e){
            url = null;
        }
        try{
            urls = getArguments().getStringArrayList("imageurls");
            // getInt gives 0 when the key is absent. The catch leaves urls null when there are no
            // arguments.
            position = getArguments().getInt("position");
        }catch (Exception e){
            urls = null;
        }
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        setImages();
    }


    protected void setImages(){
        // The single view is used only when no list is present. Each factory sets just one kind of
        // source, so a fragment it creates takes at most one branch.
        if((url!=null || file != null) && urls == null){
            images.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            image.enable();
            // url and file are loaded independently. If both are present, the file load is started
            // second.
            if(url != null){
                GlideHelp.ShowNormalImage(this, url, image,GlideHelp.Image_lV4);
            }
            if(file != null){
                GlideHelp.ShowNormalImage(this, file, image);
            }
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnLeftMenuClick();
                }
            });
        }else if(url == null && urls != null){
            image.setVisibility(View.GONE);
            images.setVisibility(View.VISIBLE);
            images.setImageResources(urls);
            images.pushImageCycle();
            images.setToShowBigImage(new ImageListLayout.ToShowBigImage() {
                @Override
                public void toShowBigImage(ArrayList<String> imagelist, int position) {
                    OnLeftMenuClick();
                }
            });
            try{
                // Moves the list to position + 1. If this throws, the error is printed and the
                // list keeps its current item.
                images.setCurrentItem(position + 1);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
