/*
 * Lists the groups handed in through setGroupBeans, opens a group's detail screen on tap, and
 * refreshes the host's data when that screen returns a result. The list must be set before
 * onCreateView, because initData builds the adapter only then and skips it when the list is null.
 * The host is cast to GroupActivity both after a delete and on a result, so this fragment has to
 * live in that activity.
 */
package com.norlemex.planter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norlemex.planter.R;
import com.norlemex.planter.activity.GroupActivity;
import com.norlemex.planter.activity.GroupInfoActivity;
import com.norlemex.planter.adapter.GroupAdapter;
import com.norlemex.planter.base.BaseFragment;
import com.norlemex.planter.bean.MyGroupBean;
import com.norlemex.planter.utils.ClickUtils;

import java.util.ArrayList;

public class GroupFragment extends BaseFragment {
    @BindView(R.id.lv_group)
    ListView lvGroup;

    Unbinder unbinder;

    private View myView;
    private GroupAdapter adapter;
    ArrayList<MyGroupBean> groupBeans;
    /**
     * Request code for the detail screen, compared in onActivityResult to recognise its result.
     */
    private int CODE = 0x3B0;

    public void setGroupBeans(ArrayList<MyGroupBean> groupBeans) {
        this.groupBeans = groupBeans;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.fragment_group, null);
        unbinder = ButterKnife.bind(this, myView);
        initData();
        return myView;
    }

    private void initData() {
        if (groupBeans != null) {
            adapter = new GroupAdapter(context, groupBeans, R.layout.item_group);
            lvGroup.setAdapter(adapter);
            adapter.setListener(new GroupAdapter.OnGroupDelListener() {
                @Override
                public void onDelete() {
                    // Flags the change on the shared application object; if the list checked here
                    // is empty at that point, the host switches to its no-group view.
                    application.isGroupChange = true;
                    if (groupBeans.size() == 0) {
                        ((GroupActivity) getActivity()).showNoGroup();
                    }
                }

                @Override
                public void onItemClick(int pos) {
                    // Taps that ClickUtils.isFastClick flags for this position are dropped before
                    // any screen is opened.
                    if (ClickUtils.isFastClick(pos)) {
                        return;
                    }
                    MyGroupBean myGroupBean = groupBeans.get(pos);
                    Intent intent = new Intent(context, GroupInfoActivity.class);
                    intent.putExtra("groupId", myGroupBean.groupBean.getId());
                    intent.putExtra("productId", myGroupBean.groupBean.getProductId());
                    intent.putExtra("productName", myGroupBean.groupBean.getName());
                    startActivityForResult(intent, CODE);
                }
            });
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the detail screen set a result Intent; a plain back press normally
        // returns null data and changes nothing.
        if (requestCode == CODE && data != null) {
            ((GroupActivity) getActivity()).initData();
        }
    }
}
