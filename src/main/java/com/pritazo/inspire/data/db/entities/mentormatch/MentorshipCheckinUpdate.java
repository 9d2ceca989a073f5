/*
 * Holds one check-in answer as a Realm-persisted record: two profile ids, a question id, a yes/no
 * response and a record id. Values can be set one at a time through the setters, or collected in
 * the nested Builder. The Builder's build() hands itself to the private constructor, which copies
 * each value through the matching setter. All fields are primitives, so any value the Builder
 * never receives ends up as 0 or false.
 */
package com.pritazo.inspire.data.db.entities.mentormatch;

import io.realm.RealmObject;

public class MentorshipCheckinUpdate extends RealmObject {
    private int checkInMentorshipProfileId;
    private int questionId;
    private boolean response;
    private int targetMentorshipProfileId;
    private int id;

    /**
     * Reachable only from Builder.build(). A record built with no Builder calls at all has every
     * id at 0 and response false.
     */
    private MentorshipCheckinUpdate(MentorshipCheckinUpdate.Builder builder) {
        setCheckInMentorshipProfileId(builder.checkInMentorshipProfileId);
        setQuestionId(builder.questionId);
        setResponse(builder.response);
        setTargetMentorshipProfileId(builder.targetMentorshipProfileId);
        setId(builder.id);
    }


    /**
     * Kept public and empty because Realm creates instances through a no-argument constructor when
     * it reads stored objects back.
     */
    public MentorshipCheckinUpdate() {

    }


    public int getCheckInMentorshipProfileId() {
        return checkInMentorshipProfileId;
    }

    public void setCheckInMentorshipProfileId(int checkInMentorshipProfileId) {
        this.checkInMentorshipProfileId = checkInMentorshipProfileId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public boolean isResponse() {
        return response;
    }

    public void setResponse(boolean response) {
        this.response = response;
    }

    public int getTargetMentorshipProfileId() {
        return targetMentorshipProfileId;
    }

    public void setTargetMentorshipProfileId(int targetMentorshipProfileId) {
        this.targetMentorshipProfileId = targetMentorshipProfileId;
    }

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, so a record with response true and id 5 ends
        // with ",response = 'true',targetMentorshipProfileId = '…',id = '5'}".
        return "MentorshipCheckinUpdateResponse{" +
                "checkInMentorshipProfileId = '" + checkInMentorshipProfileId + '\'' +
                ",questionId = '" + questionId + '\'' +
                ",response = '" + response + '\'' +
                ",targetMentorshipProfileId = '" + targetMentorshipProfileId + '\'' +
                ",id = '" + id + '\'' +
                "}";
    }


    /**
     * Each chained method stores its value and returns the same Builder. The Builder keeps its
     * values after build(), so calling build() again makes another record with the same values.
     */
    public static final class Builder {
        private int checkInMentorshipProfileId;
        private int questionId;
        private boolean response;
        private int targetMentorshipProfileId;
        private int id;

        public Builder() {
        }

        public MentorshipCheckinUpdate.Builder checkInMentorshipProfileId(int val) {
            checkInMentorshipProfileId = val;
            return this;
        }

        public MentorshipCheckinUpdate.Builder questionId(int val) {
            questionId = val;
            return this;
        }

        public MentorshipCheckinUpdate.Builder response(boolean val) {
            response = val;
            return this;
        }

        public MentorshipCheckinUpdate.Builder targetMentorshipProfileId(int val) {
            targetMentorshipProfileId = val;
            return this;
        }

        public MentorshipCheckinUpdate.Builder id(int val) {
            id = val;
            return this;
        }

        public MentorshipCheckinUpdate build() {
            return new MentorshipCheckinUpdate(this);
        }
    }
}
