/*
 * Keeps a mentor check-in question's id and title as a Realm object and turns it into a
 * MentorshipCheckinQuestionnaire for display. A Builder fills a new instance through the public
 * setters, which, like the getters, delegate to the realmGet$ and realmSet$ methods that alone
 * touch the fields.
 */
package com.pritazo.inspire.data.db.entities.mentormatch;

import com.pritazo.inspire.models.ui.mentormatch.MentorshipCheckinQuestionnaire;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.y3;

public class MentorCheckInQuestion extends RealmObject implements y3 {
    private Long id;
    private String title;

    private MentorCheckInQuestion(Builder builder) {
        setId(builder.id);
        setTitle(builder.title);
    }

    /**
     * Reads through the getters, so any realmGet$ override supplies the values; only id and title
     * are carried over, and a null argument throws NullPointerException.
     */
    public static MentorshipCheckinQuestionnaire transformDbToUi(MentorCheckInQuestion dbQesObject){

        return new MentorshipCheckinQuestionnaire.Builder().id(dbQesObject.getId())
                .title(dbQesObject.getTitle()).build();
    }

    public Long getId() {
        return realmGet$id();
    }

    public void setId(Long id) {
        realmSet$id(id);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    /**
     * Builder fields default to null, so calling build() without id or title yields a question
     * whose getters return null.
     */
    public static final class Builder {
        private Long id;
        private String title;

        public Builder() {
        }

        public Builder id(Long id){
            this.id = id;
            return this;
        }

        public Builder title(String title){
            this.title = title;
            return this;
        }

        public MentorCheckInQuestion build(){
            return new MentorCheckInQuestion(this);
        }
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    /**
     * Only this constructor calls realm$injectObjectContext() when the object is also a RealmObjectProxy; the private builder
     * constructor does not.
     */
    public MentorCheckInQuestion(){
        if(this instanceof RealmObjectProxy)
            ((RealmObjectProxy) this).realm$injectObjectContext();
    }
}
