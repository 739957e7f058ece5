/*
 * Binds AddDevice2Activity's annotated fields to their views and sends clicks on the password row,
 * the add button and the title's left layout to its onClick method. The constructor sets every
 * field and listener. The views that have listeners are also kept here so unbind can detach them,
 * null the activity's fields and refuse a second call.
 */
package com.norlemex.planter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlemex.planter.R;

public class AddDevice2Activity_ViewBinding implements Unbinder {
    private AddDevice2Activity target;

    private View layoutTitleLeftView;
    private View layoutPwdView;
    private View tvDeviceAddView;


    @UiThread
    public AddDevice2Activity_ViewBinding(AddDevice2Activity target) {
        // Searches the window's decor view, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddDevice2Activity_ViewBinding(final AddDevice2Activity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivPwdOption = Utils.findRequiredViewAsType(source, R.id.iv_pwd_option, "field 'ivPwdOption'", ImageView.class);
        // The password row is both a bound field and a click source, so it is cast and also stored
        // for unbind.
        view = Utils.findRequiredView(source, R.id.layout_pwd, "field 'layoutPwd' and method 'onClick'");
        target.layoutPwd = Utils.castView(view, R.id.layout_pwd, "field 'layoutPwd'", RelativeLayout.class);
        layoutPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The password field, its container and the SSID text have no listener, so they are only
        // looked up and cast.
        target.etAddPwd = Utils.findRequiredViewAsType(source, R.id.et_add_pwd, "field 'etAddPwd'", EditText.class);
        target.layoutAddPwd = Utils.findRequiredViewAsType(source, R.id.layout_add_pwd, "field 'layoutAddPwd'", RelativeLayout.class);
        target.tvAddSsid = Utils.findRequiredViewAsType(source, R.id.tv_add_ssid, "field 'tvAddSsid'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_device_add, "field 'tvDeviceAdd' and method 'onClick'");
        target.tvDeviceAdd = Utils.castView(view, R.id.tv_device_add, "field 'tvDeviceAdd'", TextView.class);
        tvDeviceAddView = view;
        // The add button's debouncing listener works alongside the activity's own fast-click
        // check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title's left layout has no field in the activity, so this binding holds it only to
        // remove its listener later.
        layoutTitleLeftView = Utils.findRequiredView(source, R.id.layout_title_left, "method 'onClick'");
        layoutTitleLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddDevice2Activity target = this.target;
        // Nulling target right after this check makes a repeated unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivPwdOption = null;
        target.layoutPwd = null;
        target.etAddPwd = null;
        target.layoutAddPwd = null;
        target.tvAddSsid = null;
        target.tvDeviceAdd = null;

        // Each listener is removed before its view reference is dropped, so no click reaches the
        // unbound activity.
        layoutPwdView.setOnClickListener(null);
        layoutPwdView = null;
        tvDeviceAddView.setOnClickListener(null);
        tvDeviceAddView = null;
        layoutTitleLeftView.setOnClickListener(null);
        layoutTitleLeftView = null;
    }
}
