/*
 * Maps star level codes STAR_LEVEL_A through STAR_LEVEL_E to the numbers 1 through 5.
 */
package com.zenvetia.ferrari.presentation.utils;

/**
 * Star等级转换工具类
 */
public class StarLevelToIntUtils {

    public static int convertStarLevelToInt(String starLevel){
        // Unrecognized codes fall through to this default of 5, and a null code throws
        // NullPointerException from the string switch.
        int star = 5;
        switch (starLevel) {
            case "STAR_LEVEL_A":
                star = 1;
                break;
            case "STAR_LEVEL_B":
                star = 2;
                break;
            case "STAR_LEVEL_C":
                star = 3;
                break;
            case "STAR_LEVEL_D":
                star = 4;
                break;
            case "STAR_LEVEL_E":
                star = 5;
                break;
            default:
                break;
        }
        return star;
    }
}
