/*
 * Read-only id and title; no constructor or setter here assigns them.
 */
package com.pritazo.inspire.models.ui.mentormatch;

public final class QuestionnaireResponse {
    private Integer id;
    private String title;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
