/*
 * Rebuilds GameRequestContent from a Parcel through that class's own CREATOR, and allocates typed
 * arrays for Parcelable array reads.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.share.model.GameRequestContent;

public final class GameRequestContentCreator implements Parcelable.Creator<GameRequestContent> {
   @Override
   public GameRequestContent createFromParcel(Parcel source) {
      return GameRequestContent.CREATOR.createFromParcel(source);
   }

   @Override
   public GameRequestContent[] newArray(int size) {
      return new GameRequestContent[size];
   }
}
