/*
 * Presenter callback that routes API results to a DrameTecView, choosing the view method by the
 * runtime type of the result. onSuccess recognises lists of FsUserAssignmentResponse, DataResponse
 * and CollectionResource pages of FsTimeOffResponse, and raw Retrofit Responses for single
 * requests under api/v1/requests. onError expects an HttpException and parses its error body as
 * JSON. handleErrorBody shows the message from that body, and view().onError is the fallback when
 * no message can be shown. The constructor's dependencies are only stored.
 */
package drametec;

import app.mvp.BasePresenter;
import base.ResultCallback;

import app.drametec.views.DrameTecView;

import app.dao.FsShiftCodeDao;
import app.dao.UserProfileDao;

import auth.AuthStateInterceptor;

import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.models.api.response.collections.CollectionResource;
import com.pritazo.inspire.models.api.response.collections.DataResponse;
import com.pritazo.inspire.models.api.response.drametec.FsTimeOffResponse;
import com.pritazo.inspire.models.api.response.drametec.FsUserAssignmentResponse;

import app.rx.RxTransformer;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import pa.w_2;

import retrofit2.HttpException;
import retrofit2.Response;

import java.util.List;

public class RequestObserver extends BasePresenter implements ResultCallback<Object> {

    d9.a_2<w_2> viewProvider;
    private final FsShiftCodeDao repository;
    private final UserProfileDao helper;
    private final HcaResourceApi api;
    private final RxTransformer resultHandler;
    private String requestPath;
    long lastUpdate = 0;
    d9.a_2<AuthStateInterceptor> analyticsProvider;

    RequestObserver(HcaResourceApi api,
                    FsShiftCodeDao repository,
                    UserProfileDao helper,
                    d9.a_2<w_2> viewProvider,
                    d9.a_2<AuthStateInterceptor> analyticsProvider,
                    RxTransformer resultHandler) {
        this.api = api;
        this.repository = repository;
        this.helper = helper;
        this.viewProvider = viewProvider;
        this.analyticsProvider = analyticsProvider;
        this.resultHandler = resultHandler;
    }

    /**
     * A null from getView stays null through the cast, which lets onError test it.
     */
    private DrameTecView view() {
        return (DrameTecView) getView();
    }

    /**
     * Returns true only for a non-blank message under "message", or failing that "Message"; that
     * message goes to showErrorMessage with the optional "path". For example, {"Message":" "}
     * shows nothing and returns false. A null body shows a generic text but still returns false,
     * so the caller also calls view().onError.
     */
    private boolean handleErrorBody( JSONObject errorBody, int statusCode ) {
        try {
            if(errorBody != null) {
                String message = null;
                String path = null;

                if (errorBody.has("message")) {
                    // A non-string value makes this cast throw; the catch logs it and the method
                    // returns false.
                    message = (String) errorBody.get("message");
                } else if(errorBody.has("Message")){
                    message = (String) errorBody.get("Message");
                }

                if (message != null && message.trim().length() > 0) {
                    if (errorBody.has("path")) {
                        path = (String) errorBody.get("path");
                    }

                    view().showErrorMessage(message, path, statusCode);

                    return true;
                }
            } else {
                // Unknown text error
                view().showErrorMessage("An unexpected error occurred.", null, statusCode);
            }
        } catch (Exception ex){
            Xa.a_2.d("ERROR").f(ex, "Error in handleErrorBody: %s", ex.getMessage());
            // Each stack frame is logged as its own entry under the "FS" tag.
            for(StackTraceElement e : ex.getStackTrace()){
                Xa.a_2.d("FS").f(ex, "ON ERROR: %s", e.toString());
            }
        }

        return false;
    }

    private void resetState() {
    }

    /**
     * Called when processing of the request was successful.
     *
     * @param data The result of the request
     */
    @Override
    public void onSuccess(Object data) {
        // Empty lists and lists whose first element is not an FsUserAssignmentResponse fall
        // through and trigger nothing.
        if(data instanceof List){
            List typedData = (List) data;
            if(typedData.size() != 0 && typedData.get(0) instanceof FsUserAssignmentResponse){
                view().onAssignmentsLoaded(typedData);
                return;
            }
        } else if(data instanceof DataResponse){
            DataResponse response = (DataResponse) data;
            List objs = response.getResults().getResults();
            // Only the first element's type and isSuccessful decide whether the whole page goes to
            // onTimeOffLoaded.
            if(objs != null && objs.size() > 0 && objs.get(0) instanceof FsTimeOffResponse &&
                    ((FsTimeOffResponse) objs.get(0)).isSuccessful()) {
                view().onTimeOffLoaded(objs);
            }

            return;
        } else if(data instanceof CollectionResource){
            CollectionResource response = (CollectionResource) data;
            List objs = response.getEmbedded().getResources();
            if(objs != null && objs.size() > 0 && objs.get(0) instanceof FsTimeOffResponse &&
                    ((FsTimeOffResponse) objs.get(0)).isSuccessful()) {
                view().onTimeOffLoaded(objs);
            }
            return;
        } else if(data instanceof Response){
            Response re = (Response) data;
            // Only status 200 counts as success; for example, 201 or 204 is reported as false.
            int successfully = re.code() == 200 ? 1 : 0;

            String str = re.raw().request().url().toString();
            // For example, .../api/v1/requests/42 matches, while the bare .../api/v1/requests and
            // URLs outside that path are skipped.
            if(str.contains("api/v1/requests") && !str.endsWith("api/v1/requests")){
                // Only react to responses for a single request under api/v1/requests
                view().onRequestComplete(successfully == 1, requestPath);
                // Cleared after reporting, so each recorded path is reported at most once.
                requestPath = null;
            }
        }
    }

    /**
     * Called when processing of the request was unsuccessful.
     *
     * @param e The error (if it was unsuccessful)
     */
    @Override
    public void onError(Throwable e) {
        try {
            // Any other Throwable makes this cast throw, so control jumps to the catch and then to
            // view().onError.
            HttpException error = (HttpException) e;
            int statusCode = error.code();

            ResponseBody response = error.response().errorBody();
            // Body text that is not a JSON object makes the constructor throw into the catch.
            JSONObject errorBody = new JSONObject(response.string());

            // Errors whose JSON path is exactly "/api/error" produce no view call at all, not even
            // onError.
            if(errorBody.has("path") && ((String) errorBody.get("path")).equals("/api/error")){
                // Ignore
                return;
            }

            resetState();

            // When no message could be shown, control falls through to view().onError.
            if(handleErrorBody(errorBody, statusCode)){
                return;
            }
        } catch (Exception ex) {
            resetState();
            ex.printStackTrace();
        }

        if(view() != null){
            view().onError(e);
        }
    }
}
