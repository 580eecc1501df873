/*
 * Holds public static values: three ints (10, 100, 1000) and eight strings. None is final, so any
 * code can reassign them at runtime.
 */
package com.talrivel.shenzhouedu.cacheprovider;

public class DynamicKeyCons {

    public static int CHECKINTOTALDAY = 10;
    public static int CHECKINDATA = 100;
    public static int IS_CHECK_IN = 1000;
    public static String EXAM_SITES = "exam_sites";
    public static String VOCATIONAL = "vocational";
    public static String EXAM_MAIN = "exam_main";
    public static String EXAM_REPORT = "exam_report";
    public static String TEACHER_DETAIL = "teacher_detail";
    public static String BANER = "baner";
    public static String USER_RECOMMEND_COURSE = "user_recommend_course";
    public static String QUERY_SUBJECTLIST = "query_subjectlist";
}
