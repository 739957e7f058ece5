package com.norlemex.planter;

/**
 * @Description 常量
 */
public class Constant {
    //发现新版本链接
    public static final String UPDATE_PATH = "https://www.pgyer.com/APP_ID";
    /**
     * Base address for service requests; it ends with a slash.
     */
    public static final String SERVICEPATH = "http://api.example:8088/";
    public static final String SHOP_PATH = "http://www.baidu.com/";
    /**
     * Chinese and English variants of the same protocol page.
     */
    public static final String SERVICE_AGU_ZH = "https://docs.example/html/protocol_zh_CN.html";
    public static final String SERVICE_AGU_EN = "https://docs.example/html/protocol_en.html";

    //请求成功
    public static final int REQUEST_SUCCESS = 200;
    //未分组界面
    public static final int PAGE_ERROR_GROUP = 5;
    public static final int PAGE_ERROR_DEVICE = 8;
    //无相册或权限
    public static final int PAGE_ERROR_PHOTO = 4;
    //无网络
    public static final int PAGE_ERROR_NETERROR = 6;
    //无绑定设备
    public static final int PAGE_ERROR_MSG = 7;
    //首页
    public static final int PAGE_ERROR_HOME = 9;

    //国家代码
    public static final String KEY_CLEAR = "clear";
    public static final String KEY_PHONE = "phone";
    /**
     * Key for the "countryCode" entry, separate from KEY_COUNTRY ("country").
     */
    public static final String KEY_COUNTRY_CODE = "countryCode";
    public static final String KEY_COUNTRY = "country";

    public static final String KEY_UID = "userId";
    public static final String SP_NAME = "Planter";


    //语言
    public static final int LANGUAGE_DEFAULT = 0;
    /**
     * Language codes must stay distinct; 0 above is the default.
     */
    public static final int LANGUAGE_CN = 1;
    public static final int LANGUAGE_EN = 2;

    //ont_home产品key
    public static final String PRODUCT_TYPE_HOME = "7ol7anvfgditvzoj";
    //ont_wall产品key
    public static final String PRODUCT_TYPE_VERTICAL= "f3kv7xxpact8gb6g";


    //灯带
    public static final int COMMAND_TYPE_LIGTH = 1;
    //设置灯带
    public static final int COMMAND_TYPE_LIGTH_SET = 2;
    //定时
    public static final int COMMAND_TYPE_ON_TIME = 3;
    //延长补光
    public static final int COMMAND_TYPE_ON_LENGTH = 4;

    //指定缓存地址 /storage/emulated/0/4DBIOS/PLANTER/ImgCatch/
    public static final String GLIDE_CARCH_DIR="/4DBIOS/PLANTER/ImgCatch";

    //Glide缓存最大值50M
    public static final int GLIDE_CATCH_SIZE=50*1024*1024;


    /**
     * This action uses the prefix com.bios4d, not the package name com.norlemex.planter. Senders and
     * receivers must both use this constant so the strings match.
     */
    public static final String RECEIVER_INTENT_HOME = "com.bios4d.planter.home.removedev";
}
