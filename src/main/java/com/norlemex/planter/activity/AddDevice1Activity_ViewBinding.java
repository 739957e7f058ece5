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

/**
 * Wires AddDevice1Activity's views and listeners. unbind reverses this and may run only once.
 */
public class AddDevice1Activity_ViewBinding  implements Unbinder {
    private AddDevice1Activity target;

    private View view2131165672;
    private View view2131165239;
    private View view2131165512;
    private View view2131165413;

    @UiThread
    public AddDevice1Activity_ViewBinding(AddDevice1Activity target) {
        // Views are looked up from the decor view, so binding must come after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddDevice1Activity_ViewBinding(final AddDevice1Activity target, View source) {
        this.target = target;

        View view;
        // findRequired* throws if the id is absent from the layout or the view has the wrong type.
        // The string only names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'ivAnim'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_device_submit, "field 'tvDeviceSubmit' and method 'onClick'");
        target.tvDeviceSubmit = Utils.castView(view, R.id.tv_device_submit, "field 'tvDeviceSubmit'", TextView.class);
        view2131165672 = view;
        // ButterKnife's debouncing listener ignores a further click until the current one has been
        // handled. ClickUtils adds its own guard on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_add, "field 'cbAdd' and method 'onChange'");
        target.cbAdd = Utils.castView(view, R.id.cb_add, "field 'cbAdd'", CheckBox.class);
        view2131165239 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onChange(p0,p1);
            }
        });
        view2131165512 = Utils.findRequiredView(source, R.id.layout_title_left, "method 'onClick'");
        view2131165512.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view2131165413 = Utils.findRequiredView(source, R.id.layout_add_help, "method 'onClick'");
        view2131165413.setOnClickListener(new DebouncingOnClickListener() {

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
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivAnim = null;
        target.tvDeviceSubmit = null;
        target.cbAdd = null;

        // The anonymous listeners capture target, so clearing them stops the views from keeping
        // the activity reachable.
        view2131165672.setOnClickListener(null);
        view2131165672 = null;
        ((CompoundButton) view2131165239).setOnCheckedChangeListener(null);
        view2131165239 = null;
        view2131165512.setOnClickListener(null);
        view2131165512 = null;
        view2131165413.setOnClickListener(null);
        view2131165413 = null;

    }
}
