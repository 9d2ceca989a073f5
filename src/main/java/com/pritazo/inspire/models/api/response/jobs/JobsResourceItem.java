/*
 * Gson-mapped record for one job posting, with each field bound to the JSON key named on it.
 * transformToUi copies all ten fields into a ContentItem through its builder and passes the posted
 * date on as the raw string. The nested DateComparator sorts postings newest first by parsing
 * postedDate through the private getDate, which turns a parse failure into a logged message and a
 * null date.
 */
package com.pritazo.inspire.models.api.response.jobs;

import com.google.gson.annotations.SerializedName;
import com.pritazo.inspire.logging.AppLogger;
import com.pritazo.inspire.models.ui.jobs.ContentItem;
import com.pritazo.inspire.utils.DateUtils;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;

public final class JobsResourceItem {

    @SerializedName("city")
    private String city;
    @SerializedName("description")
    private String description;
    @SerializedName("friendlyUrlTitle")
    private String friendlyUrlTitle;
    @SerializedName("hospitalName")
    private String hospitalName;
    @SerializedName("jobId")
    private String jobId;
    @SerializedName("postedDate")
    private String postedDate;
    @SerializedName("qualifications")
    private String qualifications;
    @SerializedName("shift")
    private String shift;
    @SerializedName("state")
    private String state;
    @SerializedName("title")
    private String title;

    /**
     * Parses postedDate with DateUtils; a ParseException is logged through AppLogger.d and becomes
     * null instead of propagating, so the comparator can treat an unparsable date as unknown.
     */
    private Date getDate() {
        try {
            return DateUtils.parseDate(postedDate);
        } catch (ParseException ex) {
            AppLogger.d(ex.getMessage());
        }
        return null;
    }

    /**
     * Reads every value through the item's getters, so a null item throws NullPointerException on
     * the first call. The date is passed on as the unparsed string, not as the Date from getDate.
     */
    public static ContentItem transformToUi(JobsResourceItem item) {
        return new ContentItem.Builder()
                .city(item.getCity())
                .description(item.getDescription())
                .hospitalName(item.getHospitalName())
                .jobId(item.getJobId())
                .shift(item.getShift())
                .state(item.getState())
                .postedDate(item.getPostedDate())
                .friendlyUrlTitle(item.getFriendlyUrlTitle())
                .qualifications(item.getQualifications())
                .title(item.getTitle())
                .build();
    }

    public String getCity() {
        return city;
    }

    public String getDescription() {
        return description;
    }

    public String getFriendlyUrlTitle() {
        return friendlyUrlTitle;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getJobId() {
        return jobId;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public String getQualifications() {
        return qualifications;
    }

    public String getShift() {
        return shift;
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Orders items by posted date, newest first; items without a parsable date compare as equal.
     */
    public static class DateComparator implements Comparator<JobsResourceItem> {

        @Override
        public int compare(final JobsResourceItem first, final JobsResourceItem second) {
            // The operands are swapped so that ascending Date order becomes newest first: if first
            // was posted before second, date1 (second's date) is later, compareTo is positive, and
            // first sorts after second.
            Date date1 = second.getDate();
            Date date2 = first.getDate();
            // Returning 0 when either side has no date makes that pair compare as equal, so a
            // stable sort such as List.sort keeps the two in their existing relative order.
            return (date2 != null && date1 != null) ? date1.compareTo(date2) : 0;

        }
    }
}
