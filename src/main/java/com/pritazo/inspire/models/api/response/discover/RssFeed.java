package com.pritazo.inspire.models.api.response.discover;

import android.text.TextUtils;

import com.pritazo.inspire.data.db.entities.blog.Blog;
import com.pritazo.inspire.data.db.entities.blog.Rss;
import com.pritazo.inspire.util.CollectionUtils;
import com.pritazo.inspire.util.NetworkUtils;

import io.realm.RealmList;

import java.util.regex.Matcher;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Response pojo for fetching RSS feeds api.
 */
@Root(strict = false, name = "rss")
public final class RssFeed {

    @Element(name = "channel")
    private Channel channel;

    /**
     * Getter
     *
     * @return channel
     */
    public Channel getChannel() {
        return channel;
    }

    /**
     * Setter
     *
     * @param channel value to be set
     */
    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    /**
     * Transforms a response pojo to DB pojo.
     *
     * @param rssFeed feed to be transformed
     * @param id      primary key to be set for this entity
     * @return DB pojo, {@link Rss}.
     */
    public Rss transformToDbModel(RssFeed rssFeed, String key, int id) {
        // Reads from the rssFeed argument rather than this instance, and its channel must not be
        // null. key becomes each Blog's channel title and id the Rss primary key.
        RealmList<Blog> items = new RealmList<>();
        String imageUrl;
        // A null or empty item list still yields an Rss whose channel has an empty item list.
        if (!CollectionUtils.isEmpty(rssFeed.getChannel().getItem())) {
            // transforms item collection
            for (BlogResponse item: rssFeed.getChannel().getItem()) {
                // Reset for every item, so one item's image never carries over to the next.
                imageUrl = null;
                if (item.getImage() != null) {
                    // An explicit image element wins, and only the URL of its first entry is used.
                    imageUrl = item.getImage().get(0).getUrl();
                } else {
                    // Otherwise group 1 of the first match in the description becomes the URL. No
                    // match leaves imageUrl null.
                    Matcher matcher = NetworkUtils.findImageMatcher(item.getDescription());
                    if (matcher.find()) {
                        imageUrl = matcher.group(1);
                    }
                }
                // TextUtils.isEmpty treats null and "" alike, so a blank guid falls back to link.
                // The guid itself is still stored unchanged.
                String link = !TextUtils.isEmpty(item.getGuid()) ? item.getGuid() : item.getLink();
                items.add(new Blog.Builder()
                    .channelTitle(key)
                    .comments(item.getComments())
                    .description(item.getDescription())
                    .imageUrl(imageUrl)
                    // guid is preferred over link when present
                    .link(link)
                    .pubDate(item.getPubDate())
                    .title(item.getTitle())
                    .guid(item.getGuid())
                    .build());
            }
        }

        return Rss
            .newBuilder()
            .id(id)
            .channel(new com.pritazo.inspire.data.db.entities.blog.Channel.Builder()
                .description(rssFeed.getChannel().getDescription())
                .language(rssFeed.getChannel().getLanguage())
                .title(rssFeed.getChannel().getTitle())
                .image(new com.pritazo.inspire.data.db.entities.blog.Image.Builder()
                    .build())
                .item(items)
                .build())
            .build();
    }
}
