// Stand-in for Room's RxJava3 support (androidx.room:room-rxjava3 is not served): the Flowable queries that generated DAOs return.
package androidx.room.rxjava3;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Reruns the query on subscription and after each invalidation of the listed tables; a null query
 * result here makes the Flowable fail, whereas Room skips it.
 */
public class RxRoom {

    /**
     * Runs the query on subscription and again after every change to one of the tables.
     */
    public static <T> Flowable<T> createFlowable(RoomDatabase database, boolean inTransaction,
                                                 String[] tableNames, Callable<T> callable) {
        Scheduler scheduler = Schedulers.from(inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor());
        return Flowable.<Boolean>create(emitter -> {
                    InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            emitter.onNext(true);
                        }
                    };
                    database.getInvalidationTracker().addObserver(observer);
                    emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
                    emitter.onNext(true);
                }, BackpressureStrategy.LATEST)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .map(changed -> callable.call());
    }
}
