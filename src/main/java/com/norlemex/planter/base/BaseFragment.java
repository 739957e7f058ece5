package com.norlemex.planter.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

import com.norlemex.planter.R;
import com.norlemex.planter.utils.DeviceUtils;

import java.util.ArrayList;

/**
 * 所有Fragment的基类
 * context is the host activity, set when the fragment is attached (before onCreateView) and kept
 * after it is detached, because late callbacks still use it.
 */
public class BaseFragment extends Fragment {
    protected Context context;
    protected MyApplication application;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
        application = (MyApplication) getActivity().getApplication();
    }

    /**
     * Replaces what the container holds. The containers are inside this fragment's own view, so
     * the child fragment manager is used.
     */
    public void setContentPage(int containerId, Fragment fragment) {
        getChildFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .commitAllowingStateLoss();
    }

    public int getColorForRes(int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * 是否有网络
     */
    public boolean isHasNet() {
        return DeviceUtils.getNetConnType(context) != 0;
    }

    /**
     * 弹窗显示时背景变暗
     */
    public void setScreenBgDarken() {
        setScreenAlpha(0.5f);
    }

    /**
     * 弹窗消失时背景恢复
     */
    public void setScreenBgLight() {
        setScreenAlpha(1f);
    }

    private void setScreenAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * 运行模式: the labels indexed by data point 119's mode code (0 sleep, 1 work, 2 view, 3 pause).
     */
    public ArrayList<String> getModuleData() {
        ArrayList<String> list = new ArrayList<>();
        list.add(getString(R.string.mode0));
        list.add(getString(R.string.mode1));
        list.add(getString(R.string.mode2));
        list.add(getString(R.string.mode3));
        return list;
    }
}
