/*
 * Disposable wrapping an Action0 that runs at most once: dispose() swaps the held callback for the
 * shared EMPTY marker, and isDisposed() is true exactly when EMPTY is held.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import rx.functions.Action0;

public final class AtomicDisposable implements Disposable {
   public static final Action0 EMPTY = new EmptyCallback();
   public final AtomicReference<Action0> ref;

   public AtomicDisposable(Action0 callback) {
      this.ref = new AtomicReference(callback);
   }

   public static AtomicDisposable of(Action0 callback) {
      return new AtomicDisposable(callback);
   }

   @Override
   public final void dispose() {
      if(this.ref.get() != EMPTY) {
         // The atomic getAndSet lets just one of several racing dispose() calls receive the real
         // callback; a null callback is swapped out without being called.
         Action0 current = this.ref.getAndSet(EMPTY);
         if(current != null && current != EMPTY) {
            current.call();
         }
      }

   }

   @Override
   public final boolean isDisposed() {
      Action0 current = this.ref.get();
      return current == EMPTY;
   }
}
