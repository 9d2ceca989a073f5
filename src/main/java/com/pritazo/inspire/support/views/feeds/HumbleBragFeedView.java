/*
 * Renders one feed row: an optional "received from" line with the target's name styled, an
 * optional sticker, a swipeable gallery of the post's media with dot indicators, and the post
 * text. bind reads the FeedUi given to setFeedUi, so setFeedUi must be called first. bind rewrites
 * @{...} mention objects into display names or "X and N others" groups through parseMentions, cuts
 * text longer than three wrapped lines with a " ...see more" suffix, and linkifies and styles the
 * result. It leaves the mention ranges, the URL span ranges and the truncated flag in fields that
 * onTouch reads later. onTouch turns a tap into a character offset with getOffsetForPosition and
 * passes it to the click listener as a profile, group, link, media or plain feed click.
 */
package com.pritazo.inspire.support.views.feeds;

import app.json.AppUtils;
import app.json.ServiceLocator;
import app.json.StringHelper;
import app.json.TextWrapper;

import app.feed.comments.MediaItemAdapter;

import oauth.AuthStateManager;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.pritazo.inspire.R;
import com.pritazo.inspire.data.db.entities.MediaItem;
import com.pritazo.inspire.models.api.response.user.MentionResponse;
import com.pritazo.inspire.models.ui.feeds.FeedUi;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.commons.text.StringEscapeUtils;

public final class HumbleBragFeedView extends HumbleBragFeedBase implements View.OnTouchListener {

    private AppCompatTextView stickerEmojiView;
    private AppCompatTextView stickerTitleView;

    private AppCompatTextView targetNameView;

    private RelativeLayout stickerContainer;

    private RelativeLayout targetContainer;

    private final Context context;
    private FeedUi feed;

    /**
     * Injected session source; bind reads getCurrent().getAccessToken() from it for the media
     * adapter, so it must be injected and hold a current session before bind runs on a post with
     * media.
     */
    @javax.inject.Inject
    AuthStateManager sessionProvider;

    /**
     * Mention groups from parseMentions for the text currently shown. bind rebuilds it or clears
     * it on every call, and onTouch hit-tests taps against each group's startIndex and endIndex.
     */
    private ArrayList<Hashtable<Object, Object>> mentions;

    private LinearLayout pictureIndicators;
    public ViewPager2 pager;
    public MediaItemAdapter pictureAdapter;
    private final PicturePageChangeListener picturePageChangeListener = new PicturePageChangeListener();
    /** A tap on one of the post's pictures opens them full screen. */
    private final View.OnClickListener mediaDelegate = v -> getFeedItemClickListener().onLikeChanged(feed, getPosition());
    /**
     * When true, bind shows the full text however many wrapped lines it takes.
     */
    public boolean truncationDisabled = false;

    /**
     * URL ranges (start, exclusive end, url) gathered by collectUrlSpans and checked by onTouch;
     * the list is cleared and refilled on each collection.
     */
    private final ArrayList<Hashtable<Object, Object>> urlSpans = new ArrayList<Hashtable<Object, Object>>();

    /**
     * Set by bind when the text was shortened; onTouch then treats taps on the last 12 characters,
     * the suffix, as a plain feed click.
     */
    private boolean truncated = false;

    private AppCompatTextView feedTextView;

    /**
     * The suffix is 12 characters long, which is why onTouch and bind subtract a literal 12 to
     * find where it starts.
     */
    private final String seeMoreSuffix = " ...see more";
    /**
     * View lookup happens in the constructor, but feed stays null until setFeedUi, so neither bind
     * nor onTouch may run before that.
     */
    public HumbleBragFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initHumbleBragViews();
    }


    @Override
    protected int getFeedLayoutId() {
        return R.layout.item_feed_humble_brag;
    }


    @Override
    public FeedUi getFeedUi() {
        return feed;
    }

    /**
     * Fallback for taps that hit no mention or link, and for taps on the see-more suffix; passes
     * the feed and row position to onReactionChanged.
     */
    private void onFeedClicked(){
        getFeedItemClickListener().onReactionChanged( feed, getPosition());
    }

    /**
     * Hides the sticker row when there is no sticker code. Otherwise it unescapes Java-style
     * escapes, so a stored backslash-u sequence is shown as the character it encodes.
     */
    private void bindSticker(){
        if (TextUtils.isEmpty(feed.getStickerUnicode())) {
            stickerContainer.setVisibility(View.GONE);
        } else {
            stickerContainer.setVisibility(View.VISIBLE);
            stickerEmojiView.setText( StringEscapeUtils.unescapeJava( feed.getStickerUnicode() ) );
            stickerTitleView.setText( feed.getStickerTitle() );
        }
    }

    /**
     * Builds a throwaway FeedUi that carries the current feed id, the tapped user's id and type 4
     * as both constructor argument and target type, then hands it to onFeedOpened.
     */
    public void openUserProfile(Long id){
        FeedUi user=new FeedUi(feed.getId(), id,4);
        user.setTargetId(id);
        user.setTargetType(4L);
        getFeedItemClickListener().onFeedOpened(user);
    }

    /**
     * Finds each @{...} JSON object in the text, replaces it with a readable name, and returns one
     * map per shown mention or mention group. With bunchUnique set, runs of adjacent mentions
     * collapse into one "Name and N others" group. Each map's startIndex and endIndex point into
     * the rewritten text, and its "text" holds the rewrite as it stands after that group. Every
     * "@{" needs a later "}", because otherwise indexOf returns -1 and substring throws. The first
     * "}" closes the object, so nested braces are not supported.
     */
    public static ArrayList<Hashtable<Object, Object>> parseMentions(String postText, boolean bunchUnique){
        ArrayList<MentionResponse> mentionResp = new ArrayList<MentionResponse>();
        String txtToLook  = postText;
        int startIndex = 0;

        ServiceLocator locator=ServiceLocator.getInstance();
        // txtToLook only drives the stop check; all positions are searched in postText from
        // startIndex.
        while(txtToLook.contains("@{")){
            MentionResponse user;
            int idDivision = postText.indexOf("@{", startIndex);
            int idEnding = postText.indexOf("}", idDivision);
            // The substring starts one past '@' and ends at the '}' inclusive, so exactly the JSON
            // object is parsed. The recorded range runs from the '@' to the '}'.
            user = locator.getRegistry().fromJson( postText.substring(idDivision+1, idEnding+1),MentionResponse.class);
            user.setStartIndex(idDivision);
            user.setEndIndex(idEnding);
            mentionResp.add(user);
            startIndex=idEnding+1;
            if(startIndex<postText.length()) {
                txtToLook = postText.substring(startIndex);
            }else break;
        }


        ArrayList<Hashtable<Object, Object>> result = new ArrayList<Hashtable<Object, Object>>();
        int elms = mentionResp.size();
        int elmsAhead=0;
        for (int i = 0; i < elms; i++) {
            Hashtable<Object, Object> group = new Hashtable<Object, Object>();
            MentionResponse tmpMentionResp = mentionResp.get(i);

            Integer tmpStartIndex = tmpMentionResp.getStartIndex();
            int tmpEndIndex = tmpMentionResp.getEndIndex();

            ArrayList<MentionResponse> responses = new ArrayList<MentionResponse>();

            responses.add(tmpMentionResp);
            StringBuilder ids=new StringBuilder();
            ids.append(""+tmpMentionResp.getId());

            group.put("id", tmpMentionResp.getId());
            group.put("name", tmpMentionResp.getName());
            elmsAhead=0;
            //If we check for nearby then we are creating groups of users
            if (bunchUnique&&i+1<=elms) {
                for (int j=i+1; j<elms; j++) {
                    MentionResponse nextMention = mentionResp.get(j);
                    int nextStartIndex = nextMention.getStartIndex();
                    int nextEndIndex = nextMention.getEndIndex();

                    if ((tmpEndIndex+3) < nextStartIndex) {
                        break;
                    }
                    // The first follower joins only if a third mention sits just as close after
                    // it. A lone close pair therefore stays two single mentions, and groups always
                    // hold at least three.
                    if(j-1==i){
                        if((j+1>=elms)||(nextEndIndex+3)<(mentionResp.get(j+1).getStartIndex())){
                            break;
                        }
                    }

                    responses.add(nextMention);
                    ids.append("#"+nextMention.getId());
                    tmpEndIndex = nextEndIndex;
                    elmsAhead++;
                }
            }

            // ids joins the ids with '#', and count is the number of mentions in the group.
            // onTouch parses ids as one Long when count is 1.
            group.put("count", elmsAhead+1);
            group.put("responses", responses);
            group.put("ids", ids.toString());
            group.put("startIndex", tmpStartIndex);
            group.put("endIndex", tmpEndIndex);
            group.put("fullText",tmpMentionResp.getName()+(elmsAhead==0?"":" and "+elmsAhead+" others"));
            result.add(group);

            // Skips the mentions just absorbed into this group so they are not emitted again on
            // their own.
            if(elmsAhead>0 ){
                i+=elmsAhead;
            }
        }
        // Replaces each group's original inclusive span with its fullText in a running string.
        // formerInsertions holds the net characters removed so far, which shifts later spans left.
        // For example, a 20-character object at 0..19 replaced by "Ann" adds 17, so a group that
        // began at 25 now begins at 8.
        String newString=postText;
        int formerInsertions=0;
        for (int i = 0; i < result.size(); ++i) {
            Hashtable<Object, Object> group = result.get(i);

            int beginning = (Integer)group.get("startIndex") - formerInsertions;
            int end = (Integer)group.get("endIndex") - formerInsertions;
            String newText = (String)group.get("fullText");

            StringBuffer sb = new StringBuffer(newString);
            sb.replace(beginning, end + 1, newText);
            newString=sb.toString();

            group.put("startIndex", beginning);
            // The stored endIndex is now exclusive, one past the last character of the name text.
            group.put("endIndex", beginning+newText.length());
            group.put("text", newString);
            formerInsertions+=end+1-beginning - newText.length();
        }
        return result;
    }

    /**
     * Caches the child views and makes this view the touch listener for the target name and the
     * post text, so taps on either go through onTouch.
     */
    private void initHumbleBragViews() {

        pager = findViewById(R.id.dot_viewpager);
        pictureIndicators =findViewById(R.id.dot_linear_layout);
        targetContainer=findViewById(R.id.container_target);
        stickerContainer=findViewById(R.id.container_sticker);
        targetNameView=findViewById(R.id.text_target_name);
        stickerEmojiView=findViewById(R.id.text_sticker_emoji);
        stickerTitleView=findViewById(R.id.text_sticker_title);
        feedTextView=findViewById(R.id.feed_text);
        targetNameView.setOnTouchListener(this);
        feedTextView.setOnTouchListener(this);

    }

    /**
     * Maps view-relative touch coordinates to the character offset under them, or returns -1 when
     * the point is above, below or beside the text of its line. Scroll is added and total padding
     * removed to reach layout coordinates. The TextView must already be laid out, because
     * getLayout() is null before that.
     */
    public static int getOffsetForPosition(TextView textView, int x, int y) {
        x += textView.getScrollX() - textView.getTotalPaddingLeft();
        y += textView.getScrollY() - textView.getTotalPaddingTop();
        Layout layout = textView.getLayout();
        int numberLines = layout.getLineCount();
        if (numberLines == 0) return -1;
        if (y < layout.getLineTop(0)) return -1;
        if (y >= layout.getLineBottom(numberLines - 1)) return -1;
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x >= layout.getLineRight(line)) return -1;

        // Binary search over the line's offsets keeps lastX's left edge at or before x and nextX
        // past it. For example, on a line spanning offsets 10..20, an x that falls between the
        // left edges of 14 and 15 returns 14.
        int lastX = layout.getLineStart(line);
        int nextX = layout.getLineEnd(line);
        // binary search
        while (nextX > lastX + 1) {
            int middleX = lastX + (nextX - lastX) / 2;
            float middleLocation = layout.getPrimaryHorizontal(middleX);
            if (x >= middleLocation) lastX = middleX;
            else nextX = middleX; // we'll never check this value again
        }
        return lastX;
    }



    /**
     * Writes the selected page into the feed, so a later bind reopens the same picture, and dims
     * every dot except the selected one to 25% alpha.
     */
    class PicturePageChangeListener  extends ViewPager2.OnPageChangeCallback {


        @Override
        public void onPageSelected(int tab) {
            feed.setDisplayedPicIndex(tab);
            for(int i = 0; i < pictureIndicators.getChildCount(); i++) {
                pictureIndicators.getChildAt(i)
                        .setAlpha(i == tab ? 1f : 0.25f);
            }
        }
    }
    /**
     * Returns true for every event, so the whole gesture is consumed, and acts only on ACTION_UP.
     * Checks run in this order: play button, target name, see-more suffix, mentions, URLs, then
     * the plain feed click.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event){
        if(event.getAction()!=MotionEvent.ACTION_UP)
            return true;
        if(v.getId()==R.id.btn_play_video){

            // Pauses playback and sends the current item as "url#mediaType#playbackPosition" to
            // onTagSelected. Nothing is sent when the adapter has no item at the displayed index.
            MediaItem m = pictureAdapter.getItem(feed.getDisplayedPicIndex());
            pictureAdapter.pausePlayback();
            if(m!=null)
                getFeedItemClickListener().onTagSelected(m.getUrl()+"#"+
                        m.getFeedMediaType()+"#"+
                        pictureAdapter.getPlaybackPosition());
            return true;
        }else
        if(v.equals(targetNameView)){
            // The name is the tail of the target line, so any offset at or past length minus name
            // length lands on it. For example, a 17-character line with a 3-character name starts
            // the name at 14. Taps on the label, or outside it (-1), do nothing but are still
            // consumed.
            int nameStartIndex=targetNameView.getText().toString().length()-feed.getTargetName().length();
            if(getOffsetForPosition(targetNameView, (int)event.getX(), (int)event.getY())>=nameStartIndex)
                getFeedItemClickListener().onFeedOpened(feed);
            return true;
        }
        int touched_index=getOffsetForPosition(feedTextView,(int)event.getX(), (int)event.getY());
        String textTmp = feedTextView.getText().toString();
        // The offsets of the last 12 characters belong to the see-more suffix.
        if(truncated&&(touched_index>=textTmp.length()-12)){
            onFeedClicked();
            return true;
        }
        Hashtable<Object, Object> mention;
        if (mentions != null) {
            for (int i=0; i< mentions.size(); i++) {
                mention = mentions.get(i);
                Integer startIndex = (Integer)mention.get("startIndex");
                Integer endIndex = (Integer)mention.get("endIndex");

                if (startIndex != null && endIndex != null) {
                    if ((touched_index >= startIndex) && (touched_index <= endIndex)) {
                        Integer count = (Integer)mention.get("count");
                        String ids = (String)mention.get("ids");
                        if (count != null) {
                            // A single mention opens that user's profile. A group sends [this
                            // view, feed id, list of MentionResponse] to onItemsAdded.
                            if (count==1) {
                                //Clicked on a single user
                                openUserProfile(Long.valueOf(ids));
                            } else {
                                //Clicked on a group of users (2 or more)
                                ArrayList responses = (ArrayList)mention.get("responses");
                                ArrayList<Object> args = new ArrayList<Object>();
                                args.add(this);
                                args.add(feed.getId());
                                args.add(responses);
                                getFeedItemClickListener().onItemsAdded(args);
                            }
                            return true;
                        }
                    }
                }
            }
        }
        // URL ranges are checked only when StringHelper.isUrl accepts the whole shown text, the
        // same test bind uses before collecting them.
        if (StringHelper.isUrl(textTmp)) {
            String url;
            for (int i = 0; i < urlSpans.size(); ++i) {
                mention = urlSpans.get(i);
                Integer startIndex = (Integer)mention.get("startIndex");
                Integer endIndex = (Integer)mention.get("endIndex");
                url = (String)mention.get("url");

                if (startIndex != null && endIndex != null) {
                    if ((touched_index >= startIndex) && (touched_index <= endIndex)) {
                        //Clicked on an URL
                        AppUtils.openCustomTab(v.getContext(), url);
                        return true;
                    }
                }
            }
        }
        onFeedClicked();
        return true;
    }
    /**
     * Rebuilds the whole row from feed on each call, so the view can be bound again with a
     * different FeedUi. Every piece of state it writes (visibility, adapter, dots, mentions,
     * truncated, urlSpans) is reset or overwritten rather than added to, except where noted.
     */
    @Override
    public void bind(){
        super.bind();

        // The target row needs both a name and a non-zero target id.
        if (TextUtils.isEmpty(feed.getTargetName())||feed.getTargetId()==0) {
            targetContainer.setVisibility(View.GONE);
        } else {
            targetContainer.setVisibility(View.VISIBLE);
            // The name is appended last, so the range len-nameLength..len covers exactly the name,
            // which is coloured in the brand colour and set in bold.
            String text=  this.context.getResources().getString(R.string.received_from)+" "+feed.getTargetName();
            SpannableString spannableStr = new SpannableString(text);
            int len=spannableStr.length();
            int targetNameLength=feed.getTargetName().length();
            StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
            ForegroundColorSpan color=new ForegroundColorSpan(getResources().getColor(R.color.brandcolor));
            spannableStr.setSpan(color, len-targetNameLength, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStr.setSpan(boldStyle, len-targetNameLength, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            targetNameView.setText(spannableStr);
            bindSticker();
        }


        // Full display width; it feeds both the media widths and the text wrap width below.
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        RealmList<MediaItem> mediaItems=feed.getMediaItems();
        int medias=mediaItems==null?0:mediaItems.size();
        // The gallery is hidden only when the post has neither media items nor an imageUrl.
        if (medias <=0&&TextUtils.isEmpty(feed.getImageUrl())) {
            pager.setVisibility(View.GONE);
            pictureIndicators.setVisibility(View.GONE);
        } else {
            ArrayList<String> imageUrls = new ArrayList<String>();
            ArrayList<Integer> imageWidths = new ArrayList<Integer>();
            if (medias >0) {
                //Add a pictures from MediaItems object
                for (int i = 0; i < mediaItems.size(); ++i) {
                    imageUrls.add(mediaItems.get(i).getUrl());
                    imageWidths.add(metrics.widthPixels);
                }
            } else {
                //Add a single picture from image_url
                imageUrls.add(feed.getImageUrl());
                // A lone imageUrl is wrapped in a new "Image" MediaItem so the adapter always gets
                // a RealmList.
                MediaItem image = new MediaItem();
                image.setUrl(feed.getImageUrl());
                image.setFeedMediaType("Image");
                mediaItems = new RealmList<>(image);
            }

            pictureAdapter = new MediaItemAdapter(
                    context,
                    mediaItems,
                    sessionProvider.getCurrent().getAccessToken(),
                    mediaDelegate,this);

            // Unregistering first keeps a rebind from attaching the same callback twice, which
            // would run onPageSelected twice per swipe.
            pager.unregisterOnPageChangeCallback(picturePageChangeListener);
            pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
            pager.setAdapter(pictureAdapter);
            pager.registerOnPageChangeCallback(picturePageChangeListener);
            // Dots are rebuilt from scratch each bind and shown only for two or more items.
            pictureIndicators.removeAllViews();
            if(mediaItems!=null&&mediaItems.size()>1){
                for(int i=0;i<mediaItems.size();i++){
                    ImageView iv=new ImageView(context);
                    iv.setImageResource(R.drawable.dot);
                    iv.setTag(i);
                    pictureIndicators.addView(iv);
                    if(i!=0){
                        // Layout params exist only after addView, which is why the margin is set
                        // afterwards; every dot but the first gets 35 px on its left.
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv.getLayoutParams();
                        lp.leftMargin=35;
                    }
                }
                // Called directly so the dots and stored index are right even when setCurrentItem
                // leaves the page unchanged and fires no callback.
                picturePageChangeListener.onPageSelected(feed.getDisplayedPicIndex());
                pager.setCurrentItem(feed.getDisplayedPicIndex());
                pictureIndicators.setVisibility(View.VISIBLE);
            }else
                pictureIndicators.setVisibility(View.GONE);
            pager.setVisibility(View.VISIBLE);
        }

        // Wrap width is screen width minus padding on both sides; for example, 1080 px with 48 px
        // padding gives 984.
        int allowedWidth = metrics.widthPixels;
        int paddingH=(int) getResources().getDimension(R.dimen.screen_padding_h);
        paddingH*=2;

        allowedWidth = allowedWidth-paddingH;

        // This paint has to match the text view's size and typeface, or the wrapped lines here
        // will not match the lines on screen.
        float fontSize = getResources().getDimension(R.dimen.para_text_size);

        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        paint.setTypeface(Typeface.SANS_SERIF);


        String text=feed.getText();

        boolean hasMentions=false;
        // When there are no mention objects, the previous bind's groups are cleared so onTouch
        // cannot match stale ranges.
        if(text.contains("@{")&&text.contains("}")){
            hasMentions=true;
            mentions=parseMentions(text,true);
            if(mentions.size()>0)
                text= (String) mentions.get(mentions.size()-1).get("text");
        }else if(mentions!=null&&mentions.size()>0){
            mentions.clear();
        }
        truncated = false;

        if (allowedWidth > 0) {
            ArrayList<String> wrapped = TextWrapper.wrapText((float)allowedWidth, paint, text != null ? text : "");
            // Keeps the first two wrapped lines and ends the third with the suffix. The newlines
            // are removed from the third line so the suffix stays on it.
            if (wrapped.size() > 3 && !truncationDisabled) {
                //Display the first 3 wrapped lines of text followed by the " ...see more" suffix

                truncated = true;

                StringBuilder result = new StringBuilder(wrapped.get(0));

                result.append(wrapped.get(1));
                StringBuilder shortLine = new StringBuilder(wrapped.get(2).replace("\n",""));
                // Third lines under 16 characters take the suffix without being measured.
                if(shortLine.length()-16<0){
                    shortLine.append(seeMoreSuffix);
                }else{
                    String sttmp = String.valueOf(shortLine)+seeMoreSuffix;
                    if (paint.measureText(sttmp) > allowedWidth) {
                        //suffix does not fit: erase the end of the line to make room for it
                        int eraserNumber = 15;
                        for (int i = 0; i < 10; i++) {
                            int toDelete=shortLine.length()-1-eraserNumber;
                            int toDeleteEnd=toDelete+1;
                            if (toDeleteEnd>(shortLine.length()-1)) {
                                break;
                            }
                            if (toDelete>= 0 && toDeleteEnd <= shortLine.length()&&!shortLine.substring(toDelete, toDeleteEnd).equals(" ")) {
                                eraserNumber++;
                            }
                        }

                        int minZero=Math.max(0,shortLine.length()-1-eraserNumber);
                        if(minZero<=shortLine.length()) {
                            shortLine=shortLine.replace(minZero, shortLine.length(), seeMoreSuffix);
                        }
                    }else{
                        shortLine.append(seeMoreSuffix);
                    }
                }
                result.append(shortLine);
                text=result.toString();
            }
        }
        // A SPANNABLE buffer lets Linkify add spans and lets the later casts to Spannable succeed.
        feedTextView.setText(text, TextView.BufferType.SPANNABLE);

        Linkify.addLinks(feedTextView, Linkify.WEB_URLS);

        if(StringHelper.isUrl(feedTextView.getText().toString())) {
            //Remember the URL span positions for onTouch()
            collectUrlSpans((Spannable) feedTextView.getText(), feedTextView);
        }
        //Colorize links
        feedTextView.setLinkTextColor(getResources().getColor(R.color.brandcolor));

        if (mentions!=null&&mentions.size() > 0) {
            SpannableString str = new SpannableString(feedTextView.getText());

            int ending = str.length();
            // Mention ranges come from the untruncated rewrite. They are clipped at the start of
            // the suffix, and a group that starts past it gets no style.
            if (truncated) {
                //Truncated text ends with " ...see more". Do not colorize that.
                ending-=12;
            }
            for (int i=0; i< mentions.size(); i++) {
                Hashtable<Object, Object> mention = mentions.get(i);
                int beginning = (Integer)mention.get("startIndex");
                int end = (Integer)mention.get("endIndex");

                if (end > ending) {
                    //Mention was truncated
                    if (beginning < ending) {
                        //Show what fits
                        end = ending;
                    } else {
                        //Group was entirely truncated
                        continue;
                    }
                }

                str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brandcolor)), beginning, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new StyleSpan(Typeface.BOLD), beginning, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                feedTextView.setText(str);
            }
        }
        if (hasMentions || truncated) {
            SpannableString str = new SpannableString(feedTextView.getText());

            // Only the suffix gets the primary colour; its start is found from the suffix length,
            // not from the literal 12.
            if (truncated) {
                String suffix = seeMoreSuffix;
                int length = str.length();
                int begin = length-suffix.length();
                ForegroundColorSpan color=new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
                str.setSpan(color,begin, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            feedTextView.setText(str);
        }

        // Every URLSpan that Linkify added is also set in bold.
        Spannable sp = (Spannable)(feedTextView.getText());
        URLSpan[] spans = sp.getSpans(0, text.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = sp.getSpanStart(span);
            int end = sp.getSpanEnd(span);

            StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
            sp.setSpan(boldStyle, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Stores each URL span's start, exclusive end and URL, walking the spans from last to first,
     * so urlSpans holds them in reverse order and onTouch acts on the first range that matches.
     */
    public void collectUrlSpans(Spannable spannable, TextView textView) {
        URLSpan[] urlSpans = spannable.getSpans(0, textView.length(), URLSpan.class);
        this.urlSpans.clear();

        for (int i = urlSpans.length - 1; i >= 0; --i) {
            Hashtable<Object, Object> group = new Hashtable<Object, Object>();
            URLSpan urlSpan = urlSpans[i];
            int beginning = spannable.getSpanStart(urlSpan);
            int end = spannable.getSpanEnd(urlSpan);
            String url = urlSpan.getURL();

            group.put("startIndex", beginning);
            group.put("endIndex", end);
            group.put("url", url);
            this.urlSpans.add(group);
        }
    }

    /**
     * Only stores the feed; nothing is redrawn until bind is called.
     */
    public void setFeedUi(FeedUi feedUi) {
        this.feed = feedUi;
    }

}
