/*
 * Wraps another SerializedFlowable so that calls to h, onNext, onError and onComplete reach it one
 * at a time. A caller that finds no emission in progress claims the emitting flag under the
 * object's lock and calls the source directly. A caller that arrives while another call is
 * emitting appends an entry to the shared queue instead, and the emitting thread replays those
 * entries. The first terminal call sets done; after that, onNext and onComplete return, h cancels
 * its subscription, and onError hands its error to Q8.a_2.s.
 */
package app.reactive.serialized;

import N8.m_2;

/**
 * Forwards subscriber calls to the source one at a time; calls arriving while
 * another is being emitted are queued and replayed afterwards.
 */
final class SerializedFlowableSubscriber<T> extends SerializedFlowable<T>{
    final SerializedFlowable<T> source;

    /**
     * True while some thread holds the right to call the source; it is read and written only
     * inside synchronized(this).
     */
    boolean emitting;
    /**
     * Created lazily by whichever call first finds emitting set; drainQueue swaps it out for null.
     */
    N8.a_2<Object> queue;
    /**
     * Volatile so the unlocked check at the top of each method can skip the lock after
     * termination; each method rechecks it inside the lock, because another thread may set it in
     * between.
     */
    volatile boolean done;

    SerializedFlowableSubscriber(SerializedFlowable<T> source){
        this.source = source;
    }

    @Override
    protected void J(Ra.b_2<? super T> subscriber){
        this.source.a(subscriber);
    }

    // Replays queued events until no more are pending
    void drainQueue(){
        N8.a_2<Object> q;

        while(true){
            synchronized(this){
                q = queue;
                if(q == null){
                    // Clearing emitting in the same locked block that saw an empty queue means no
                    // entry is stranded: any enqueuer either got in before this block or sees
                    // emitting false afterwards and emits itself.
                    emitting = false;
                    return;
                }

                // Detaching the batch under the lock means calls arriving during replay start a
                // fresh queue, which the next loop pass picks up.
                queue = null;
            }

            // Replay runs outside the lock so other threads can keep queuing while this batch goes
            // to the source.
            q.a(this.source);
        }
    }

    @Override
    public void h(Ra.c_2 s){
        // Stays true when done is seen by either check, so a subscription arriving after
        // termination is cancelled.
        boolean cancel = true;

        if(!done){
            synchronized(this){
                if(!done){
                    if(emitting){
                        N8.a_2<Object> q = queue;
                        if(q == null){
                            q = new N8.a_2<>(4);
                            queue = q;
                        }
                        // Queued and returned, so s is neither cancelled nor forwarded until the
                        // emitting thread replays it.
                        q.c(m_2.q(s));
                        return;
                    }

                    emitting = true;
                    cancel = false;
                }
            }
        }

        if(cancel){
            s.cancel();
            return;
        }

        source.h(s);
        drainQueue();
    }

    @Override
    public void onComplete(){
        if(done){
            return;
        }

        synchronized(this){
            if(done){
                return;
            }

            // Set before testing emitting, so later calls stop even when this completion is only
            // queued.
            done = true;

            if(emitting){
                N8.a_2<Object> q = queue;
                if(q == null){
                    q = new N8.a_2<>(4);
                    queue = q;
                }
                q.c(m_2.i());
                return;
            }

            emitting = true;
        }

        source.onComplete();
    }

    @Override
    public void onError(Throwable t){
        if(done){
            // An error after termination never reaches the source.
            Q8.a_2.s(t);
            return;
        }

        boolean needsPost;

        synchronized(this){
            if(done){
                // Another thread terminated between the unlocked check and the lock.
                needsPost = true;
            } else{
                done = true;

                if(emitting){
                    N8.a_2<Object> q = queue;
                    if(q == null){
                        q = new N8.a_2<>(4);
                        queue = q;
                    }

                    // Uses q.e, unlike the q.c used for every other queued event.
                    q.e(m_2.k(t));
                    return;
                }

                emitting = true;
                needsPost = false;
            }
        }

        if(needsPost){
            Q8.a_2.s(t);
            return;
        }

        source.onError(t);
    }

    @Override
    public void onNext(T t){
        if(done){
            return;
        }

        synchronized(this){
            if(done){
                return;
            }

            if(emitting){
                N8.a_2<Object> q = queue;
                if(q == null){
                    q = new N8.a_2<>(4);
                    queue = q;
                }
                q.c(m_2.p(t));
                return;
            }

            emitting = true;
        }

        source.onNext(t);
        // Replays anything queued by other threads while source.onNext ran.
        drainQueue();
    }
}
