/*
 * Shows a list of countries fetched from a remote API, lets the user filter it by search text and
 * check one entry, and returns the checked entry to the caller on leaving. onCreate binds the
 * views, initView sets the titles and the keyboard search action, and initData reads the "country"
 * extra and starts the request. On success the JSON is parsed into myData and shown through
 * initListView. myData holds the full list and searchData the current matches. Both hold the same
 * entry objects, so a check made in a search result is also set in the full list that
 * onBackPressed reads.
 */
package com.norlemex.planter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.norlemex.planter.Constant;
import com.norlemex.planter.R;
import com.norlemex.planter.adapter.CountryAdapter;
import com.norlemex.planter.base.BaseActivity;
import com.norlemex.planter.bean.TYContry;
import com.norlemex.planter.utils.LogUtils;
import com.norlemex.planter.utils.SPUtils;
import com.norlemex.planter.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CountryActivity extends BaseActivity {

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_title_back)
  ImageView ivTitleBack;
  @BindView(R.id.layout_title_left)
  RelativeLayout layoutTitleLeft;
  @BindView(R.id.tv_title_right)
  TextView tvTitleRight;
  @BindView(R.id.layout_title_right)
  RelativeLayout layoutTitleRight;
  @BindView(R.id.lv_select)
  ListView lvSelect;
  @BindView(R.id.et_search)
  EditText etSearch;
  /**
   * Starts as the "country" intent extra and is replaced by the picked entry's c; initListView
   * compares each entry's c against it.
   */
  private String country;
  private ArrayList<TYContry> searchData = new ArrayList<>();
  private CountryAdapter adapter;
  /**
   * Null until the request succeeds; the search, back and clear paths check for that.
   */
  private ArrayList<TYContry> myData;
  @BindView(R.id.tv_title_left)
  TextView tvTitleLeft;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select);
    // The views must be bound before initView, which uses tvTitle and etSearch.
    ButterKnife.bind(this);
    initView();
    initData();
  }

  @Override
  public void initView() {
    tvTitle.setText(getString(R.string.country));
    tvTitleRight.setText(getString(R.string.confirm));

    //设置搜索监听
    etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //判断是否是“搜索”键
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          if (!TextUtils.isEmpty(etSearch.getText())) {
            //点击搜索的时候隐藏软键盘
            InputMethodManager imm = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
            doSearch();
          }
          return true;
        }
        return false;
      }
    });
  }

  @Override
  public void initData() {
    country = getIntent().getStringExtra("country");
    getCounry();
  }

  /**
   * Both title buttons leave through onBackPressed, so either one returns the checked entry.
   */
  @OnClick({R.id.layout_title_left, R.id.layout_title_right, R.id.layout_search})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.layout_search:
        doSearch();
        break;
      case R.id.layout_title_left:
      case R.id.layout_title_right:
        onBackPressed();
        break;
    }
  }

  @OnItemClick(R.id.lv_select)
  public void onItemClick(int position) {
    // position is the row of the list shown (the search result after a search): find it in the full list.
    position = myData.indexOf(adapter.getItem(position));
    if (!myData.get(position).isCheck) {
      // Only US and CA are written to the saved value. Picking any other entry keeps the earlier
      // saved value, which initListView reads when an entry's c is "1".
      if (myData.get(position).a.equals("US")) {
        SPUtils.put(Constant.KEY_COUNTRY_CODE,"US");
      }
      if (myData.get(position).a.equals("CA")) {
        SPUtils.put(Constant.KEY_COUNTRY_CODE,"CA");
      }
      // The picked code is the one initListView checks from after a search or a cleared search.
      country = myData.get(position).c;
      changeCheckstatus(position);
    }
  }

  /**
   * Matching is a case-sensitive substring test on each entry's n. For example, text "an" keeps an
   * entry whose n is "Canada", but text "can" does not.
   */
  private void doSearch() {
    if (TextUtils.isEmpty(etSearch.getText())) {
      return;
    }
    // The old matches are cleared and the adapter is notified before the list is rebuilt. Before
    // the list has loaded there is no adapter yet.
    if (searchData != null) {
      searchData.clear();
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    }
    if (myData != null && myData.size() > 0) {
      for (int i = 0; i < myData.size(); i++) {
        TYContry contry = myData.get(i);
        if (contry.n.contains(etSearch.getText().toString())) {
          searchData.add(contry);
        }
      }
    }
    initListView(searchData);
  }

  /**
   * After this, exactly index position is checked and all other entries are unchecked.
   */
  private void changeCheckstatus(int position) {
    // Checks are set on myData's entries. The adapter on screen may be showing searchData, but
    // since that list holds the same objects, the notify redraws the new check there too.
    if (myData != null && myData.size() > 0) {
      for (int i = 0; i < myData.size(); i++) {
        if (i == position) {
          myData.get(i).isCheck = true;
        } else {
          myData.get(i).isCheck = false;
        }
      }
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Returns the first checked entry's c and n with RESULT_OK. With no checked entry, or no loaded
   * list, it finishes without setting a result.
   */
  @Override
  public void onBackPressed() {
    if (myData != null) {
      for (int i = 0; i < myData.size(); i++) {
        if (myData.get(i).isCheck) {
          Intent intent = new Intent();
          intent.putExtra("country", myData.get(i).c);
          intent.putExtra("name", myData.get(i).n);
          setResult(RESULT_OK, intent);
          break;
        }
      }
    }
    finish();
  }

  private void getCounry() {
    TuyaHomeSdk.getRequestInstance()
        .requestWithApiNameWithoutSession("tuya.m.country.list", "1.0",
            null, String.class,
            new ITuyaDataCallback<String>() {
              @Override
              public void onSuccess(String json) {
                Type type = new TypeToken<ArrayList<TYContry>>() {
                }.getType();
                // A TypeToken passes the generic list type to Gson, which a plain class literal
                // cannot do.
                myData = new Gson().fromJson(json, type);
                initListView(myData);
              }

              @Override
              public void onError(String errorCode, String errorMsg) {
                // On failure myData stays null, so the list stays empty and a search finds
                // nothing.
                LogUtils.e("获取国家列表失败哎：" + errorMsg);
                ToastUtils.showToast(errorMsg);
              }
            });
  }

  private void initListView(ArrayList<TYContry> list) {
    // Check rule: an entry is checked when its code equals country (the extra, or the code picked
    // last). For code "1", the saved value must also match its a field. For example, with country
    // "1" and "CA" saved, only the entry whose a is "CA" is checked.
    String savedCode = (String) SPUtils.get(Constant.KEY_COUNTRY_CODE, "");
    for (int i = 0; i < list.size(); i++) {
      if (country.equals(list.get(i).c)) {
        if (list.get(i).c.equals("1")) {
          if (list.get(i).a.equals(savedCode)){
            list.get(i).isCheck = true;
          }else {
            list.get(i).isCheck = false;
          }
        } else {
          list.get(i).isCheck = true;
        }
      } else {
        list.get(i).isCheck = false;
      }
    }
    // A new adapter is made on every call over whichever list was passed, so adapter always
    // matches what the list view shows; onItemClick relies on that.
    adapter = new CountryAdapter(context, list, R.layout.item_select);
    lvSelect.setAdapter(adapter);
  }


  /**
   * Runs after each edit of the search field. Non-empty text does not filter here; only the search
   * key or the search button does.
   */
  @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  public void onTextChanged2(Editable editable) {
    // Clearing the search field restores the full list, once it has loaded.
    if (editable.length() == 0 && myData != null) {
      initListView(myData);
    }
  }
}
