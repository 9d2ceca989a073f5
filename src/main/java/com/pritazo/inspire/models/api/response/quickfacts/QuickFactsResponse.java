package com.pritazo.inspire.models.api.response.quickfacts;

/**
 * One quick fact as the Hca API returns it (GET api/facts): its id (used to mark it read with
 * PUT api/facts/{id}) and the title the quick facts card shows.
 */
public class QuickFactsResponse {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
