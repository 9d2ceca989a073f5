/*
 * Describes a channel image as a Realm object that is filled once through the Builder and exposed
 * only through Lombok getters.
 */
package com.pritazo.inspire.data.db.entities.blog;

import io.realm.RealmObject;
import lombok.Getter;

@Getter
public class Image extends RealmObject {
  private String url;
  private String title;
  private String link;
  /**
   * width and height are kept as strings exactly as supplied, and nothing here parses them, so
   * callers must convert them to numbers.
   */
  private String width;
  private String height;

  private Image(Builder builder) {
    title = builder.title;
    height = builder.height;
    link = builder.link;
    width = builder.width;
    url = builder.url;
  }

  /**
   * Realm needs this public no-argument constructor, and all fields begin as null.
   */
  public Image() {
  }

  public static final class Builder {
    private String title;
    private String height;
    private String link;
    private String url;
    private String width;

    public Builder() {
    }

    public Builder title(String val) {
      title = val;
      return this;
    }

    public Builder height(String val) {
      height = val;
      return this;
    }

    public Builder link(String val) {
      link = val;
      return this;
    }

    public Builder url(String val) {
      url = val;
      return this;
    }

    public Builder width(String val) {
      width = val;
      return this;
    }

    public Image build() {
      return new Image(this);
    }
  }
}
