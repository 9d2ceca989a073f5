/*
 * Holds a feed channel as a Realm object: its title, description, language, one Image and the list
 * of Blog entries, all set once through the Builder and read through Lombok getters.
 */
package com.pritazo.inspire.data.db.entities.blog;

import io.realm.RealmList;
import io.realm.RealmObject;
import lombok.Getter;

@Getter
public class Channel extends RealmObject {
  private String title;
  private String description;
  private RealmList<Blog> item;
  private Image image;
  private String language;

  private Channel(Builder builder) {
    title = builder.title;
    description = builder.description;
    // The builder's list is assigned directly, so the caller and this channel refer to the same
    // RealmList instance.
    item = builder.item;
    image = builder.image;
    language = builder.language;
  }

  /**
   * This public no-argument constructor is the one Realm requires, and every field starts as null.
   */
  public Channel() {
  }

  public static final class Builder {
    private String title;
    private String description;
    private RealmList<Blog> item;
    private Image image;
    private String language;

    public Builder() {
    }

    public Builder title(String val) {
      title = val;
      return this;
    }

    public Builder description(String val) {
      description = val;
      return this;
    }

    public Builder item(RealmList<Blog> val) {
      item = val;
      return this;
    }

    public Builder image(Image val) {
      image = val;
      return this;
    }

    public Builder language(String val) {
      language = val;
      return this;
    }

    public Channel build() {
      return new Channel(this);
    }
  }
}
