/*
 * Rebuilds CameraEffectTextures from a Parcel by delegating to that class's own CREATOR, and
 * allocates typed arrays for Parcelable array reads.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.share.model.CameraEffectTextures;

public final class CameraEffectTexturesCreator implements Parcelable.Creator<CameraEffectTextures> {
   @Override
   public CameraEffectTextures createFromParcel(Parcel source) {
      return CameraEffectTextures.CREATOR.createFromParcel(source);
   }

   @Override
   public CameraEffectTextures[] newArray(int size) {
      return new CameraEffectTextures[size];
   }
}
