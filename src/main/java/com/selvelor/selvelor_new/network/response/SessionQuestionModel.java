/*
 * Holds one session question as a plain Gson-mapped object: its id, text, asker's full name and
 * date string, returned in a list by the session-questions request.
 */
package com.selvelor.selvelor_new.network.response;

public class SessionQuestionModel {

    private int QuestionId;
    private String Question;
    private String FullName;
    private String Date;

    public int getQuestionId() {
        return QuestionId;
    }

    public String getQuestion() {
        return Question;
    }

    public String getFullName() {
        return FullName;
    }

    public String getDate() {
        return Date;
    }
}
