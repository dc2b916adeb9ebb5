/*
 * Shows one full-screen picture as a page of a slide pager. The host picks the picture with
 * setWhichFragment and setIndex before the fragment's activity is created. onActivityCreated reads
 * that pair, restoring it from saved state after a recreation, and decodes the chosen drawable
 * through readBitMap. onSaveInstanceState writes the same two keys that the restore reads. The
 * image view reference is held from onCreateView until onDestroyView.
 */
package com.zenvetia.ferrari.presentation.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.utils.UIUtils;

import java.io.IOException;
import java.io.InputStream;

public class SlidePagerFragment extends Fragment {
    /**
     * Position in the chosen array: it must be 0–3 for imageArrIndex and 0–4 for imageArrFriend,
     * since it indexes the array directly.
     */
    int index;
    int whichFragment; //0用imageArrIndex的图片，其他用imageArrFriend的图片

    //滑动布局的图片id数组
    private int[] imageArrIndex = new int[]{
            R.drawable.slidepage1,
            R.drawable.slidepage2,
            R.drawable.slidepage3,
            R.drawable.slidepage4,
    };


    /**
     * Used whenever whichFragment is anything but 0. Its order decides which picture each index
     * shows, so index 0 shows friend5.
     */
    private int[] imageArrFriend = new int[]{
            R.drawable.friend5,
            R.drawable.friend4,
            R.drawable.friend1,
            R.drawable.friend2,
            R.drawable.friend3,
    };

    ImageView imagepager = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pager, container,
                false);
        imagepager = (ImageView) view.findViewById(R.id.image_pager);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fragment the system recreates gets its picture back from its saved state.
        if (savedInstanceState != null) {
            index = savedInstanceState.getInt("index");
            whichFragment = savedInstanceState.getInt("whichFragment");
        }
        // CENTER_CROP fills the view and crops the overflow while keeping the aspect ratio.
        imagepager.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (whichFragment == 0)
            imagepager.setImageBitmap(readBitMap(getActivity(), imageArrIndex[index]));
        else
            imagepager.setImageBitmap(readBitMap(getActivity(), imageArrFriend[index]));
        imagepager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onActivityCreated. Without them a recreated
        // fragment would fall back to 0 for both fields and show slidepage1.
        outState.putInt("index", index);
        outState.putInt("whichFragment", whichFragment);
    }

    public void setWhichFragment(int whichFragment) {
        this.whichFragment = whichFragment;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference lets the destroyed view be collected while the fragment instance
        // lives on; onCreateView assigns a new one.
        if (imagepager != null)
            imagepager = null;
        super.onDestroyView();
    }


    //压缩图片内存
    public Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha channel. A 1080×1920
        // picture then takes 4,147,200 bytes rather than 8,294,400.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        opt.outWidth = UIUtils.screenWidth;
        // The stream is closed in finally whether decoding returns or throws; a failure to close
        // is only printed.
        InputStream in = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(in, null, opt);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
