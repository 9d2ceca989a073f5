/*
 * Stores an expertise tag's id and title as a Realm object and converts it into a SelectableTag
 * for the UI. Instances are built either by a newBuilder() chain ending in build() or by the
 * public no-argument constructor followed by setters. All accessors route through realmGet$ and
 * realmSet$ methods, and IdComparator orders tags by ascending id.
 */
package com.pritazo.inspire.data.db.entities.mentormatch;

import com.pritazo.inspire.models.ui.mentormatch.SelectableTag;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.w3;

import java.util.Comparator;

public class ExpertiseTag extends RealmObject implements w3{
    private Long id;
    private String title;

    private ExpertiseTag(Builder builder) {
        setId(builder.id);
        setTitle(builder.title);
    }

    /**
     * Copies only id and title into a new SelectableTag through its builder; a null tag throws
     * NullPointerException at the first getter.
     */
    public static SelectableTag mapToUI( ExpertiseTag tag){
        return SelectableTag.newBuilder().id(tag.getId()).title(tag.getTitle()).build();
    }

    /**
     * Uses Long.compareTo on the boxed ids, so ids 3 and 7 give a negative result and 3 sorts
     * first; a tag with a null id on either side throws NullPointerException.
     */
    public static class IdComparator implements Comparator<ExpertiseTag> {
        @Override
        public int compare(ExpertiseTag o1, ExpertiseTag o2) {
            return o1.getId().compareTo(o2.getId());
        }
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

        public ExpertiseTag build(){
            return new ExpertiseTag(this);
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

    public ExpertiseTag(){
        if(this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public static Builder newBuilder(){
        return new Builder();
    }
}
