/*
 * Shows a device's media as two swipeable tabs, photos first and videos second, under a title bar.
 * onCreate sets the layout, binds the views and then runs initView and initData in that order.
 * initView builds both fragments from the device id in the launching intent, hands them and a
 * two-entry title array to the pager adapter, and styles the tab strip. updateTitle later rewrites
 * one entry of that same array with a count and refreshes the strip, so it must not run before
 * initView has created the array.
 */
package com.norlemex.planter.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlemex.planter.R;
import com.norlemex.planter.adapter.MyViewPagerAdapter;
import com.norlemex.planter.base.BaseActivity;
import com.norlemex.planter.fragment.PhotoFragment;
import com.norlemex.planter.fragment.VideoFragment;
import com.norlemex.planter.utils.DensityUtils;
import com.norlemex.planter.view.MyViewPager;
import com.norlemex.planter.view.PagerSlidingTabStrip;

import java.util.ArrayList;

public class MediaActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_media)
    PagerSlidingTabStrip tabMedia;
    @BindView(R.id.vp_media)
    MyViewPager vpMedia;

    private String[] title;
    private MyViewPagerAdapter pagerAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        // Sizes are given in dp and converted to pixels for this screen: 15 for tab text, 60 for
        // indicator width and 2 for indicator height.
        int textSize = DensityUtils.dp2px(context, 15f);
        int lineWeight = DensityUtils.dp2px(context, 60f);
        int lineHeight = DensityUtils.dp2px(context, 2f);

        ArrayList<Fragment> fragmentList = new ArrayList<>();

        // The same device id, possibly null if the intent lacks it, goes to both fragments; list
        // order sets tab order, photos at index 0 and videos at 1.
        String devId = getIntent().getStringExtra("devId");
        PhotoFragment picture = PhotoFragment.newInstance(devId);
        VideoFragment video = VideoFragment.newInstance(devId);

        fragmentList.add(picture);
        fragmentList.add(video);


        // Each title string holds an "@@" placeholder that starts as "0" and is replaced by a real
        // count in updateTitle.
        title = new String[]{
                getString(R.string.picture).replace("@@", "0"),
                getString(R.string.video).replace("@@", "0")};

        pagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragmentList, title);
        vpMedia.setAdapter(pagerAdapter);
        // The limit covers both pages, so neither fragment's view is torn down while the other tab
        // is shown.
        vpMedia.setOffscreenPageLimit(2);
        //设置ViewPager和TabPagerIndicator关联
        tabMedia.setViewPager(vpMedia);
        //设置tab的属性
        tabMedia.setTextSize(textSize);
        tabMedia.setIndicatorColor(0xff1ecfaf);//底部色块颜色
        tabMedia.setIndicatorHeight(lineHeight);
        tabMedia.setIndicatorWeight(lineWeight, 2);
        tabMedia.setDividerColor(getColorForRes(R.color.bg_select));
        tabMedia.setTextColor(getColorForRes(R.color.text_content));
        tabMedia.setSelectedTextColor(getColorForRes(R.color.white));
        tabMedia.setUnderlineColor(getColorForRes(R.color.bg_select));
        tabMedia.setShouldExpand(true);
    }

    @Override
    public void initData() {
        String devName = getIntent().getStringExtra("devName");
        tvTitle.setText(devName);
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                // The left title area closes the screen; the right one is bound but takes no
                // action.
                finish();
                break;
            case R.id.layout_title_right:
                break;
        }
    }

    /**
     * Index 0 updates the photo title and any other index updates the video one; for example,
     * updateTitle(1, 5) turns "@@" in the video string into "5". The same array object given to
     * the adapter is changed in place, and notifyDataSetChanged asks the strip to redraw its tabs.
     */
    public void updateTitle(int pageIndex, int totalCount) {
        if (pageIndex == 0) {
            title[0] = getString(R.string.picture).replace("@@", totalCount + "");
        } else {
            title[1] = getString(R.string.video).replace("@@", totalCount + "");
        }
        tabMedia.notifyDataSetChanged();
    }
}
