package drametec;

import app.mvp.BasePresenter;
import base.ResultCallback;

import app.drametec.views.ShiftDetailsView;

import app.dao.FsUserAssignmentDao;

import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.models.ui.drametec.ShiftDetails;

import app.rx.RxTransformer;

/**
 * Delivers one ShiftDetails result to the shift details view. It holds its dependencies but makes
 * no calls with them itself.
 */
public class ShiftDetailsObserver extends BasePresenter implements ResultCallback<ShiftDetails> {
    private final HcaResourceApi api;
    private final FsUserAssignmentDao assignmentDao;
    private final RxTransformer transformer;

    ShiftDetailsObserver(HcaResourceApi api,
                         FsUserAssignmentDao assignmentDao,
                         RxTransformer transformer) {
        this.api = api;
        this.assignmentDao = assignmentDao;
        this.transformer = transformer;
    }

    private ShiftDetailsView view() {
        return (ShiftDetailsView) getView();
    }

    /**
     * Called when processing of the request was successful.
     *
     * @param data The shift details
     */
    @Override
    public void onSuccess(ShiftDetails data) {
        if(view() != null){
            view().showShiftDetails(data);
        }
    }

    /**
     * Called when processing of the request was unsuccessful.
     *
     * @param e The error (if it was unsuccessful)
     */
    @Override
    public void onError(Throwable e) {
        // Errors are dropped when view() returns null and reach the view only when it is present.
        if(view() != null){
            view().onError(e);
        }
    }
}
