/*
 * ButterKnife Unbinder for AIStyleFragment. The constructor looks up each required view by id in
 * the inflated layout, stores it in the fragment's field, and routes clicks on the three settings
 * rows to the fragment's onClick. unbind clears those fields and click listeners, and works only
 * once for each binding.
 */
package com.norlemex.planter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlemex.planter.R;

public class AIStyleFragment_ViewBinding implements Unbinder {
    private AIStyleFragment target;

    /**
     * The clickable rows are also kept here so that unbind can remove their listeners after
     * nulling the fragment's fields.
     */
    private View layoutHomeSunView;
    private View layoutHomeLightView;
    private View layoutHomeTimeView;

    @UiThread
    public AIStyleFragment_ViewBinding(final AIStyleFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the layout has no view with this id or the view has a
        // different type, so the layout must contain every bound id.
        target.cbHomePower = Utils.findRequiredViewAsType(source, R.id.cb_home_power, "field 'cbHomePower'", CheckBox.class);
        target.cbHomeDrain = Utils.findRequiredViewAsType(source, R.id.cb_home_drain, "field 'cbHomeDrain'", CheckBox.class);
        target.tvZkLevel = Utils.findRequiredViewAsType(source, R.id.tv_zk_level, "field 'tvZkLevel'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.layout_home_sun, "field 'layoutHomeSun' and method 'onClick'");
        target.layoutHomeSun = Utils.castView(view, R.id.layout_home_sun, "field 'layoutHomeSun'", RelativeLayout.class);
        layoutHomeSunView = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before onClick, in
        // addition to the fragment's own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvZkLight = Utils.findRequiredViewAsType(source, R.id.tv_zk_light, "field 'tvZkLight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_home_light, "field 'layoutHomeLight' and method 'onClick'");
        target.layoutHomeLight = Utils.castView(view, R.id.layout_home_light, "field 'layoutHomeLight'", RelativeLayout.class);
        layoutHomeLightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvZkTime = Utils.findRequiredViewAsType(source, R.id.tv_zk_time, "field 'tvZkTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_home_time, "field 'layoutHomeTime' and method 'onClick'");
        target.layoutHomeTime = Utils.castView(view, R.id.layout_home_time, "field 'layoutHomeTime'", RelativeLayout.class);
        layoutHomeTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvVerticalName = Utils.findRequiredViewAsType(source, R.id.tv_vertical_name, "field 'tvVerticalName'", TextView.class);
        target.tvHomeLight = Utils.findRequiredViewAsType(source, R.id.tv_home_light, "field 'tvHomeLight'", TextView.class);
        target.tvWater = Utils.findRequiredViewAsType(source, R.id.tv_water, "field 'tvWater'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AIStyleFragment target = this.target;
        // A second call throws, which is why the fragment must call unbind only once, in
        // onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call to unbind hits the check
        // above.
        this.target = null;

        target.cbHomePower = null;
        target.cbHomeDrain = null;
        target.tvZkLevel = null;
        target.layoutHomeSun = null;
        target.tvZkLight = null;
        target.layoutHomeLight = null;
        target.tvZkTime = null;
        target.layoutHomeTime = null;
        target.tvVerticalName = null;
        target.tvHomeLight = null;
        target.tvWater = null;

        // Each listener holds a reference to the fragment, so it is removed to stop the views from
        // keeping the unbound fragment reachable.
        layoutHomeSunView.setOnClickListener(null);
        layoutHomeSunView = null;
        layoutHomeLightView.setOnClickListener(null);
        layoutHomeLightView = null;
        layoutHomeTimeView.setOnClickListener(null);
        layoutHomeTimeView = null;
    }
}
