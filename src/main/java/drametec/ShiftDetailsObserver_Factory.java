/*
 * Dagger factory for ShiftDetailsObserver. It holds one Provider per constructor dependency. Each
 * get() pulls a value from every provider and passes them to newInstance, so every call builds a
 * new observer. newInstance can also be called directly with dependencies already in hand.
 */
package drametec;

import app.dao.FsUserAssignmentDao;

import com.pritazo.inspire.api.HcaResourceApi;

import app.rx.RxTransformer;

import javax.inject.Provider;

public final class ShiftDetailsObserver_Factory implements dagger.internal.Factory {
    private final Provider<HcaResourceApi> apiProvider;
    private final Provider<FsUserAssignmentDao> assignmentDaoProvider;
    private final Provider<RxTransformer> transformerProvider;

    public ShiftDetailsObserver_Factory(Provider<HcaResourceApi> apiProvider, Provider<FsUserAssignmentDao> assignmentDaoProvider, Provider<RxTransformer> transformerProvider) {
        this.apiProvider = apiProvider;
        this.assignmentDaoProvider = assignmentDaoProvider;
        this.transformerProvider = transformerProvider;
    }

    @Override
    public Object get() {
        // Providers are asked in constructor-argument order: api, then assignment DAO, then
        // transformer.
        return newInstance(apiProvider.get(), assignmentDaoProvider.get(), transformerProvider.get());
    }
    public static ShiftDetailsObserver newInstance(HcaResourceApi api, FsUserAssignmentDao assignmentDao, RxTransformer transformer) {
        return new ShiftDetailsObserver(api, assignmentDao, transformer);
    }
}
