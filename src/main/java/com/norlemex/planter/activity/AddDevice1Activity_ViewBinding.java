/*
 * Binds AddDevice1Activity's annotated fields to their views and connects its click and
 * check-change handlers. The constructor fills the activity's fields and attaches listeners, and
 * it keeps each view that has a listener in its own field. unbind later uses those fields to
 * detach the listeners and null everything. It may run only once per binding.
 */
package com.norlemex.planter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlemex.planter.R;

public class AddDevice1Activity_ViewBinding  implements Unbinder {
    private AddDevice1Activity target;

    private View tvDeviceSubmitView;
    private View cbAddView;
    private View layoutTitleLeftView;
    private View layoutAddHelpView;

    @UiThread
    public AddDevice1Activity_ViewBinding(AddDevice1Activity target) {
        // With no source view, the window's decor view is searched, so the layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddDevice1Activity_ViewBinding(final AddDevice1Activity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'ivAnim'", ImageView.class);
        // The description string names the field and method so a missing view gives a readable
        // error.
        view = Utils.findRequiredView(source, R.id.tv_device_submit, "field 'tvDeviceSubmit' and method 'onClick'");
        target.tvDeviceSubmit = Utils.castView(view, R.id.tv_device_submit, "field 'tvDeviceSubmit'", TextView.class);
        tvDeviceSubmitView = view;
        // Clicks go through ButterKnife's debouncing listener before reaching onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_add, "field 'cbAdd' and method 'onChange'");
        target.cbAdd = Utils.castView(view, R.id.cb_add, "field 'cbAdd'", CheckBox.class);
        cbAddView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onChange(p0,p1);
            }
        });
        // The title's left layout has a click handler but no field, so only this binding holds it.
        layoutTitleLeftView = Utils.findRequiredView(source, R.id.layout_title_left, "method 'onClick'");
        layoutTitleLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        layoutAddHelpView = Utils.findRequiredView(source, R.id.layout_add_help, "method 'onClick'");
        layoutAddHelpView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddDevice1Activity target = this.target;
        // Clearing target first makes a second unbind fail here instead of hitting the
        // already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivAnim = null;
        target.tvDeviceSubmit = null;
        target.cbAdd = null;

        // Listeners are detached before the held views are dropped, so they no longer call the
        // activity.
        tvDeviceSubmitView.setOnClickListener(null);
        tvDeviceSubmitView = null;
        ((CompoundButton) cbAddView).setOnCheckedChangeListener(null);
        cbAddView = null;
        layoutTitleLeftView.setOnClickListener(null);
        layoutTitleLeftView = null;
        layoutAddHelpView.setOnClickListener(null);
        layoutAddHelpView = null;

    }
}
