package drametec;

import app.dao.FsUserAssignmentDao;

import com.pritazo.inspire.api.HcaResourceApi;

import app.rx.RxTransformer;

public final class ShiftDetailsObserver_Factory implements dagger.internal.Factory {
    /**
     * Static creation entry point that forwards all three dependencies to the package-private
     * constructor.
     */
    public static ShiftDetailsObserver newInstance(HcaResourceApi api, FsUserAssignmentDao assignmentDao, RxTransformer transformer) {
        return new ShiftDetailsObserver(api, assignmentDao, transformer);
    }
}
