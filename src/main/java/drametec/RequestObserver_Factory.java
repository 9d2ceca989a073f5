package drametec;

import app.dao.FsShiftCodeDao;
import app.dao.UserProfileDao;

import auth.AuthStateInterceptor;

import com.pritazo.inspire.api.HcaResourceApi;

import app.rx.RxTransformer;

import pa.w_2;

/**
 * Exposes the package-private RequestObserver constructor as a public static method, passing every
 * argument unchanged and adding no logic.
 */
public final class RequestObserver_Factory {
    public static RequestObserver newInstance(HcaResourceApi api, FsShiftCodeDao repository, UserProfileDao helper, d9.a_2<w_2> viewProvider, d9.a_2<AuthStateInterceptor> analyticsProvider, RxTransformer resultHandler) {
        return new RequestObserver(api, repository, helper, viewProvider, analyticsProvider, resultHandler);
    }
}
