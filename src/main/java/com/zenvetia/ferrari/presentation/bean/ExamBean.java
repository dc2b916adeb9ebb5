package com.zenvetia.ferrari.presentation.bean;

import java.util.List;
import java.util.Map;

/**
 * No accessors, so these private fields are reachable only inside this class or by reflection.
 */
public class ExamBean {

    private int id;
    private boolean result;
    private String message;
    private String redirectUrl;
    private ReturnObjectEntity returnObject;

    public static class ReturnObjectEntity {
        private List<Integer> idList;
        /**
         * Keys are Integer; an int lookup autoboxes and matches, but a Long key never does.
         */
        private Map<Integer, QuestionsEbtuty> questions;
    }

    public static class QuestionsEbtuty {
        private int id;
        private String course;
        private String type;
        private String content;
        private String rightAnswer;
        // answer options, named after their JSON keys
        private String a;
        private String b;
        private String c;
        private String d;
        private String detail;
        private String image;
        private String starLevel;
    }
}
