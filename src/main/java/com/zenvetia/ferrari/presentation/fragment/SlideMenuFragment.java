/*
 * One page of a two-page icon menu. newInstance stores the page index in the arguments,
 * onCreateView reads it back to pick the layout and the icons to wire, and onClick opens
 * FriendTabActivity with a tab index that depends on the icon. Page 0 wires four icons, for tabs 0
 * to 3, and page 1 wires two, for tabs 4 and 5. getPagesCount reports how many layouts exist, for
 * use by a pager.
 */
package com.zenvetia.ferrari.presentation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvetia.ferrari.R;
import com.zenvetia.ferrari.presentation.view.FriendTabActivity;

public class SlideMenuFragment extends Fragment implements View.OnClickListener{

    /**
     * One layout per page, indexed by the page index, so index must be 0 or 1.
     */
    private int[] layout = new int[] { R.layout.friend_slidemenu1, R.layout.friend_slidemenu2};

    private int index;

    /**
     * Sets index on the new instance and in its arguments, which a fragment the system recreates
     * keeps. Callers pass the page position.
     */
    public static SlideMenuFragment newInstance(int index) {
        SlideMenuFragment slideMenuFragment = new SlideMenuFragment();
        slideMenuFragment.index = index;
        Bundle arguments = new Bundle();
        arguments.putInt("index", index);
        slideMenuFragment.setArguments(arguments);
        return slideMenuFragment;
    }

    /**
     * Equals layout.length, currently 2; it is an instance method, so reading it requires an
     * instance.
     */
    public int getPagesCount(){
        return layout.length;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The index is read from the arguments rather than the field, because after the system
        // recreates the fragment only the arguments remain; instances must therefore come from
        // newInstance.
        index = getArguments().getInt("index");
        View view = inflater.inflate(layout[index], null);

        // Only pages 0 and 1 reach here, since layout[index] already failed for any other value;
        // page 1 wires the fun and wish icons.
        if(index == 0){

            ImageView mFriendCity = (ImageView) view.findViewById(R.id.friend_city);
            mFriendCity.setOnClickListener(this);

            ImageView mFriendDiscuss = (ImageView) view.findViewById(R.id.friend_discuss);
            mFriendDiscuss.setOnClickListener(this);

            ImageView mFriendGoddess = (ImageView) view.findViewById(R.id.friend_goddess);
            mFriendGoddess.setOnClickListener(this);

            ImageView mFriendShow = (ImageView) view.findViewById(R.id.friend_show);
            mFriendShow.setOnClickListener(this);
        }else {

            ImageView mFriendFun = (ImageView) view.findViewById(R.id.friend_fun);
            mFriendFun.setOnClickListener(this);

            ImageView mFriendWish = (ImageView) view.findViewById(R.id.friend_wish);
            mFriendWish.setOnClickListener(this);

        }


        return view;
    }

    @Override
    public void onClick(View v) {

        // Tab numbers passed under "index": city 0, discuss 1, goddess 2, show 3, fun 4, wish 5.
        switch (v.getId()){
            case R.id.friend_discuss:
                Intent intentDiscuss = new Intent(getActivity(), FriendTabActivity.class);
                intentDiscuss.putExtra("index",1);
                startActivity(intentDiscuss);
                break;
            case R.id.friend_city:
                Intent intentCity = new Intent(getActivity(), FriendTabActivity.class);
                intentCity.putExtra("index",0);
                startActivity(intentCity);
                break;
            case R.id.friend_goddess:
                Intent intentGoddess = new Intent(getActivity(), FriendTabActivity.class);
                intentGoddess.putExtra("index",2);
                startActivity(intentGoddess);
                break;
            case R.id.friend_show:
                Intent intentShow = new Intent(getActivity(), FriendTabActivity.class);
                intentShow.putExtra("index",3);
                startActivity(intentShow);
                break;

            case R.id.friend_fun:
                Intent intentFun = new Intent(getActivity(), FriendTabActivity.class);
                intentFun.putExtra("index",4);
                startActivity(intentFun);
                break;

            case R.id.friend_wish:
                Intent intentWish = new Intent(getActivity(), FriendTabActivity.class);
                intentWish.putExtra("index",5);
                startActivity(intentWish);
                break;
        }

    }
}
