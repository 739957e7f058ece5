package com.norlemex.planter.utils.pinyin;

import android.text.TextUtils;

import com.norlemex.planter.utils.LogUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * 拼音工具类
 */

public class PinYinUtils {
    /**
     * 获取拼音首字母
     */
    public static String getPingYin(String s) {
        // Null or empty input is put in the "#" bucket without calling pinyin4j.
        if (TextUtils.isEmpty(s)){
            return "#";
        }
        String pingyin = "";
        try {
            // 创建汉语拼音处理类
            HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();

            // 输出设置
            // 设置大小写
            defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            // 设置音标样式
            defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            // 特殊音标输出方式，ü ==》 v
            defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);

            // Input made only of whitespace trims to an empty array, so chars[0] throws; the catch
            // logs it and returns "#", as it does when a character has no pinyin.
            char[] chars = s.trim().toCharArray();


            // Only the first character counts. A character in U+4E00–U+9FA5 gives the first letter
            // of its first reading, so a reading of "ZHONG" gives "Z". Anything else gives "#".
            if (Character.toString(chars[0]).matches("[\\u4E00-\\u9FA5]+")) {    // 汉字
                String[] strings = PinyinHelper.toHanyuPinyinStringArray(chars[0], defaultFormat);
                pingyin += strings[0].charAt(0);
            } else {
                pingyin += "#";
            }


        } catch (Exception e) {
            LogUtils.e("转拼音失败：" + s);
            pingyin = "#";
        }

        return pingyin;
    }

}
