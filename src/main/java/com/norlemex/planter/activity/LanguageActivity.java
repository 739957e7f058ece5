/*
 * Lets the user choose Chinese or English. `initData` reads the saved choice; if it is the default
 * ("follow system"), it resolves it to Chinese or English from the system locale's country. It
 * then builds two `Lang` rows and marks the one whose code matches. Tapping a row moves the single
 * check mark, and confirm compares the checked code with the resolved value. If they are equal the
 * screen just closes; otherwise the new code is saved and `MainActivityN` is started in a cleared
 * task.
 */
package com.norlemex.planter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.adapter.LangAdapter;
import com.norlemex.planter.base.BaseActivity;
import com.norlemex.planter.bean.Lang;
import com.norlemex.planter.utils.ClickUtils;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.utils.language.LangSPUtils;
import com.norlemex.planter.utils.language.LocalManageUtil;

import java.util.ArrayList;
import java.util.Locale;

public class LanguageActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_title_left)
    RelativeLayout layoutTitleLeft;
    @BindView(R.id.lv_select)
    ListView lvLanguage;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.layout_title_right)
    RelativeLayout layoutTitleRight;
    /**
     * `myData` holds exactly two rows, Chinese then English, whose `isCheck` flags record the
     * current selection shown by the adapter.
     */
    private ArrayList<Lang> myData;
    private LangAdapter adapter;
    /**
     * After `initData` a default value is replaced by the Chinese or English code, so the confirm
     * check compares real language codes.
     */
    private int local;//0跟随系统 1中文 2英文

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.language));
        tvTitleLeft.setText(getString(R.string.cancel));
        tvTitleRight.setText(getString(R.string.confirm));
        ivTitleBack.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        myData = new ArrayList<>();
        local = LangSPUtils.getInstance(context).getSelectLanguage();
        LogUtils.e("语言0默认 1中文 2英文：" + local);
        //默认0
        if (local == Constant.LANGUAGE_DEFAULT) {
            //获取系统语言
            Locale locale = LocalManageUtil.getSystemLocale(context);
            if (locale != null) {
                // Only the country decides. For example, a locale with country `TW` does not match
                // `CN`, so it resolves to English.
                String currentCountry = locale.getCountry();
                if ("CN".equals(currentCountry)) {
                    local = Constant.LANGUAGE_CN;
                } else {
                    //如果不是中文
                    local = Constant.LANGUAGE_EN;
                }
            } else {
                // If there is no system locale, the page falls back to English.
                local = Constant.LANGUAGE_EN;
            }
        }
        // Each row starts checked only if its code equals `local`. A saved value other than the
        // three known codes leaves both rows unchecked.
        myData.add(new Lang(getString(R.string.language_cn), Constant.LANGUAGE_CN, local == Constant.LANGUAGE_CN));
        myData.add(new Lang(getString(R.string.language_en), Constant.LANGUAGE_EN, local == Constant.LANGUAGE_EN));
        adapter = new LangAdapter(context, myData, R.layout.item_select);
        lvLanguage.setAdapter(adapter);
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finish();
                break;
            case R.id.layout_title_right:
                if (ClickUtils.isFastClick(view.getId())) {
                    return;
                }
                int select = getSelectCode();
                //若选择的和之前的相同
                if (local == select) {
                    finish();
                    return;
                }
                // The language is saved before the restart, so the newly created activities read
                // the new choice.
                restartApp(select);
                break;
        }
    }

    /**
     * 重启
     */
    private void restartApp(int select) {
        LocalManageUtil.saveSelectLanguage(getApplicationContext(), select);
        Intent intent = new Intent(context, MainActivityN.class);
        // These flags clear the existing task, so every open screen, this one included, is rebuilt
        // under the new language.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnItemClick(R.id.lv_select)
    public void onItemClick(int position) {
        // Tapping the row that is already checked changes nothing.
        if (!myData.get(position).isCheck) {
            changeCheckstatus(position);
        }
    }

    private void changeCheckstatus(int position) {
        if (myData != null && myData.size() > 0) {
            for (int i = 0; i < myData.size(); i++) {
                if (i == position) {
                    myData.get(i).isCheck = true;
                } else {
                    myData.get(i).isCheck = false;
                }
            }
            // The adapter is told to redraw so the check marks follow the updated flags.
            adapter.notifyDataSetChanged();
        }
    }

    private int getSelectCode() {
        // If no row is checked, the result is 0, the default code. Confirm then saves "follow
        // system" whenever `local` differs.
        int code = 0;
        if (myData != null && myData.size() > 0) {
            for (int i = 0; i < myData.size(); i++) {
                if (myData.get(i).isCheck) {
                    return myData.get(i).code;
                }
            }
        }
        return code;
    }
}
