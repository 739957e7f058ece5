/*
 * Shows a bottom popup holding a non-cyclic wheel of strings, with a title, an optional unit
 * label, and cancel and submit buttons. The constructor stores the list and the current value,
 * inflates the layout, and starts the wheel on the item equal to that value, or on the first item
 * when none matches. The wheel's selection callback keeps position and value in step as the user
 * scrolls. Submit closes the popup and passes that pair to the listener.
 */
package com.norlemex.planter.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.norlemex.planter.R;
import com.norlemex.planter.listener.PikerSubmitListener;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;

public class PickerView extends PopupWindow implements View.OnClickListener {


    private PikerSubmitListener onSubmit;
    private TextView tvTitle;

    public void setOnSubmit(PikerSubmitListener onSubmit) {
        this.onSubmit = onSubmit;
    }

    //选项
    private ArrayList<String> myData;
    //选中的item
    private int position;
    //choose的值
    private String value;

    /**
     * value is compared with equals against each item, so it must not be null when data has items.
     */
    public PickerView(Context context,ArrayList<String> data,String value) {
        super(context);
        this.value = value;
        this.myData = data;
        initView(context);
    }
    WheelView wheelView1;

    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_picker, null);
        this.setContentView(view);


        //实例化方法
        setDisplay();
        final TextView btnCancel = (TextView) view.findViewById(R.id.btnCancel);
        final TextView btnSubmit = (TextView) view.findViewById(R.id.btnSubmit);
        tvTitle = (TextView) view.findViewById(R.id.tv_picker_title);
        wheelView1 = (WheelView) view.findViewById(R.id.wheelview1);

        wheelView1.setCyclic(false);
        //设置字体大小
        wheelView1.setTextSize(20);
        wheelView1.setAdapter(new ArrayWheelAdapter<String>(myData));
        //初始选中的是哪一个。
        wheelView1.setCurrentItem(getSelectPotion(value));
        // Until the wheel reports a selection, position is the index found by getSelectPotion (or
        // 0) and value is still the string passed to the constructor.
        wheelView1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                position = index;

                value = myData.get(index);
            }
        });


        btnCancel.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

    }

    //设置title名称
    public void setTitle(String str){
        tvTitle.setText(str);
    }

    //设置单位，显示在item后面，可以不设置
    public void setLable(String lable){
        // An empty or null label leaves the wheel's current label unchanged.
        if (!TextUtils.isEmpty(lable)){
            wheelView1.setLabel(lable);
        }

    }

    //获取value在myData中的位置 ，不存在就放在第一个，方法可以根据具体情况写。
    private int getSelectPotion(String value){
        if (myData!=null){
            for (int i = 0; i < myData.size(); i++) {
                // The first match wins, so with duplicate items the wheel starts on the earliest
                // one.
                if (value.equals(myData.get(i))){
                    position = i;
                    return i;
                }
            }
        }

        return 0;
    }

    private void setDisplay(){
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setAnimationStyle(R.style.pop_bottom_show);
        //没加这一句，setOutsideTouchable(true); 起不到作用，点击外部不会消失
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnCancel:
                this.dismiss();
                break;
            case R.id.btnSubmit:
                // Submit dismisses first and then reports; cancel reports nothing.
                this.dismiss();
                if (onSubmit != null)
                    onSubmit.onSubmit(position,value);
                break;
        }
    }
}
