/*
 * Mutable info entry for a speciality, with a header, description, boxed id and sequence number.
 */
package com.pritazo.inspire.models.ui.careerpath;

public class SpecialitiesInfoUi {
    private String header;
    private String description;
    private Long id;
    private int sequence;

    public String getHeader() {
        return header;
    }

    public String getDescription() {
        return description;
    }

    public int getSequence() {
        return sequence;
    }

    public Long getId() {
        return id;
    }

    /**
     * Each setter returns this, so calls can be chained, as in new
     * SpecialitiesInfoUi().setHeader(h).setSequence(1). An id that is never set stays null.
     */
    public SpecialitiesInfoUi setHeader(String header) {
        this.header = header;
        return this;
    }

    public SpecialitiesInfoUi setDescription(String description) {
        this.description = description;
        return this;
    }

    public SpecialitiesInfoUi setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    public SpecialitiesInfoUi setId(Long id) {
        this.id = id;
        return this;
    }
}
