package com.norlemex.planter.utils.pinyin;

import com.norlemex.planter.bean.TYContry;

import java.util.Comparator;

/**
 * 比较器
 */

public class PinyinComparator implements Comparator<TYContry> {
    /**
     * "@" sorts before every letter and "#" after. Two entries with the same letter are equal.
     */
    @Override
    public int compare(TYContry o1, TYContry o2) {
        //先处理 @ 和 # 的情况
        if (o1.letter.equals(o2.letter)) {
            return 0;
        } else if (o1.letter.equals("@") || o2.letter.equals("#")) {
            return -1;
        } else if (o1.letter.equals("#") || o2.letter.equals("@")) {
            return 1;
        } else {
            return o1.letter.compareTo(o2.letter);
        }
    }

}
