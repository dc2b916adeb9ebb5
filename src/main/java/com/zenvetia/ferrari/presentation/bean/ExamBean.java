/*
 * Models an exam-question response: the common envelope plus returnObject, which pairs a list of
 * integer question ids with a map from id to question entity. No getters or setters are declared,
 * so nothing outside these classes reads the private fields directly.
 */
package com.zenvetia.ferrari.presentation.bean;

import java.util.List;
import java.util.Map;

public class ExamBean {

    private int id;
    private boolean result;
    private String message;
    private String redirectUrl;
    private ReturnObjectEntity returnObject;

    public static class ReturnObjectEntity {
        private List<Integer> idList;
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
