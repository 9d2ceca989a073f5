/*
 * Header entry for a mentorship check-in list, holding a name, an image url, an id and a profile
 * id. Its only constructor is private, so instances come from Builder.build, and with no setters
 * its own fields cannot change after construction.
 */
package com.pritazo.inspire.models.ui.mentormatch;

public class MentorshipCheckInHeader extends AbstractMentorshipCheckinItem {
    private String name;

    private String imageUrl;

    private Long id;

    private Long mentorshipProfileId;

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Long getMentorshipProfileId() {
        return mentorshipProfileId;
    }

    public String getName() {
        return name;
    }

    private MentorshipCheckInHeader(Builder builder) {
        // Passes 0 to the AbstractMentorshipCheckinItem constructor, which decides what that value
        // means.
        super(0);
        name = builder.name;
        imageUrl = builder.imageUrl;
        id = builder.id;
        mentorshipProfileId = builder.mentorshipProfileId;
    }

    /**
     * Unset builder fields arrive as null, and each build call makes a new header.
     */
    public static final class Builder {
        private String name;
        private String imageUrl;
        private Long id;
        private Long mentorshipProfileId;

        public Builder() {
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder imageUrl(String val) {
            imageUrl = val;
            return this;
        }

        public Builder id(Long val) {
            id = val;
            return this;
        }

        public Builder mentorshipProfileId(Long val) {
            mentorshipProfileId = val;
            return this;
        }

        public MentorshipCheckInHeader build() {
            return new MentorshipCheckInHeader(this);
        }
    }
}
