/*
 * Loads the user's committees from the local store and shows them with the latest end date first.
 * Each committee becomes a CommitteeUi whose dates are ISO UTC strings. loadCommittees runs the
 * query and the mapping on the io scheduler. onSuccess then sorts the list on the main thread and
 * passes it to the view. A missing end date becomes the string "Present", which parseTimeMillis
 * counts as the current moment while sorting.
 */
package app.profile;

import app.dao.CommitteeDao;
import io.reactivex.functions.Function;
import app.json.AppPreferences;
import app.json.DateHelper;
import logging.Logger;
import app.mvp.BasePresenter;
import base.ResultCallback;
import app.profile.callback.CommitteeListRetainedView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import errors.ErrorResolver;

import com.pritazo.inspire.data.db.entities.Committee;
import com.pritazo.inspire.models.ui.profile.CommitteeUi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommitteeListPresenter extends BasePresenter implements ResultCallback<List<CommitteeUi>> {
    private final CommitteeDao committeeRepository;
    private final AppPreferences preferences;
    private final ErrorResolver errorMapper;

    CommitteeListPresenter(CommitteeDao committeeRepository, AppPreferences preferences, ErrorResolver errorMapper) {
        this.committeeRepository = committeeRepository;
        this.preferences = preferences;
        this.errorMapper = errorMapper;
    }

    /**
     * Turns an end-date string into epoch milliseconds for the sort comparator. A new
     * SimpleDateFormat is made on each call, so no instance of that non-thread-safe class is
     * shared.
     */
    private long parseTimeMillis(String endDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        Date date;
        try {
            date = simpleDateFormat.parse(endDate);
        } catch (ParseException e) {
            // Unparseable values such as "Present" count as the current time
            Logger.logError(e);
            return new Date().getTime();
        }
        return date.getTime();
    }

    private CommitteeListRetainedView getView() {
        return (CommitteeListRetainedView) getAttachedView();
    }

    public void loadCommittees() {
        // Uses 0 when no user id has been stored.
        long userId = preferences.getLong("UserId", 0L);
        committeeRepository.findByUserId(userId)
                .map(new Function<List<Committee>, List<CommitteeUi>>() {
                    @Override
                    public List<CommitteeUi> apply(List<Committee> committees) throws Exception {
                        // Built as a mutable ArrayList because onSuccess sorts and reverses this
                        // same list in place; an unmodifiable list would fail there.
                        List<CommitteeUi> committeeUis = new ArrayList<>();
                        for (Committee committee : committees) {
                            committeeUis.add(new CommitteeUi.Builder()
                                    .id(committee.getId())
                                    .committeeName(committee.getCommitteeName())
                                    .role(committee.getRole())
                                    .imageUrl(committee.getImageUrl())
                                    .isCurrentlyServing(committee.isCurrentlyServing())
                                    .makePublic(committee.isMakePublic())
                                    .endDate(committee.getEndDate() == null ? "Present" : DateHelper.toIsoUtc(committee.getEndDate()))
                                    .startDate(DateHelper.toIsoUtc(committee.getStartDate()))
                                    .build());
                        }
                        return committeeUis;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callbackFor(this));
    }

    @Override
    public void onError(Throwable e) {
        if (getView() != null) {
            getView().showErrorMessage(errorMapper.resolve(e));
        }
    }

    @Override
    public void onSuccess(List<CommitteeUi> committeeUis) {
        if (getView() != null) {
            if (!committeeUis.isEmpty()) {
                // Latest end date first
                Collections.sort(committeeUis, new Comparator<CommitteeUi>() {
                    @Override
                    public int compare(CommitteeUi lhs, CommitteeUi rhs) {
                        // Sorts in ascending order of end time. For end dates in 2017, 2020 and
                        // "Present", this gives 2017, 2020, Present, and the reverse below turns
                        // that into Present, 2020, 2017.
                        return Long.compare(parseTimeMillis(lhs.getEndDate()), parseTimeMillis(rhs.getEndDate()));
                    }
                });
                // Reversing the ascending sort gives descending order. Entries with equal end
                // dates also end up in the reverse of their loaded order.
                Collections.reverse(committeeUis);
                getView().showCommittees(committeeUis);
            } else {
                // With no committees, the only effect is that the progress indicator is hidden.
                getView().hideProgress();
            }
        }
    }
}
