/*
 * Stores one feed entry as a Realm object that is created through the nested Builder and read
 * through Lombok getters. transformToUiEntity copies the fields of its argument, not of the
 * receiver, into a BlogUiItem.
 */
package com.pritazo.inspire.data.db.entities.blog;

import com.pritazo.inspire.models.ui.discover.BlogUiItem;

import io.realm.RealmObject;
import lombok.AccessLevel;
import lombok.Getter;

@Getter
public class Blog extends RealmObject {

  private String title;
  private String description;
  private String link;
  private String imageUrl;
  /**
   * Lombok makes getPubDate and getGuid private, so outside code cannot call them; this class's
   * own methods can still call them on any Blog instance.
   */
  @Getter(AccessLevel.PRIVATE)
  private String pubDate;
  private String channelTitle;
  private String comments;
  @Getter(AccessLevel.PRIVATE)
  private String guid;

  /**
   * imageUrl is the only field with a public setter, so it is the one value that can change after
   * construction.
   */
  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  /**
   * Every value is read from item, which can be a different Blog from the receiver, and
   * channelTitle is not carried over. A null item throws NullPointerException at the first getter.
   */
  public BlogUiItem transformToUiEntity(Blog item) {
    BlogUiItem uiItem = new BlogUiItem.Builder()
        .link(item.getLink())
        .comments(item.getComments())
        .description(item.getDescription())
        .imageUrl(item.getImageUrl())
        .pubDate(item.getPubDate())
        .title(item.getTitle())
        .guid(item.getGuid())
        .build();
    return uiItem;
  }

  private Blog(Builder builder) {
    pubDate = builder.pubDate;
    title = builder.title;
    description = builder.description;
    link = builder.link;
    imageUrl = builder.imageUrl;
    comments = builder.comments;
    channelTitle = builder.channelTitle;
    guid = builder.guid;
  }

  /**
   * Realm needs a public no-argument constructor to create instances, and every field starts as
   * null.
   */
  public Blog() {
  }

  /**
   * Holds all eight values until build; any value that is never set stays null in the built Blog.
   */
  public static final class Builder {
    private String title;
    private String description;
    private String link;
    private String imageUrl;
    private String pubDate;
    private String channelTitle;
    private String comments;
    private String guid;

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

    public Builder link(String val) {
      link = val;
      return this;
    }

    public Builder imageUrl(String val) {
      imageUrl = val;
      return this;
    }

    public Builder pubDate(String val) {
      pubDate = val;
      return this;
    }

    public Builder channelTitle(String val) {
      channelTitle = val;
      return this;
    }

    public Builder comments(String val) {
      comments = val;
      return this;
    }

    public Builder guid(String val) {
      guid = val;
      return this;
    }

    public Blog build() {
      return new Blog(this);
    }
  }
}
