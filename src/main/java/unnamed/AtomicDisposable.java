package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposable implements Disposable {
   public static final VoidCallback EMPTY = new EmptyCallback();
   public final AtomicReference<VoidCallback> ref;

   public AtomicDisposable(VoidCallback callback) {
      this.ref = new AtomicReference(callback);
   }

   public static AtomicDisposable of(VoidCallback callback) {
      return new AtomicDisposable(callback);
   }

   @Override
   public final void dispose() {
      // getAndSet makes the callback run at most once across racing threads; a null callback just
      // marks it disposed.
      if(this.ref.get() != EMPTY) {
         VoidCallback current = this.ref.getAndSet(EMPTY);
         if(current != null && current != EMPTY) {
            current.call();
         }
      }

   }

   @Override
   public final boolean isDisposed() {
      VoidCallback current = this.ref.get();
      return current == EMPTY;
   }
}
